/*
 * Shows video folders as cards with native ad rows mixed in. The constructor copies the folders
 * into its own list with a null ad slot every ads_size folders and one at the end of short lists.
 * getItemViewType maps a null to view type 1, so onCreateViewHolder and onBindViewHolder choose
 * AdHolder or VideoFolderHolder. A folder card shows its name and video count, and a tap is handed
 * to LaunchClickListener with this adapter and the row position.
 */
package app.media.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;

import model.FolderItem;
import screens.LaunchClickListener;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Displayed rows: folders with null ad slots, a new list separate from the constructor
     * argument.
     */
    public ArrayList<FolderItem> items;

    public VideoFolderAdapter(Activity activity, ArrayList<FolderItem> items){
        this.activity = activity;
        this.items = new ArrayList<>();
        int  ads_size = MyApplication.dataProvider.getResponseData(activity).getListNativeAfterCount();
        // a null entry marks a native ad slot
        for (int i = 0; i < items.size(); i++) {
            if (i != 0 && i % ads_size == 0) {
                this.items.add(null);
            }
            this.items.add(items.get(i));
        }

        // Short lists end in one ad slot: 2 folders with ads_size 3 become f0 f1 null, and an
        // empty list a single ad row.
        if(ads_size >= this.items.size()){
            this.items.add(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_banner_list,parent, false));
        }
        return new VideoFolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_video_folder, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null)
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (getItemViewType(position) == 1){
            AdHolder adHolder = (AdHolder) holder;
            AdManager.getInstance(activity).callListNative(adHolder.adContainer);
        }
        else {
            VideoFolderHolder folderHolder = (VideoFolderHolder) holder;
            folderHolder.nameView.setText(items.get(position).name);
            // A count of exactly 1 takes the singular "Video"; 0 and all larger counts take
            // "Videos".
            if(items.get(position).count == 1)
                folderHolder.countView.setText(items.get(position).count + " Video");
            else    folderHolder.countView.setText(items.get(position).count + " Videos");
            // The position counts ad slots, so the listener gets an index into this.items.
            folderHolder.card.setOnClickListener(new LaunchClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoFolderHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public CardView card;

        public VideoFolderHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.mct_tvFolderName);
            // The video count goes into the view with id mct_tvImageCount, the same id the photo
            // folder rows use.
            countView = itemView.findViewById(R.id.mct_tvImageCount);
            card = itemView.findViewById(R.id.mct_cvFolder);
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
