/*
 * Groups the device's .mp3 music files by their parent directory and lists one MusicFolder per
 * directory, with its file count. onViewCreated does all the work in one pass. It sets up two
 * vertical lists and runs a MediaStore query synchronously. It then walks the cursor while
 * building the folder list, closes the cursor, and hands the list to a MusicFolderAdapter with
 * this fragment as its host.
 */
package app.media;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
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

import java.io.File;
import java.util.ArrayList;

import app.media.list.MusicFolderAdapter;
import model.MusicFolder;

public class MusicFolderFragment extends Fragment implements MusicFolderAdapter.Host {
    public RecyclerView musicList;
    public RecyclerView folderList;
    public Activity activity;
    public ProgressBar progressBar;

    /**
     * The system re-creates the fragment with this constructor; onViewCreated then takes the host
     * activity.
     */
    public MusicFolderFragment() {
    }

    public MusicFolderFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mct_fragment_music_folder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A constructor-supplied activity is kept. Otherwise the host is taken, since the layout
        // managers and the query need a Context.
        if (activity == null) {
            activity = getActivity();
        }

        RelativeLayout dataLayout = view.findViewById(R.id.mct_layoutData);
        LinearLayout noDataLayout = view.findViewById(R.id.mct_layoutNoData);
        progressBar = view.findViewById(R.id.mct_progressBar);
        musicList = view.findViewById(R.id.mct_recyclerMusicList);

        musicList.setLayoutManager(new LinearLayoutManager(activity));
        folderList = view.findViewById(R.id.mct_recyclerFolderList);
        this.folderList.setLayoutManager(new LinearLayoutManager(this.activity));

        // Hidden before the scan because the folder list is built synchronously within this
        // method.
        progressBar.setVisibility(View.GONE);

        // No sort order is passed, so folders appear in the order in which the provider returns
        // each folder's first .mp3.
        CursorLoader cursorLoader = new CursorLoader(activity,
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.MediaStore.Audio.Media.DATA,
                        android.provider.MediaStore.Images.ImageColumns.DATE_ADDED},
                "is_music != 0",
                null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        // Group the .mp3 files by their parent folder and count them.
        ArrayList<MusicFolder> musicFolders = new ArrayList<>();
        try {
            // indexOf and contains carry the result of the search below to the code just after it.
            // Each non-matching folder resets contains to false, so it ends true only when the
            // loop breaks on a match.
            int indexOf = 0;
            boolean contains = false;
            // The result of moveToFirst is not checked. On an empty cursor the first read throws,
            // and the catch leaves musicFolders empty. A null cursor likewise ends in the catch.
            cursor.moveToFirst();
            do {
                // A row without a path is skipped, and the scan goes on.
                if (cursor.getString(cursor.getColumnIndexOrThrow(
                        android.provider.MediaStore.Audio.AudioColumns.DATA)) != null
                        && (cursor.getString(cursor.getColumnIndexOrThrow(
                        android.provider.MediaStore.Audio.AudioColumns.DATA)).endsWith(".mp3")
                        || cursor.getString(cursor.getColumnIndexOrThrow(
                        android.provider.MediaStore.Audio.AudioColumns.DATA)).endsWith(".MP3"))) {
                    // The directory holding the file. Its absolute path is the grouping key.
                    File parentFile = new File(cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                    android.provider.MediaStore.Audio.AudioColumns.DATA)))
                            .getParentFile();
                    // Linear search by path. Example: /sdcard/Music/a.mp3, /sdcard/Music/b.mp3 and
                    // then /sdcard/Dl/c.MP3 give Music with songCount 2 and Dl with songCount 1.
                    for (int i = 0; i < musicFolders.size(); i++) {
                        if (musicFolders.get(i).path.equals(parentFile.getAbsolutePath())) {
                            indexOf = i;
                            contains = true;
                            break;
                        }
                        contains = false;
                    }

                    if (contains) {
                        musicFolders.get(indexOf).songCount = musicFolders.get(indexOf).songCount + 1;
                    } else {
                        MusicFolder audioFolder = new MusicFolder();
                        // name is the last path segment, for example Music for /sdcard/Music.
                        audioFolder.path = parentFile.getAbsolutePath();
                        audioFolder.name = parentFile.getName();
                        audioFolder.songCount = 1;
                        String.valueOf(parentFile.lastModified());
                        musicFolders.add(audioFolder);
                    }
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            // Any exception ends the scan. Folders counted up to that row are still shown.
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        // This fragment is passed as the adapter's MusicFolderAdapter.Host.
        this.folderList.setAdapter(new MusicFolderAdapter(activity, musicFolders, this));
    }
}
