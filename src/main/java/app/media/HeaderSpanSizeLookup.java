package app.media;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VideoFolderFragment.LoadFoldersTask owner;

    public HeaderSpanSizeLookup(VideoFolderFragment.LoadFoldersTask task) {
        this.owner = task;
    }

    // Items of view type 1 span the whole row of three columns.
    @Override
    public int getSpanSize(int position)
    {
        // Reads the adapter at call time through the task's fragment. The full-row width 3 must
        // equal the span count given to the GridLayoutManager.
        return owner.getFragment().adapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}
