/*
 * Shows the device's image files from MediaStore in a three-column grid, most recent datetaken
 * first. onViewCreated starts loader 11 through the LoaderManager, and onCreateLoader builds a
 * CursorLoader on the images table. onLoadFinished copies into folders the path of each row whose
 * file still exists. A non-empty result runs LoadFoldersTask, whose onPostExecute builds a
 * PhotoAdapter over folders and a grid whose span sizes come from HeaderSpanSizeLookup. The static
 * MyApplication.loadPending flag gates which load result is used.
 */
package app.media;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.io.File;
import java.util.ArrayList;

import app.media.list.PhotoAdapter;
import model.VideoItem;

public class VideoFolderFragment extends Fragment
        implements LoaderManager.LoaderCallbacks {
    /**
     * Replaced with a fresh list on each accepted load. The PhotoAdapter is handed whichever list
     * is current when LoadFoldersTask finishes.
     */
    public ArrayList<VideoItem> folders = new ArrayList<>();
    public RecyclerView videoList;
    public TextView noFilesText;
    public PhotoAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.mct_fragment_video_all, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        progressBar = view.findViewById(R.id.mct_progressBar);
        this.videoList = view.findViewById(R.id.mct_rvFolderVideo);
        this.noFilesText = view.findViewById(R.id.mct_tvNoFiles);
        // A loader kept over a re-creation delivers without onCreateLoader, so the flag is set
        // here too.
        MyApplication.loadPending = true;
        // Id 11 names this loader in the fragment's LoaderManager. An existing loader with that id
        // is reused rather than built again, and this fragment receives its callbacks.
        getLoaderManager().initLoader(11, null, this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type hands over the result as Object. The loader built in
        // onCreateLoader yields a Cursor.
        Cursor cursor = (Cursor) data;
        // onViewCreated and onCreateLoader set loadPending and this handler clears it. The first
        // result after each is processed; later deliveries are ignored.
        if (MyApplication.loadPending) {
            MyApplication.loadPending = false;
            this.folders = new ArrayList<>();
            this.folders.clear();
            if (loader != null) {
                // Zero rows skip the walk and show the no-files state directly.
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    do {
                        // Rows without a path, or whose file no longer exists on disk, are dropped.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("_data")) != null
                                && new File(cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow("_data"))).exists()) {
                            VideoItem videoFolder = new VideoItem();
                            // Only the path is set on each VideoItem. The datetaken column matters
                            // only through the sort order.
                            videoFolder.path = cursor
                                    .getString(cursor.getColumnIndexOrThrow("_data"));
                            this.folders.add(videoFolder);
                        }
                    } while (cursor.moveToNext());
                    // If every file is missing, the no-files text shows as for no rows at all.
                    if (this.folders != null && this.folders.size() != 0) {
                        // Example: 5 rows whose files include 2 deleted ones give 3 items and
                        // start the task. If no items survive, the else branch runs.
                        new LoadFoldersTask().execute();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        this.noFilesText.setVisibility(View.VISIBLE);
                        this.videoList.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    this.noFilesText.setVisibility(View.VISIBLE);
                    this.videoList.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * doInBackground returns null at once. The task only moves grid setup into onPostExecute,
     * which runs on the main thread.
     */
    public class LoadFoldersTask extends AsyncTask<Void, Void, String> {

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

            adapter = new PhotoAdapter(getActivity(), folders);

            // HeaderSpanSizeLookup gives view type 1 all three spans and every other item one
            // span. Ordinary items therefore sit three to a row, and a type-1 item fills a row
            // alone.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
            videoList.setLayoutManager(manager);
            videoList.setAdapter(adapter);
        }

        /**
         * Lets HeaderSpanSizeLookup reach the enclosing fragment's adapter. In onPostExecute the
         * adapter field is assigned before the lookup is installed.
         */
        VideoFolderFragment getFragment() {
            return VideoFolderFragment.this;
        }
    }

    /**
     * Nothing is released here. folders and the adapter keep their last data.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Reads each image's file path and date taken. No selection is given, so every row of the
        // images table is returned.
        String[] projection = new String[]{android.provider.MediaStore.Images.ImageColumns.DATA,
                android.provider.MediaStore.Images.ImageColumns.DATE_TAKEN};
        // Marks a fresh load, so onLoadFinished processes this loader's first result.
        MyApplication.loadPending = true;
        return new CursorLoader(
                getActivity(),
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "datetaken DESC");
    }
}
