/*
 * Builds the online-video RecyclerView list from VideoOnlineResponse entries, with a null entry
 * standing for each native ad slot. addVideos lays out items and keeps videoCount across pages, so
 * ad slots stay evenly spaced when setVideos appends more results. getItemViewType maps null to
 * type 1, and onCreateViewHolder and onBindViewHolder use that type to pick AdHolder or
 * VideoHolder. A video tap first asks AdManager for an interstitial, and only its callback opens
 * the player.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoPlayerOnline;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;

import model.VideoOnlineResponse;

/**
 * The grid of online videos, three to a row, with a native ad row (view type 1, a null entry)
 * before every listNativeAfterCount rows. Tapping a video plays it after an interstitial.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<VideoOnlineResponse.VideoEntry> items = new ArrayList<>();
    /**
     * Counts only real videos, never the null ad slots, and persists between calls so spacing
     * continues across pages.
     */
    public int videoCount;

    public VideoListAdapter(Activity activity, ArrayList<VideoOnlineResponse.VideoEntry> videos) {
        this.activity = activity;
        // Fills items directly without notifying; only setVideos reports insertions to the
        // RecyclerView.
        addVideos(videos);
    }

    /** Appends the next page of results. */
    public void setVideos(ArrayList<VideoOnlineResponse.VideoEntry> videos) {
        // Captured before appending so the reported range covers the new videos and any ad slots
        // placed among them.
        int start = items.size();
        addVideos(videos);
        notifyItemRangeInserted(start, items.size() - start);
    }

    public void addVideos(ArrayList<VideoOnlineResponse.VideoEntry> videos) {
        // Read again on every call, so each page uses the current setting.
        int ads_size = MyApplication.dataProvider.getResponseData(activity).getListNativeAfterCount();
        for (VideoOnlineResponse.VideoEntry video : videos) {
            // With ads_size 2 the modulus is 6: videos 0 to 5 go in, then a null precedes video 6,
            // then another precedes video 12. The videoCount check keeps a slot from leading the
            // list. Because the slot goes before a video, a page ending on a multiple gets its
            // slot only when the next page's first video arrives.
            if (videoCount != 0 && videoCount % (ads_size * 3) == 0) {
                items.add(null);
            }
            items.add(video);
            videoCount++;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for null entries; everything else inflates a video
        // cell.
        if (viewType == 1) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_banner_list, parent, false));
        }
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_video_online, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries in items are the ad slots that addVideos inserted.
        if (items.get(position) != null) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Ad rows carry no data in items; the container is handed to AdManager on every bind.
            AdManager.getInstance(activity).callListNative(((AdHolder) holder).adContainer);
            return;
        }
        // Non-null here, because type 0 was checked above.
        final VideoOnlineResponse.VideoEntry video = items.get(position);
        Glide.with(activity).load(video.image).placeholder(R.drawable.mct_img_placeholder).into(((VideoHolder) holder).thumb);
        // The listener is set on every bind and captures this position's video, so a recycled
        // holder opens the video it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(activity).callInterstitialAd(new AdManager.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(activity, MCT_Activity_VideoPlayerOnline.class);
                        // The player gets the link under video_url and the thumbnail URL under
                        // video_image.
                        intent.putExtra("video_url", video.link);
                        intent.putExtra("video_image", video.image);
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.mct_ivThumb);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_native_banner);
        }
    }
}
