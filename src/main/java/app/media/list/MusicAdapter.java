/*
 * Shows a list of music tracks in a RecyclerView with native ad rows mixed in. The constructor
 * copies the given tracks into items, inserting a null before every ads_size-th track and, for
 * short lists, one null at the end. getItemViewType maps a null to view type 1 and a track to 0,
 * and onCreateViewHolder and onBindViewHolder use that type to choose AdHolder or SongHolder.
 * Tapping a track row asks AdManager for an interstitial, passing a PositionCallback with this
 * adapter and the row position.
 */
package app.media.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import model.MusicTrack;
import app.callbacks.PositionCallback;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Activity handed to AdManager for loading native ads and showing interstitials.
     */
    public Activity activity;
    /**
     * Rows as displayed: tracks plus null ad slots, so every adapter position indexes this list,
     * not songs.
     */
    public ArrayList<MusicTrack> items = new ArrayList<>();
    /**
     * The track list passed to the constructor, without ad slots.
     */
    public ArrayList<MusicTrack> songs = new ArrayList<>();


    public MusicAdapter(Activity activity, ArrayList<MusicTrack> songs){
        this.activity = activity;
        this.songs = songs;
        // Number of tracks between ad slots. With two or more tracks it must be positive, since it
        // is the modulo divisor below and zero throws ArithmeticException.
        int  ads_size = MyApplication.dataProvider.getResponseData(activity).getListNativeAfterCount();
        // a null entry marks a native ad slot
        for (int i = 0; i < songs.size(); i++) {
            // With ads_size 3 and 7 tracks, nulls go in before tracks 3 and 6, giving t0 t1 t2
            // null t3 t4 t5 null t6, nine rows.
            if (i != 0 && i % ads_size == 0) {
                this.items.add(null);
            }
            this.items.add(songs.get(i));
        }

        // Short lists still get one ad at the end: 2 tracks with ads_size 3 give t0 t1 null, and
        // an empty list gives a lone ad row. Nine rows with ads_size 3 get no extra null.
        if(ads_size >= this.items.size()){
            this.items.add(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_banner_list,parent, false));
        }
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_music, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (getItemViewType(position) == 1){
            AdHolder adHolder = (AdHolder) holder;
            AdManager.getInstance(activity).callListNative(adHolder.adContainer);
        }
        else {
            SongHolder songHolder = (SongHolder) holder;
            songHolder.titleView.setText(items.get(position).title);
            songHolder.subtitleView.setText(items.get(position).artist);
            int duration = items.get(position).duration;
            String time;
            // durations of a day or more, and unknown ones, show as 00:00
            if (duration > 0 && duration < 86400000) {
                // 3,725,000 ms gives 3725 s, so 5 s, 2 min and 1 h, shown as "1:02:05"; 185,000 ms
                // has no hours and shows "03:05".
                int totalSeconds = duration / 1000;
                int seconds = totalSeconds % 60;
                int minutes = totalSeconds / 60 % 60;
                int hours = totalSeconds / 3600;
                StringBuilder builder = new StringBuilder();
                Formatter formatter = new Formatter(builder, Locale.getDefault());
                time = (hours > 0
                        ? formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                        : formatter.format("%02d:%02d", minutes, seconds)).toString();
            } else {
                time = "00:00";
            }
            songHolder.timeView.setText(time);
            songHolder.musicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one from this bind and counts ad slots, so it is an
                    // index into items.
                    AdManager.getInstance(activity).callInterstitialAd(new PositionCallback(MusicAdapter.this, position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Views of one track row: title, artist, formatted duration, and the layout that takes taps.
     */
    public class SongHolder extends RecyclerView.ViewHolder {
        public TextView timeView, titleView, subtitleView;
        public LinearLayout musicLayout;

        public SongHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.mct_txtTime);
            titleView = itemView.findViewById(R.id.mct_txtTitle);
            subtitleView = itemView.findViewById(R.id.mct_txtSubTitle);
            ImageView playPause = itemView.findViewById(R.id.mct_imgPlayPause);
            musicLayout = itemView.findViewById(R.id.mct_musicLayout);
        }
    }

    /**
     * Holds the container that AdManager fills with a native ad in onBindViewHolder.
     */
    public class AdHolder extends RecyclerView.ViewHolder{
        public LinearLayout adContainer;

        public AdHolder(View itemView){
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_native_banner);
        }
    }

}
