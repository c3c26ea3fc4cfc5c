package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import app.datatransport.store.DispatchingCallback;

import app.media.ImageFolderFragment;
import app.media.VideoFolderFragment;

import app.ui.callbacks.FullScreenActivity;

import utils.ScreenRoutingChecks;

public class MCT_Activity_PhotoList extends FullScreenActivity {

    public static final int defaultCode = 0;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mct_activity_video_list);
        ScreenRoutingChecks.setupToolbar(MCT_Activity_PhotoList.this, "Cast Photo");
        findViewById(R.id.mct_ivHelp).setVisibility(View.VISIBLE);
        findViewById(R.id.mct_ivCast).setVisibility(View.VISIBLE);

        viewPager = findViewById(R.id.mct_viewPager);
        tabLayout = findViewById(R.id.mct_tabVideo);

        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(photoPagerAdapter);
        // This must run after setAdapter, so the tabs take their count and titles from getCount() and
        // getPageTitle().
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the screen only closes if the callback passed to
        // the ad manager does so.
        AdManager.getInstance(MCT_Activity_PhotoList.this).callBackInterstitialAd(new DispatchingCallback(MCT_Activity_PhotoList.this, 8));
    }

    /**
     * Exactly two pages. Both fragments are created once with the adapter, and getItem() hands back
     * those same instances on every call.
     */
    public class PhotoPagerAdapter extends FragmentPagerAdapter {

        public VideoFolderFragment allPhotosFragment = new VideoFolderFragment();
        public ImageFolderFragment folderPhotosFragment = new ImageFolderFragment();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Number of pages
        @Override
        public int getCount() {
            return 2;
        }

        // Tab title of a page
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "All";
                case 1:
                    return "Folder";
            }
            // Any position other than 0 or 1 falls back to the Folder title, which matches the
            // fallback in getItem().
            return "Folder";
        }

        // Fragment shown on a page
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return allPhotosFragment;
                case 1:
                    return folderPhotosFragment;
            }
            // Any other position falls back to the folder page, so getItem() never returns null.
            return folderPhotosFragment;
        }
    }
}
