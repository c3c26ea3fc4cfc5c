/*
 * Shows photos as thumbnails with native ad rows mixed in. The constructor builds items from the
 * given photos, with a null ad slot before every (ads_size * 3)-th photo and one at the end of
 * short lists. getItemViewType turns a null into view type 1, and the create and bind methods use
 * it to choose AdHolder or PhotoHolder. Photo rows load their path through Glide with a
 * placeholder, and a tap asks AdManager for an interstitial with an IndexCallback carrying this
 * adapter, the position and 2.
 */
package app.media.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;

import model.VideoItem;
import app.callbacks.IndexCallback;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * photos is the caller's list; items is the displayed list with null ad slots, and adapter
     * positions index items.
     */
    public ArrayList<VideoItem> photos, items;
    public Activity activity;

    public PhotoAdapter(Activity activity, ArrayList<VideoItem> photos) {
        this.activity = activity;
        items = new ArrayList<>();
        this.photos = new ArrayList<>();
        this.photos = photos;
        int  ads_size = MyApplication.dataProvider.getResponseData(activity).getListNativeAfterCount();
        // photos sit three to a row, so an ad slot (null entry) follows every ads_size rows
        for (int i = 0; i < photos.size(); i++) {
            // With ads_size 2 the step is 6: 14 photos get nulls before photos 6 and 12, making 16
            // rows. ads_size must be positive once there are two or more photos, since zero makes
            // the modulo throw.
            if (i != 0 && i % (ads_size * 3) == 0) {
                this.items.add(null);
            }
            this.items.add(photos.get(i));
        }

        // Lists of up to ads_size * 3 rows get one trailing ad slot, so 4 photos with ads_size 2
        // end in a null.
        if((ads_size * 3) >= this.items.size()){
            this.items.add(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1){
            return new AdHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native_banner_list,viewGroup, false));
        }
        return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mct_item_photo, viewGroup, false));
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
            PhotoHolder photoHolder = (PhotoHolder) holder;
            // The placeholder shows until Glide has loaded the image at path.
            Glide.with(activity)
                    .load(items.get(position).path)
                    .placeholder(R.drawable.mct_img_placeholder)
                    .into(photoHolder.thumb);

            photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from this bind and counts ad slots, so it indexes items,
                    // not photos.
                    AdManager.getInstance(activity).callInterstitialAd(new IndexCallback(PhotoAdapter.this, position, 2));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the thumbnail view that Glide loads into.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder{
        public ImageView thumb;

        public PhotoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.mct_ivThumb);
        }

    }

    public class AdHolder extends RecyclerView.ViewHolder{
        public LinearLayout adContainer;

        public AdHolder(View itemView){
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_native_banner);
        }
    }

}
