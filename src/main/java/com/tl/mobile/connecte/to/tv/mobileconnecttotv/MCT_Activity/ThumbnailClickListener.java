package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.view.View;

/**
 * Handles clicks on thumbnail items of MCT_Activity_CastImage.
 * Moves the pager to the clicked image and highlights the clicked thumbnail.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final MCT_Activity_CastImage.CastImageAdapter adapter;
    /**
     * Fixed when the listener is created. A listener kept across a data change still points to its
     * old position.
     */
    public final int position;

    /**
     * Constructs a ThumbnailClickListener for handling thumbnail click events.
     *
     * @param adapter  the thumbnail adapter of MCT_Activity_CastImage
     * @param position the position of the clicked thumbnail
     */
    public ThumbnailClickListener(MCT_Activity_CastImage.CastImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Called when a thumbnail is clicked.
     * Stores the clicked position, moves the pager to it and
     * updates the highlighted thumbnail position.
     *
     * @param v the clicked view (thumbnail)
     */
    @Override
    public void onClick(View v) {
        adapter.castImage.currentPosition = position; // Remember the clicked position
        adapter.castImage.viewPager.setCurrentItem(position); // Show the clicked image in the pager
        MCT_Activity_CastImage.selectedPosition = position; // Highlight the clicked thumbnail
        // A full refresh rebinds every thumbnail, so the previous highlight is cleared and the new
        // one is set.
        adapter.notifyDataSetChanged(); // Notify the adapter to update the view
    }
}
