/*
 * Queries MediaStore for music files when the view is created, keeps the .mp3 ones in songs, and
 * switches between the data and no-data layouts. The query runs synchronously inside onViewCreated
 * through CursorLoader.loadInBackground. A non-empty result then starts LoadSongsTask, whose
 * onPostExecute hides the progress bar and attaches a MusicAdapter over songs on the main thread.
 * The activity field must hold a Context before the query, set either by the constructor or from
 * getActivity().
 */
package app.media;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;

import app.media.list.MusicAdapter;
import model.MusicTrack;

/**
 * Lists device .mp3 tracks from MediaStore, newest first. Uses the Activity passed to the
 * constructor, or the fragment's host when the system re-creates it.
 */
public class MusicAllFragment extends Fragment {
    /**
     * Filled only in onViewCreated. The MusicAdapter built by LoadSongsTask is handed this same
     * list, so the list is complete before the task is executed.
     */
    public ArrayList<MusicTrack> songs = new ArrayList<>();
    public RecyclerView musicList;
    public Activity activity;
    public MusicAdapter adapter;
    public ProgressBar progressBar;
    public RelativeLayout dataLayout;
    public LinearLayout noDataLayout;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mct_fragment_music_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An activity given to the constructor is kept. A fragment re-created through the
        // no-argument constructor falls back to its host here, before the layout manager and the
        // query need a Context.
        if (activity == null) {
            activity = getActivity();
        }

        dataLayout = view.findViewById(R.id.mct_layoutData);
        noDataLayout = view.findViewById(R.id.mct_layoutNoData);
        progressBar = view.findViewById(R.id.mct_progressBar);
        musicList = view.findViewById(R.id.mct_recyclerMusicList);

        musicList.setLayoutManager(new LinearLayoutManager(activity));

        // Query the device's music and keep only .mp3 files.
        ArrayList<MusicTrack> foundSongs = new ArrayList<>();
        // Columns fetched for each row. Only _data, duration, artist and title end up in a
        // MusicTrack.
        String[] projection = {"_id", "artist", "title", "_data", "album", "_display_name", "duration", "date_added"};
        try {
            // The selection keeps rows whose is_music value is non-zero, and the sort puts the
            // largest date_added first. Calling loadInBackground directly runs the query on the
            // calling thread and returns the cursor without a LoaderManager.
            Cursor cursor = new CursorLoader(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    "is_music != 0", null, "date_added DESC").loadInBackground();
            // A null or empty cursor adds nothing, so songs ends up empty and the no-data layout
            // is shown.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Only ".mp3" and ".MP3" pass. Other casings such as ".Mp3", and rows without a
                    // path, are skipped.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("_data")) == null
                            || !cursor.getString(cursor.getColumnIndexOrThrow("_data")).endsWith(".mp3")
                            && !cursor.getString(cursor.getColumnIndexOrThrow("_data")).endsWith(".MP3")) {
                        continue;
                    }
                    MusicTrack track = new MusicTrack();
                    cursor.getString(cursor.getColumnIndexOrThrow("album"));
                    track.duration = cursor.getInt(cursor.getColumnIndex("duration"));
                    track.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    track.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    cursor.getString(cursor.getColumnIndexOrThrow("date_added"));
                    track.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    foundSongs.add(track);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // A failure during the query or a read is printed and swallowed. Tracks already added
            // to foundSongs before it are still listed.
            e.printStackTrace();
        }
        // songs is emptied first, so another onViewCreated on the same instance lists each track
        // once.
        this.songs.clear();
        this.songs.addAll(foundSongs);

        // Example: two .mp3 rows give a size of 2, so the data layout shows and the task attaches
        // the adapter. Zero rows show the no-data layout, and no adapter is set.
        if (this.songs.size() > 0) {
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            new LoadSongsTask().execute();
        }
        else
        {
            dataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The system re-creates the fragment with this constructor; onViewCreated then takes the host
     * activity.
     */
    public MusicAllFragment() {
    }

    /**
     * Stores the Activity used for the query and the adapter. onViewCreated keeps it instead of
     * taking the host.
     */
    public MusicAllFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * doInBackground returns null at once. The task only moves adapter setup into onPostExecute,
     * which runs on the main thread.
     */
    public class LoadSongsTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);

            // A new adapter is built on each run, so a repeated onViewCreated replaces the
            // previous one.
            adapter = new MusicAdapter(activity, songs);
            musicList.setAdapter(adapter);
        }
    }
}
