/*
 * Implements several small callback interfaces in one class, with filterId choosing which
 * extractors createDecoders returns; every other method behaves the same for each id. Shared
 * constants hold one instance per id in use. The database function reads the first column of the
 * first cursor row as a long, and the scorer ranks decoders by name.
 */
package app.datatransport.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.Iterator;
import java.util.Map;

import actions.Actions;
import bigtree.BigNode;
import bigtree.BigTree;
import codec.CodecInfo;
import codec.CodecSelector;
import elements.Matching;
import extractor.Extractor;
import extractor.ExtractorFactory;
import iteration.Iteration;
import sessions.SessionEvents;
import spans.MarkerSpan;
import stream.PacketExtractor;
import stream.SyncFrameExtractor;
import tree.Tree;
import util.Condition;
import util.Device;
import versions.VersionExtractor;

public final class MediaCodecDecoderFilter implements SqlEventStore.Function, Condition, ExtractorFactory, CodecSelector.Scorer,
VersionExtractor, Actions.Consumer, Iteration.IteratorFactory,
Matching.Matcher {
	public static final MediaCodecDecoderFilter FILTER_1 = new MediaCodecDecoderFilter(1);
	public static final MediaCodecDecoderFilter FILTER_3 = new MediaCodecDecoderFilter(3);
	public static final MediaCodecDecoderFilter FILTER_4 = new MediaCodecDecoderFilter(4);
	public static final MediaCodecDecoderFilter FILTER_5 = new MediaCodecDecoderFilter(5);
	public static final MediaCodecDecoderFilter FILTER_6 = new MediaCodecDecoderFilter(6);
	public static final MediaCodecDecoderFilter FILTER_7 = new MediaCodecDecoderFilter(7);
	public static final MediaCodecDecoderFilter FILTER_9 = new MediaCodecDecoderFilter(9);
	public static final MediaCodecDecoderFilter FILTER_10 = new MediaCodecDecoderFilter(10);
	public static final MediaCodecDecoderFilter FILTER_11 = new MediaCodecDecoderFilter(11);
	public final int filterId;
	
	public MediaCodecDecoderFilter(int filterId) {
		this.filterId = filterId;
	}
	
	@Override
	public Object apply(Object source) {
		 Cursor cursor = (Cursor) source;
         // Only one row is read; an empty result gives 0 rather than null.
         return cursor.moveToNext() ? cursor.getLong(0) : 0L;
	}
	@Override
	public int score(Object codecInfo) {
		CodecInfo codec = (CodecInfo) codecInfo;
        String name = codec.name;
        // Names starting with OMX.google or c2.android score 1; the raw MTK audio decoder scores
        // -1 only on SDK levels below O; every other name scores 0.
        return (name.startsWith("OMX.google") || name.startsWith("c2.android"))
                ? 1
                : (Device.SDK_INT < Build.VERSION_CODES.O && name.equals("OMX.MTK.AUDIO.DECODER.RAW"))
                ? -1
                : 0;
	}
	@Override
	public boolean matches(Object first, Object second, int index) {
		// Compares the keys of the children at the same index in both trees, so each tree must
		// have a child at that index.
		BigNode current = ((BigTree) first).branch().children()[index];
		   BigNode other = ((BigTree) second).branch().children()[index];
		return current.key == other.key;
	}
	@Override
	public void accept(Object handler) {
		 ((SessionEvents.Handler)handler).onStopped();
		
	}
	@Override
	public boolean test(Object span) {
		   // Returns true for any object that is not a MarkerSpan, null included, since instanceof
		   // is false for null.
		   return !(span instanceof MarkerSpan);
	}
	@Override
	public String extract(Object context) {
		 ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
	        // Gives the target SDK level as text, or an empty string when the context has no
	        // ApplicationInfo.
	        return applicationInfo != null
	                ? String.valueOf(applicationInfo.targetSdkVersion)
	                : "";
	}
	@Override
	public Iterator iterator(boolean first, boolean second, Object source) {
	            // Both flags are ignored, and iteration is left to the tree.
	            return ((Tree) source).iterator();
	}
	@Override
	public Extractor[] create(Uri uri, Map map) {
		// Every branch calls createDecoders, so filterId alone decides the extractors.
		switch(this.filterId) {
		case 3:{
			return createDecoders();
		}
		case 4: {
			return createDecoders();
		}
		default: {
			 return createDecoders();
		}
		}
	}
	public Extractor[] createDecoders() {
		switch(this.filterId) {
		// Id 3 yields no extractors, id 4 a sync frame extractor, and any other id one packet
		// extractor.
		case 3: {
			return new Extractor[] {};
		}
		case 4: {
			return new Extractor[] {new SyncFrameExtractor()};
		}
		default: {
			return new Extractor[]{new PacketExtractor(1,0,112800)};
		}
		}
	}

}
