/*
 * Sizes grid cells in the folder photo list by the adapter's view type. Type 1 spans three
 * columns, and type 0 or any other type spans one.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_FolderPhotoList;

public class FolderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MCT_Activity_FolderPhotoList list;

    public FolderSpanSizeLookup(MCT_Activity_FolderPhotoList list) {
        this.list = list;
    }

    @Override
    public int getSpanSize(int position) {
        // The adapter is read from the activity on every lookup, so it must be set before the grid
        // lays out.
        switch (list.adapter.getItemViewType(position)) {
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                return 1;
        }
    }
}
