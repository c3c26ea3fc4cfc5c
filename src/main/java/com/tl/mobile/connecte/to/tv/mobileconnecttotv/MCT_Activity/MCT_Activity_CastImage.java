/*
 * Shows a list of images full size in a ViewPager that moves on by a timer, with a horizontal
 * thumbnail strip below it. Callers set the static images list and selectedPosition before
 * starting the activity, and onCreate opens the pager at that index. The CastImageAutoScroll
 * runnable is posted 1500 ms after each onResume and removed in onPause, so it only runs while the
 * screen is in front. The pager and the thumbnail adapter both count the same static images list.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;

import app.ui.callbacks.CastImageAutoScroll;
import app.ui.callbacks.FullScreenActivity;
import model.VideoItem;
import utils.ScreenRoutingChecks;

/**
 * Slideshow of the picked photos: the full image pager moves on every 1500 ms while the screen
 * shows, and the thumbnail row below picks an image. Callers fill images and selectedPosition first.
 */
public class MCT_Activity_CastImage extends FullScreenActivity {

    /**
     * Static, so the launching screen hands the list over without an Intent; it keeps its value
     * after this screen closes until someone assigns it again.
     */
    public static ArrayList<VideoItem> images = new ArrayList<>();
    /**
     * Read once in onCreate for the starting page, and compared at every thumbnail bind to pick
     * the row with the accent background.
     */
    public static int selectedPosition;
    public int currentIndex;
    public int currentPosition;
    public ViewPager viewPager;
    /**
     * Main looper, so slideRunnable runs on the UI thread; posting and removing through this one
     * handler is what lets removeCallbacks find the pending post.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable slideRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_cast_image);
        ScreenRoutingChecks.setupToolbar(this, "Cast Image");
        findViewById(R.id.mct_ivCast).setVisibility(View.VISIBLE);

        currentIndex = selectedPosition;
        currentPosition = selectedPosition;
        viewPager = findViewById(R.id.mct_vpImage);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(selectedPosition);
        // The slideshow goes on from the page shown, whether swiped to or picked.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });

        RecyclerView thumbs = findViewById(R.id.mct_rvThumb);
        thumbs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbs.setAdapter(new CastImageAdapter(this));
        slideRunnable = new CastImageAutoScroll(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first tick comes 1500 ms after each return to the screen.
        handler.postDelayed(slideRunnable, 1500);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so a tick already posted cannot run while the screen is
        // away.
        handler.removeCallbacks(slideRunnable);
        super.onPause();
    }

    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            // The path may be a file path or an android.resource URI (as CastTheme builds); the
            // placeholder shows until Glide finishes.
            Glide.with(MCT_Activity_CastImage.this).load(images.get(position).path).placeholder(R.drawable.mct_img_placeholder).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes instantiateItem's addView; the ImageView itself is the page key, hence the
            // identity check in isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The thumbnail row; the thumbnail at selectedPosition is framed in the accent colour.
     */
    public static class CastImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MCT_Activity_CastImage castImage;

        public CastImageAdapter(MCT_Activity_CastImage castImage) {
            this.castImage = castImage;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_cast_thumb, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(castImage).load(images.get(position).path).placeholder(R.drawable.mct_img_placeholder).into((ImageView) holder.itemView.findViewById(R.id.mct_ivThumb));
            // Both branches set a colour because recycled rows can carry an earlier highlight;
            // with selectedPosition 2, only row 2 gets colorAccent.
            holder.itemView.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(castImage, R.color.colorAccent) : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new ThumbnailClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
