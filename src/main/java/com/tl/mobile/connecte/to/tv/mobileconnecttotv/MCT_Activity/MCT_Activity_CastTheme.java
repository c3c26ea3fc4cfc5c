/*
 * Lists the app's four bundled drawables in a two-column grid and, on a tap, casts them through
 * MCT_Activity_CastImage. onCreate turns each drawable id into a VideoItem whose path is an
 * android.resource URI, so the slideshow loads them through Glide like file paths. A tap waits for
 * an interstitial, and only its callback fills CastImage's statics and starts it.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;

import app.ui.callbacks.FullScreenActivity;
import model.VideoItem;
import utils.ScreenRoutingChecks;

/**
 * The theme pictures the app ships, in a grid; a pick casts them all through the slideshow,
 * starting at the picked one.
 */
public class MCT_Activity_CastTheme extends FullScreenActivity {

    /**
     * Grid order and slideshow order both come from this array, so grid cell N opens as slideshow
     * image N.
     */
    public static final int[] themes = {R.drawable.mct_theme_1, R.drawable.mct_theme_2, R.drawable.mct_theme_3, R.drawable.mct_theme_4};
    public ArrayList<VideoItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_cast_theme);
        ScreenRoutingChecks.setupToolbar(this, "Cast Theme");

        for (int theme : themes) {
            VideoItem item = new VideoItem();
            item.path = "android.resource://" + getPackageName() + "/" + theme;
            items.add(item);
        }
        RecyclerView grid = findViewById(R.id.mct_rvTheme);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_photo, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView.findViewById(R.id.mct_ivThumb)).setImageResource(themes[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time rather than captured at bind, so it
                        // matches the row after rebinds.
                        castThemes(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return themes.length;
            }
        });
    }

    public void castThemes(int position) {
        AdManager.getInstance(this).callInterstitialAd(() -> {
            // Set inside the callback, just before the start, so CastImage's onCreate reads this
            // list and index.
            MCT_Activity_CastImage.images = items;
            MCT_Activity_CastImage.selectedPosition = position;
            startActivity(new Intent(this, MCT_Activity_CastImage.class));
        });
    }
}
