/*
 * Hosts a two-tab music picker, All and Folder, in a ViewPager linked to a TabLayout. The pager
 * adapter builds both fragments once, passing this activity, and keeps them in fields so
 * onBackPressed can reach the folder fragment's views. Back on the Folder tab steps from a
 * folder's tracks back to the folder list before closing. Back on the All tab shows a back
 * interstitial with a DispatchingCallback.
 */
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

import app.media.MusicAllFragment;
import app.media.MusicFolderFragment;
import app.ui.callbacks.FullScreenActivity;

import app.datatransport.store.DispatchingCallback;

import utils.ScreenRoutingChecks;

public class MCT_Activity_MusicList extends FullScreenActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public static final int defaultTabIndex = 0;

    public TabPagerAdapter pagerAdapter;

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public MusicFolderFragment folderFragment;
        public MusicAllFragment allFragment;


        /**
         * Both fragments are created here rather than in getItem, so getItem always returns the
         * same two instances.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            folderFragment = new MusicFolderFragment(MCT_Activity_MusicList.this);
            allFragment = new MusicAllFragment(MCT_Activity_MusicList.this);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is All and any other position is Folder. This must stay in step with the
            // titles in getPageTitle and with the count of 2.
            if (position == 0) {
                return allFragment;
            } else {
                return folderFragment;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "All";
            } else {
                return "Folder";
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Override
    public void onBackPressed() {
        // Index 1 is the Folder tab, following the position mapping in getItem.
        if (viewPager.getCurrentItem() == 1) {
            // On the folder tab, return from a folder's tracks to the folder list first
            if (pagerAdapter.folderFragment.musicList.getVisibility() == View.VISIBLE) {
                pagerAdapter.folderFragment.musicList.setVisibility(View.GONE);
                pagerAdapter.folderFragment.folderList.setVisibility(View.VISIBLE);
            } else {
                // Finishes the activity the folder fragment is attached to, which is this screen;
                // no back interstitial is shown on this path.
                pagerAdapter.folderFragment.getActivity().finish();
            }
        } else {
            AdManager.getInstance(this).callBackInterstitialAd(new DispatchingCallback(this, 7));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_music_list);
        ScreenRoutingChecks.setupToolbar(this,"Cast Music");
        findViewById(R.id.mct_ivHelp).setVisibility(View.VISIBLE);
        findViewById(R.id.mct_ivCast).setVisibility(View.VISIBLE);
        this.viewPager = findViewById(R.id.mct_viewPager);
        this.tabLayout = findViewById(R.id.mct_tabMusic);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);

        // Builds the tabs from the adapter's page titles, All first and then Folder.
        this.tabLayout.setupWithViewPager(viewPager);
    }
}
