/*
 * Lists the directories that hold images on shared storage, with how many images each one holds.
 * onViewCreated sets MyApplication.folderLoaderStarted and starts a CursorLoader over MediaStore
 * images sorted newest first. onLoadFinished runs only while that static flag is set. It groups
 * the rows by the parent directory of each file path into FolderItem entries and shows them
 * through a PhotoFolderAdapter, or shows the no-files text when none was found.
 * VideoFolderFragment2 sets and clears the same flag.
 */
package app.media;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import app.media.list.PhotoFolderAdapter;
import model.FolderItem;

import java.io.File;
import java.util.ArrayList;

public class ImageFolderFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public RecyclerView recyclerView;
    public PhotoFolderAdapter adapter;
    public TextView emptyView;

    public ArrayList<FolderItem> folders = new ArrayList<>();
    /**
     * Result of the folder search in onLoadFinished; it means something only right after that
     * loop.
     */
    public boolean found;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mct_fragment_video_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.mct_rvFolderVideo);
        emptyView = view.findViewById(R.id.mct_tvNoFiles);

        // A loader kept over a re-creation delivers without onCreateLoader, so the flag is set
        // here too.
        MyApplication.folderLoaderStarted = true;
        // The id 22 keys this loader in the fragment's LoaderManager. onCreateLoader ignores the
        // id, and this fragment never destroys the loader.
        getLoaderManager().initLoader(22, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String[] projection = {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};

        // The flag is set here and in onViewCreated so that onLoadFinished accepts one delivery per
        // created loader or view. CursorLoader delivers again when the content changes, and those
        // later results are dropped.
        MyApplication.folderLoaderStarted = true;
        // With no selection, every indexed image is returned. The descending datetaken order
        // decides both the order of the folders and which file each folder meets first.
        return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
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
                                // A null path makes new File throw. A path with no directory part
                                // gives a null parent, which throws when it is used. In both cases
                                // the catch below skips only that row.
                                File mFile = new File(data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
                                File parentFile = mFile.getParentFile();
                                int foundAtPost = 0;
                                // found is reset on every miss, so it ends true only when the loop
                                // broke on a matching absolute path, with foundAtPost holding that
                                // index.
                                for (int i1 = 0; i1 < folders.size(); i1++) {
                                    if (folders.get(i1).path.equals(parentFile.getAbsolutePath())) {
                                        found = true;
                                        foundAtPost = i1;
                                        break;
                                    }
                                    found = false;
                                }

                                // Example: /s/A/1.jpg, /s/B/2.jpg, /s/A/3.jpg give folder A with
                                // count 2 and folder B with count 1, and A is listed first.
                                if (found) {
                                    folders.get(foundAtPost).count = folders.get(foundAtPost).count + 1;
                                } else {
                                    // A new folder starts at count 1 with the path of its first
                                    // row, which is the newest image under the sort. It also takes
                                    // the directory's lastModified value as a string.
                                    FolderItem item = new FolderItem(parentFile.getAbsolutePath(), parentFile.getName(), data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)), 1, false, String.valueOf(parentFile.lastModified()));
                                    item.bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
                                    folders.add(item);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } while (data.moveToNext());

                    } catch (Exception e) {
                        // A failure outside a single row ends the walk, but the folders gathered
                        // so far are kept.
                        e.printStackTrace();
                    }
                }

                if (folders != null && folders.size() > 0) {
                    adapter = new PhotoFolderAdapter(getActivity(), folders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Nothing needs releasing here, because onLoadFinished copies what it needs into folders and
     * keeps no reference to the cursor.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }
}
