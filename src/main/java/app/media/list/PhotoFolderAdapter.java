/*
 * Shows photo folders as cards with native ad rows mixed in. The constructor copies the folders
 * into its own list with a null ad slot every ads_size folders and one at the end of short lists.
 * getItemViewType maps a null to view type 1, so onCreateViewHolder and onBindViewHolder choose
 * AdHolder or PhotoFolderHolder. A folder card shows its name and image count, and a tap is handed
 * to StartClickListener with this adapter and the row position.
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
import screens.StartClickListener;

public class PhotoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Displayed rows: folders with null ad slots, a new list separate from the constructor
     * argument.
     */
    public ArrayList<FolderItem> items;

    public PhotoFolderAdapter(Activity activity, ArrayList<FolderItem> items){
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

        // Short lists end in one ad slot: 1 folder with ads_size 2 becomes f0 null, and an empty
        // list a single ad row.
        if(ads_size >= this.items.size()){
            this.items.add(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_banner_list,parent, false));
        }
        // Photo folders reuse the video folder row layout, whose count view is mct_tvImageCount.
        return new PhotoFolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_video_folder, parent, false));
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
            PhotoFolderHolder folderHolder = (PhotoFolderHolder) holder;
            folderHolder.nameView.setText(items.get(position).name);
            // A count of exactly 1 takes the singular "Image"; 0 and all larger counts take
            // "Images".
            if(items.get(position).count == 1)
                folderHolder.countView.setText(items.get(position).count + " Image");
            else    folderHolder.countView.setText(items.get(position).count + " Images");

            // The position counts ad slots, so the listener gets an index into this.items.
            folderHolder.card.setOnClickListener(new StartClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PhotoFolderHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public CardView card;

        public PhotoFolderHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.mct_tvFolderName);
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
