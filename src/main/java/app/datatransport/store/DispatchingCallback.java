/*
 * Serves as one callback object for several unrelated interfaces: listener events, buffer release,
 * slicing, ad completion, child selection and index lookup. The single target field is cast to
 * whatever type the called method expects, and switchId picks the branch in invoke, callbackCall
 * and select. Each switchId must be paired with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.datatransport.store;

import android.content.Intent;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_CastTheme;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_FolderPhotoList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_LetsGo;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_MusicList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_PhotoList;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoPlayer;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;

import java.util.Objects;

import app.callbacks.ResponseSink;
import app.ui.callbacks.MainAdListener;
import bigtree.BigBranch;
import bigtree.BigNode;
import chunks.Chunks;
import decoder.Buffer;
import elements.Selection;
import elements.Slice;
import elements.Slices;
import iteration.Indexing;
import player.Player;
import player.PlayerEngine;
import pool.BufferPool;
import tree.Branch;
import tree.Node;
import util.Listeners;

public final class DispatchingCallback implements Listeners.Event, Buffer.Owner, 
		AdManager.MyCallback, Slices.Factory, Selection.Selector, 
		Indexing.IndexFunction {
  /**
   * Read by invoke, callbackCall and select; release, slice and valueAt ignore it.
   */
  public final int switchId;
  public final Object target;

  public DispatchingCallback(Object target,int id) {
    this.switchId = id;
	this.target  = target;
  }

  @Override
  public void invoke( Object listener) {
	 // Id 1 reports the engine's current media metadata; every other id forwards only the request
	 // token to onEvent.
	 switch(switchId){
		 case 1:
		 {
			  PlayerEngine engine = (PlayerEngine)target;
			  ((Player.Listener)listener).onMediaMetadataChanged(engine.mediaMetadata);
		 }
		 break;
		 default:
		 {
			  ResponseSink.RequestToken token = (ResponseSink.RequestToken)target;
			  ((ResponseSink)listener).onEvent(token);
		 }
		 break;
	 }
  }

  @Override
  public void release(Buffer buffer) {
	  BufferPool pool = (BufferPool)target;
	  BufferPool.PooledBuffer descriptor = (BufferPool.PooledBuffer)buffer;
	  Objects.requireNonNull(pool);
	  // Clearing the state and dropping the data reference before re-adding keeps a pooled
	  // descriptor from carrying the last buffer's contents into its next use.
	  descriptor.state = 0;
	  descriptor.data = null;
	  pool.available.add(descriptor);
  }

  @Override
  public Slice slice(int start,int end) {
	  Chunks.Source source = (Chunks.Source)target;

	  // Delegates to the source with null as the third argument; the start and end range is passed
	  // on as given.
	  return source.slice(start, end, null);
  }

  @Override
  public void callbackCall() {
	   switch (this.switchId) {
	        // Ids 4, 5, 7 and 8 and the default case each close their own activity; only id 6
	        // opens a new screen instead.
	        case 4: {
	            MCT_Activity_FolderPhotoList activity = (MCT_Activity_FolderPhotoList) target;
	            activity.finish();
	            break;
	        }
	        case 5: {
	            MCT_Activity_LetsGo activity = (MCT_Activity_LetsGo) target;
	            activity.finish();
	            break;
	        }
	        case 6: {
	            MainAdListener listener = (MainAdListener) target;
	            // Starts the cast theme screen from the listener's activity without finishing that
	            // activity.
	            listener.activity.startActivity(new Intent(listener.activity,MCT_Activity_CastTheme.class));
	            break;
	        }
	        case 7: {
	            MCT_Activity_MusicList activity = (MCT_Activity_MusicList) target;
	            activity.finish();
	            break;
	        }
	        case 8: {
	            MCT_Activity_PhotoList activity = (MCT_Activity_PhotoList) target;
	            activity.finish();
	            break;
	        }
	        default: {
	            MCT_Activity_VideoPlayer activity = (MCT_Activity_VideoPlayer) target;
	            activity.finish();
	            break;
	        }
	    }
  }

  @Override
  public int valueAt(int index) {
	  Node[] entries = (Node[])target;

	  // Returns the key of the entry at index; an index outside the array throws
	  // ArrayIndexOutOfBoundsException.
	  return entries[index].key;
  }

  @Override
  public Object select(Object value,int index) {
	switch (this.switchId) {
	// Id 11 works on a Branch of Node children; any other id applies the same logic to a BigBranch
	// of BigNode children.
	case 11: {
        Branch branch = (Branch) target;
        Integer siblingScore = (Integer) value;
        Node sibling = branch.children()[index];
        // A child is replaced by a copy carrying the new score only when differs reports a change,
        // so an unchanged child is returned as the same object.
        return sibling.differs(siblingScore, true)
                ? sibling.copy(siblingScore, true, sibling.payload())
                : sibling;
    }
    default: {
        BigBranch branch = (BigBranch) target;
        Integer siblingScore = (Integer) value;
        BigNode sibling = branch.children()[index];
        return sibling.differs(siblingScore, true)
                ? sibling.copy(siblingScore, true, sibling.payload())
                : sibling;
    }
}
  }
}
