/*
 * Lists music folders with native ad rows mixed in, and on a tap switches its host screen from the
 * folder list to the tracks of that folder. The constructor copies the folders into its own list
 * with null ad slots, and view type 1 marks those slots as AdHolder rows. A tapped folder row
 * queries MediaStore for audio files directly in that folder and keeps the .mp3 ones as MusicTrack
 * objects. It wraps them in a MusicAdapter set on the host fragment's musicList, then hides
 * folderList and shows musicList.
 */
package app.media.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;
import java.util.List;

import app.media.MusicFolderFragment;
import model.MusicFolder;
import model.MusicTrack;

public class MusicFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a MusicFolderFragment: the click handler casts it, and any other Host throws
     * ClassCastException there.
     */
    public Host host;
    public Activity activity;
    /**
     * Folders as displayed, null marking an ad slot; built here as a new list, not the caller's.
     */
    public List<MusicFolder> folders;

    public MusicFolderAdapter(Activity activity, List<MusicFolder> folders, Host host) {
        this.activity = activity;
        this.host = host;
        this.folders = new ArrayList<>();
        // a null entry marks a native ad slot
        for (int i = 0; i < folders.size(); i++) {
            // The ad interval is read from the data provider on each pass and must be positive
            // once there are two or more folders, since it is a modulo divisor. With interval 4
            // and 9 folders, nulls go before folders 4 and 8, giving 11 rows.
            if (i != 0 && i % MyApplication.dataProvider.getResponseData(activity).getListNativeAfterCount() == 0) {
                this.folders.add(null);
            }
            this.folders.add(folders.get(i));
        }

        // A list no longer than the interval gets one trailing ad slot, so 3 folders with interval
        // 4 become 4 rows and an empty list a single ad row.
        if(MyApplication.dataProvider.getResponseData(activity).getListNativeAfterCount() >= this.folders.size()){
            this.folders.add(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_banner_list,parent, false));
        }
        return new SongFolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_music_folder, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (folders.get(position) != null){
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
            SongFolderHolder folderHolder = (SongFolderHolder) holder;
            folderHolder.titleView.setText(folders.get(position).name);
            folderHolder.countView.setText(folders.get(position).songCount + " songs");
            folderHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // _data must start with this path and a slash, so a sibling folder such as
                    // Music2 is not taken for Music.
                    String folderPath = folders.get(position).path;
                    ArrayList<MusicTrack> songs = new ArrayList<>();
                    // Columns of MediaStore.Audio.Media; the handler keeps _data, title, duration
                    // and artist, and reads the others without storing them.
                    String[] projection = {"_data", "_display_name", "_size", "title", "duration", "artist", "album_id",
                            "album"};
                    // audio files directly inside the folder, not in its subfolders
                    String[] selectionArgs = {folderPath + "/%", folderPath + "/%/%"};
                    // With "/Music", "/Music/a.mp3" passes, "/Music2/c.mp3" does not match, and
                    // "/Music/Live/b.mp3" is dropped by the NOT LIKE pattern. Rows come sorted by
                    // display name.
                    Cursor cursor = activity.getContentResolver()
                            .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                            "_data LIKE ? AND _data NOT LIKE ? ", selectionArgs, "_display_name");
                    // A null cursor leaves songs empty, and the folder still opens as a list
                    // holding only the trailing ad row.
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // Only paths ending in .mp3 or .MP3 pass; other casings such as
                                // .Mp3 and other audio types are skipped.
                                if (!cursor.getString(cursor.getColumnIndexOrThrow("_data")).endsWith(".mp3")
                                        && !cursor.getString(cursor.getColumnIndexOrThrow("_data")).endsWith(".MP3")) {
                                    continue;
                                }
                                MusicTrack track = new MusicTrack();
                                track.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                                cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                                track.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                // MediaStore duration is in milliseconds, which MusicAdapter turns
                                // into mm:ss or h:mm:ss.
                                track.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                                cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                                cursor.getString(cursor.getColumnIndexOrThrow("album"));
                                track.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                                songs.add(track);
                            }
                        }
                        // Closed for every non-null result, including one with no rows.
                        cursor.close();
                    }
                    ArrayList<MusicTrack> songsCopy = new ArrayList<>(songs);
                    MusicFolderFragment fragment = (MusicFolderFragment) host;
                    // MusicAdapter inserts its own ad slots into this copy of the track list.
                    MusicAdapter adapter = new MusicAdapter(fragment.activity, songsCopy);
                    fragment.musicList.setAdapter(adapter);
                    // Both lists live on the fragment's screen; hiding folderList and showing
                    // musicList leaves only the tracks in view.
                    fragment.folderList.setVisibility(View.GONE);
                    fragment.musicList.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Views of one folder row: name, song count and the card that takes taps.
     */
    public class SongFolderHolder extends RecyclerView.ViewHolder{
        public TextView titleView, countView;
        public LinearLayout card;

        public SongFolderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.mct_txtTitle);
            countView = itemView.findViewById(R.id.mct_txtTotalSong);
            card = itemView.findViewById(R.id.mct_cvFolder);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_native_banner);
        }
    }

    /**
     * Has no methods; the only use of it here is the cast to MusicFolderFragment in the click
     * handler.
     */
    public interface Host{
    }

}
