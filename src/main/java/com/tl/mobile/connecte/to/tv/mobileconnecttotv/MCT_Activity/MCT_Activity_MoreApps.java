/*
 * Shows the remotely supplied custom-ad apps in two three-column grids. onCreate reads the list
 * from the application's data provider and puts the first six entries in the top grid. The rest go
 * in the bottom grid, which is shown with its surrounding layout only when there are more than six
 * entries. Each grid gets its own AppsAdapter over its sublist, and taps on an item go to
 * AppClickListener. Back shows a back interstitial and finishes the screen from its callback.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ResponseData;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.AppClickListener;
import app.ui.callbacks.FullScreenActivity;

import utils.ScreenRoutingChecks;

public class MCT_Activity_MoreApps extends FullScreenActivity {
    public RecyclerView topAppsGrid;
    public RecyclerView bottomAppsGrid;

    public List<ResponseData.CustomadsDatum> customAdsData;
    public List<ResponseData.CustomadsDatum> firstPageApps;
    public List<ResponseData.CustomadsDatum> remainingApps;
    public LinearLayout moreAppsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_more_apps);

        AdManager.getInstance(this).callNative((ViewGroup) findViewById(R.id.ad_native));
        ScreenRoutingChecks.setupToolbar(this, "More Apps");

        customAdsData = MyApplication.dataProvider.getResponseData(this).getCustomadsData();
        firstPageApps = new ArrayList<>();
        remainingApps = new ArrayList<>();

        // Splits at six. Ten apps give 6 on top and 4 below, while exactly six give all 6 on top
        // and an empty remainder. An empty list leaves both sublists empty.
        if (customAdsData.size() > 6) {
            for (int i = 0; i < 6; i++) {
                firstPageApps.add(customAdsData.get(i));
            }
            for (int i = 6; i < customAdsData.size(); i++) {
                remainingApps.add(customAdsData.get(i));
            }
        } else {
            firstPageApps.addAll(customAdsData);
        }
        moreAppsLayout = findViewById(R.id.mct_llMore);

        // Uses the same threshold as the split above, so the bottom grid is built only when
        // remainingApps has at least one entry.
        if (customAdsData.size() > 6) {
            moreAppsLayout.setVisibility(View.VISIBLE);
            setupTopGrid();
            bottomAppsGrid = findViewById(R.id.mct_rvMoreApps2);
            AppsAdapter adapter = new AppsAdapter(this, remainingApps);
            bottomAppsGrid.setLayoutManager(new GridLayoutManager(this, 3));
            bottomAppsGrid.setAdapter(adapter);
        } else {
            moreAppsLayout.setVisibility(View.GONE);
            setupTopGrid();
        }
    }


    /**
     * Binds each entry's name and icon to an item view. It holds the list it is given rather than
     * a copy.
     */
    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

        public List<ResponseData.CustomadsDatum> apps;
        public Context context;

        public AppsAdapter(Context context, List<ResponseData.CustomadsDatum> apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_more_app, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            // A failure while binding one row is printed, and that row keeps whatever it showed
            // before.
            try {
                holder.appName.setText(apps.get(position).getAppname());
                holder.appName.setSelected(true);
                Glide.with(context)
                        .load(apps.get(position).getAppicon())
                        .into(holder.appIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public TextView appName;
            public ImageView appIcon;

            public AppViewHolder(View itemView) {
                super(itemView);
                appName = itemView.findViewById(R.id.mct_tvAppName);
                appIcon = itemView.findViewById(R.id.mct_ivAppIcon);

                try {
                    // The listener is attached once per holder when the view is created, not on
                    // every bind, and it is given the holder itself.
                    itemView.setOnClickListener(new AppClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Called from both branches of onCreate, so the top grid always shows firstPageApps, three per
     * row.
     */
    public void setupTopGrid() {
        topAppsGrid = findViewById(R.id.mct_rvMoreApps1);
        AppsAdapter adapter = new AppsAdapter(this, firstPageApps);
        topAppsGrid.setLayoutManager(new GridLayoutManager(this, 3));
        topAppsGrid.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // finish runs inside the ad callback, so the screen closes only after the ad flow calls
        // back.
        AdManager.getInstance(this).callBackInterstitialAd(new AdManager.MyCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }
}
