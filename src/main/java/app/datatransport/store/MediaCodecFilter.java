/*
 * Bundles many one-line callbacks in one class, with a shared constant per filterId; only
 * createDecoders reads the id. The database function reports whether a cursor has another row,
 * which the event store uses as an existence check. The other methods test spans, score codecs,
 * read the minimum SDK level, iterate and select tree children, and gate on captive portals.
 */
package app.datatransport.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import java.util.Iterator;
import java.util.Map;

import actions.Actions;
import audio.FrameExtractor;
import codec.CodecInfo;
import codec.CodecSelector;
import elements.Selection;
import extractor.Extractor;
import extractor.ExtractorFactory;
import iteration.Iteration;
import sessions.SessionEvents;
import stream.HeaderExtractor;
import tree.Branch;
import tree.Node;
import tree.Tree;
import unified.vpn.sdk.p2_2;
import unified.vpn.sdk.q2_2;
import unified.vpn.sdk.za_2;
import util.Condition;
import versions.VersionExtractor;
import video.TagExtractor;

public final class MediaCodecFilter implements SqlEventStore.Function, Condition, ExtractorFactory, CodecSelector.Scorer,
		VersionExtractor, Actions.Consumer, Iteration.IteratorFactory,
		Selection.Selector, za_2.b_2 {
  public static final MediaCodecFilter DEFAULT = new MediaCodecFilter(0);
  public static final MediaCodecFilter FILTER_1 = new MediaCodecFilter(1);
  public static final MediaCodecFilter FILTER_2 = new MediaCodecFilter(2);
  public static final MediaCodecFilter FILTER_6 = new MediaCodecFilter(6);
  public static final MediaCodecFilter FILTER_7 = new MediaCodecFilter(7);
  public static final MediaCodecFilter FILTER_8 = new MediaCodecFilter(8);
  public static final MediaCodecFilter FILTER_9 = new MediaCodecFilter(9);
  public static final MediaCodecFilter FILTER_10 = new MediaCodecFilter(10);
  public static final MediaCodecFilter FILTER_12 = new MediaCodecFilter(12);
  public static final MediaCodecFilter FILTER_13 = new MediaCodecFilter(13);
  public static final MediaCodecFilter FILTER_14 = new MediaCodecFilter(14);
  public static final MediaCodecFilter FILTER_15 = new MediaCodecFilter(15);
  public final int filterId;

  public MediaCodecFilter(int filterId) {
    this.filterId = filterId;
  }

@Override
public boolean a(p2_2 status) {

	 // Captive portal detection needs SDK level M or later and a non-null capabilities value; if
	 // either is missing, the network counts as not captive.
	 boolean isCaptivePortal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
             ((q2_2) status).d != null &&
             ((q2_2) status).d.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);

     // Returns false only when the network reports a captive portal, and true otherwise.
     return !isCaptivePortal;
}

@Override
public boolean test(Object span) {
	// Only absolute and relative size spans match; null and any other span give false.
	return span instanceof AbsoluteSizeSpan || span instanceof RelativeSizeSpan;
}

public Extractor[] createDecoders() {
	// Id 6 yields a frame extractor, id 7 a tag extractor, and any other id a header extractor,
	// each built with 0.
	switch(filterId) {
	case 6: {
		return new Extractor[]{new FrameExtractor(0)};
	}
	case 7:{
		return new Extractor[] {new TagExtractor(0)};
	}
	default: {
		return new Extractor[] {new HeaderExtractor(0)};
	}
	}
}

@Override
public int score(Object codecInfo) {
	CodecInfo codec = (CodecInfo) codecInfo;
	// Unlike the decoder filter, only the OMX.google prefix scores 1, and no name scores below 0.
	return codec.name.startsWith("OMX.google") ? 1 : 0;
}

@Override
public String extract(Object context) {
	  ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
      // ApplicationInfo.minSdkVersion exists from SDK level N, so older levels and a missing
      // ApplicationInfo both give an empty string.
      return ((applicationInfo == null) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.N))
              ? ""
             : String.valueOf(applicationInfo.minSdkVersion);

}

@Override
public Iterator iterator(boolean first,boolean second, Object source) {
	 return ((Branch) source).iterator();
}

@Override
public Object select(Object source,int index) {
	// Returns the child at index of the tree's branch; an out-of-range index throws.
	Tree tree = (Tree)source;
	
	Branch branch = tree.branch();

	return branch.children()[index];
	
}

@Override
public Extractor[] create(Uri uri, Map map) {
	// All three branches call createDecoders, so the choice by id happens there.
	switch(this.filterId) {
	case 6:
	{
		return createDecoders();
	}
	case 7:{
		return createDecoders();
	}
	default:
	{
		return createDecoders();
	}
	}
}

@Override
public void accept(Object handler) {
	 ((SessionEvents.Handler)handler).onStarted();
}

@Override
public Object apply(Object cursor) {
	// Advances the cursor and returns whether a row exists; for a LIMIT 1 query this is true
	// exactly when a match was found.
	return ((Cursor)cursor).moveToNext();
}

}
