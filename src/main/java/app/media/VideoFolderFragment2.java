/*
 * Lists the directories that hold videos on shared storage, with a count per directory, using the
 * same grouping as ImageFolderFragment. onViewCreated starts loader 3. onCreateLoader queries
 * MediaStore videos newest first and sets the shared MyApplication.folderLoaderStarted flag.
 * onLoadFinished groups the rows by parent directory into FolderItem entries for a
 * VideoFolderAdapter, then destroys the loader, so later media changes do not reload the list. An
 * empty result shows no empty text and leaves the RecyclerView as it was.
 */
package app.media;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import app.media.list.VideoFolderAdapter;
import model.FolderItem;

import java.io.File;
import java.util.ArrayList;

public class VideoFolderFragment2 extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public RecyclerView recyclerView;
    public VideoFolderAdapter adapter;
    /**
     * Result of the folder search in onLoadFinished; it means something only right after that
     * loop.
     */
    public boolean found;
    public ArrayList<FolderItem> folders = new ArrayList<>();

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String[] projection = {MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_ADDED};
        MyApplication.folderLoaderStarted = true;
        // With no selection, every indexed video is returned. The descending datetaken order makes
        // each folder's first-seen file its newest video.
        return new CursorLoader(getContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

        // Only handle the first result delivered after the loader was created
        if (MyApplication.folderLoaderStarted) {
            MyApplication.folderLoaderStarted = false;
            folders = new ArrayList<>();
            found = false;

            if (loader != null) {
                if (data.getCount() != 0) {

                    folders = new ArrayList<>();
                    try {

                        data.moveToFirst();
                        do {

                            try {
                                // A null path makes new File throw, and a path with no parent
                                // directory throws when parentFile is first used. Both errors are
                                // caught per row, so only that video is skipped.
                                File mFile = new File(data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
                                File parentFile = mFile.getParentFile();

                                int foundAtPost = 0;
                                // found is written on every index, so it ends true only when the
                                // loop broke on a matching absolute path, with foundAtPost holding
                                // that index.
                                for (int i1 = 0; i1 < folders.size(); i1++) {
                                    if (folders.get(i1).path.equals(parentFile.getAbsolutePath())) {
                                        found = true;
                                        foundAtPost = i1;
                                        break;
                                    } else {
                                        found = false;
                                    }
                                }

                                if (found) {
                                    folders.get(foundAtPost).count = folders.get(foundAtPost).count + 1;
                                } else {

                                    // Example: /s/Cam/a.mp4 followed by /s/Cam/b.mp4 gives one
                                    // item with path /s/Cam, name Cam, count 2, and the path of
                                    // a.mp4 stored as its file.
                                    FolderItem item = new FolderItem(parentFile.getAbsolutePath(), parentFile.getName(), data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)), 1, false, String.valueOf(parentFile.lastModified()));
                                    item.bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.BUCKET_ID));
                                    folders.add(item);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        } while (data.moveToNext());

                    } catch (Exception e) {
                        // This is reached only on a failure outside a single row; the folders
                        // gathered up to then are still shown.
                        e.printStackTrace();
                    }

                }


                // With no folders this block is skipped, and the RecyclerView keeps whatever
                // adapter it had.
                if (folders != null && folders.size() != 0) {
                    adapter = new VideoFolderAdapter(getActivity(), folders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                }

                // The id 3 matches the one passed to initLoader in onViewCreated. This call is made after
                // the cursor has been fully read.
                getLoaderManager().destroyLoader(3);
            }
        }
    }

    /**
     * Nothing needs releasing here, because every value read from the cursor was copied into
     * folders.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mct_fragment_video_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The mct_tvNoFiles view that ImageFolderFragment looks up in this same layout is never
        // touched by this fragment.
        recyclerView = view.findViewById(R.id.mct_rvFolderVideo);


        // onCreateLoader ignores the id. The value 3 is paired with the destroyLoader(3) call in
        // onLoadFinished.
        getLoaderManager().initLoader(3, null, this);

    }
}
