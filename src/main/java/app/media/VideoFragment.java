/*
 * Lists the videos on shared storage whose files still exist, showing a thumbnail, name, size,
 * date and duration, with native ad rows mixed in. onViewCreated sets
 * MyApplication.videoLoaderStarted and starts loader 11. onLoadFinished copies the first delivery
 * into VideoItem objects, destroys the loader once a non-empty cursor has been read, and runs
 * VideoLoadTask, whose onPostExecute builds a VideoAdapter on the main thread. The adapter keeps
 * the plain video list plus a second list where null entries mark ad slots, and it maps each tap
 * back to the plain list before calling onVideoClick.
 */
package app.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import callbacks.VideoAdCallback;
import listener.VideoSelectionListener;
import model.VideoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, VideoSelectionListener {
    public RecyclerView recyclerView;
    /**
     * Filled from the cursor in onLoadFinished and read by VideoLoadTask when it builds the
     * adapter. It holds only videos, never ad slots.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public ProgressBar progressBar;
    public TextView emptyView;
    public VideoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mct_fragment_video_all, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.mct_progressBar);
        recyclerView = view.findViewById(R.id.mct_rvFolderVideo);
        emptyView = view.findViewById(R.id.mct_tvNoFiles);

        // A loader kept over a re-creation delivers without onCreateLoader, so the flag is set
        // here too.
        MyApplication.videoLoaderStarted = true;
        getLoaderManager().initLoader(11, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // DURATION is in milliseconds, which is what formatDuration expects.
        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.DURATION};
        // This flag plays the same role as folderLoaderStarted in the folder fragments: only the
        // first delivery after creation, or after the view is made, is handled.
        MyApplication.videoLoaderStarted = true;
        // The hosting activity is the context. With no selection, every indexed video is returned,
        // newest first by datetaken.
        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Only handle the first result delivered after the loader was created
        if (MyApplication.videoLoaderStarted) {
            MyApplication.videoLoaderStarted = false;
            videos = new ArrayList<>();
            videos.clear();

            if (loader != null) {

                // An empty cursor goes straight to the empty state, and in that case the loader is
                // not destroyed.
                if (data.getCount() != 0) {

                    data.moveToFirst();
                    do {
                        // Rows without a path, or whose file is no longer on disk, are left out of
                        // the list.
                        if (data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)) != null
                                && new File(data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA))).exists()) {
                            VideoItem item = new VideoItem();
                            // Date and size stay as the cursor's strings here and are parsed only
                            // when a row is bound.
                            item.dateTaken = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_TAKEN));
                            item.name = new File(data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA))).getName();
                            item.size = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                            item.path = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                            item.duration = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                            videos.add(item);
                        }
                    } while (data.moveToNext());

                    // The exists filter above can leave the list empty even when the cursor had
                    // rows, so this check is needed as well.
                    if (videos!=null && videos.size()!=0) {
                         // The task does no background work; it only moves building the adapter
                         // into its onPostExecute, which runs on the main thread.
                         new VideoLoadTask().execute();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    // The id 11 matches the one given to initLoader in onViewCreated. This call is made
                    // only after the cursor has been fully read.
                    getLoaderManager().destroyLoader(11);
                }else {
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Nothing needs releasing here, because each VideoItem was copied out of the cursor in
     * onLoadFinished.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    public void onVideoClick(ArrayList<VideoItem> videos, String uri, int position) {
        // The ad-free list and the index within it are handed, together with this fragment, to a
        // VideoAdCallback passed to AdManager's interstitial call.
        AdManager.getInstance(getActivity()).callInterstitialAd(new VideoAdCallback(this, videos, position));
    }

    /**
     * items is built once in the constructor. Positions, view types and counts all come from
     * items, so later changes to the videos list do not show up in the adapter.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        /**
         * The caller's list itself, used only to turn a tap into an index that has no ad slots in
         * it.
         */
        public ArrayList<VideoItem> videos;
        public VideoSelectionListener listener;
        // Videos with null entries marking native ad slots
        public ArrayList<VideoItem> items;

        public VideoAdapter(Activity activity, ArrayList<VideoItem> videos, VideoSelectionListener listener) {
            this.activity = activity;
            this.items = new ArrayList<>();
            this.videos = new ArrayList<>();
            this.videos = videos;
            this.listener = listener;

            // The number of videos between ad slots, read from the app's response data. It must
            // not be zero, because it divides i below once there are two or more videos.
            int ads_show_offset = MyApplication.dataProvider.getResponseData(activity).getListNativeAfterCount();

            // Example with offset 3 and seven videos v0 to v6: items becomes v0 v1 v2 null v3 v4
            // v5 null v6, nine rows with ads at positions 3 and 7.
            for (int i = 0; i < videos.size(); i++) {
                if (i != 0 && i % ads_show_offset == 0) {
                    items.add(null);
                }
                items.add(videos.get(i));
            }

            // A list too short to reach an ad slot still gets one ad at the end. With offset 3 and
            // two or three videos, items ends in null, and an empty videos list gives a single ad
            // row.
            if (ads_show_offset >= items.size()) {
                items.add(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 is an ad slot, since getItemViewType returns 1 for null entries.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_banner_list, parent, false);
                return new AdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mct_item_video, parent, false);
                return new VideoViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) != null) {
                return 0;
            } else return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (getItemViewType(position) == 1) {
                AdViewHolder adHolder = (AdViewHolder) holder;
                // The ad is requested again on every bind, including when a recycled ad row
                // scrolls back into view.
                AdManager.getInstance(activity).callListNative(adHolder.adContainer);
            } else {
                final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                // Glide is given the file path string and shows the placeholder until its load
                // finishes.
                Glide.with(activity).load(items.get(position).path).placeholder(R.drawable.mct_img_placeholder).into(videoHolder.thumbView);
                videoHolder.nameView.setText(items.get(position).name);

                try {
                    // A null size shows as 0 B. A value that does not parse as a long throws
                    // inside the try and leaves the size text as it was.
                    if (items.get(position).size == null) {
                        videoHolder.sizeView.setText(formatSize(0));
                    } else {
                        videoHolder.sizeView.setText(formatSize(Long.parseLong(items.get(position).size)));
                    }
                } catch (Exception ignored) {
                }

                try {
                    // dateTaken is read as milliseconds since the epoch. A null or non-numeric
                    // value clears the date text.
                    long time = Long.parseLong(items.get(position).dateTaken);
                    Date date = new Date(time);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    String stringDate = dateFormat.format(date);
                    videoHolder.dateView.setText("(" + stringDate + ")");
                } catch (Exception e) {
                    e.getMessage();
                    videoHolder.dateView.setText("");
                }

                try {
                    // A null duration shows 00:00, without the hours field that formatDuration
                    // adds for real values.
                    if (items.get(position).duration == null) {
                        videoHolder.durationView.setText("00:00");
                    } else {
                        videoHolder.durationView.setText(formatDuration(items.get(position).duration));
                    }
                } catch (Exception ignored) {
                }

                videoHolder.openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // videos.indexOf maps the adapter position to the ad-free list. In the
                        // offset-3 example, position 4 holds v3 and gives index 3. The position is
                        // the one captured when this row was bound.
                        listener.onVideoClick(videos, items.get(position).path, videos.indexOf(items.get(position)));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // This count includes ad slots, so it is larger than videos.size whenever a null was
            // added.
            return items.size();
        }

        @SuppressLint("DefaultLocale")
        public final String formatDuration(Long duration) {
            // Splits the milliseconds into hours, then the minutes and seconds left over. For
            // example, 3725000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, so 01:02:05.
            // Hours are not capped at 24.
            return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        }

        public String formatSize(long size) {
            // Values under 1024, negatives included, print as plain bytes without the Size: prefix
            // that larger values get.
            if (size < 1024)
                return size + " B";
            // z is the index of the highest set bit divided by 10, which is the power of 1024 to
            // use. For 1536 the top bit is at 10, so z = 1, 1536 / 1024 = 1.5, and the result is
            // Size: 1.5 KB. The space at index 0 of the unit string is never reached, because the
            // branch above handles values below 1024.
            int z = (63 - Long.numberOfLeadingZeros(size)) / 10;
            return "Size: ".concat(String.format("%.1f %sB", (double) size / (1L << (z * 10)), " KMGTPE".charAt(z)));
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;
            public TextView nameView;
            public TextView sizeView;
            public TextView dateView;
            public TextView durationView;
            public TextView openButton;

            public VideoViewHolder(View itemView) {
                super(itemView);

                thumbView = itemView.findViewById(R.id.mct_ivThumb);
                nameView = itemView.findViewById(R.id.mct_tvFolderName);
                sizeView = itemView.findViewById(R.id.mct_tvSize);
                dateView = itemView.findViewById(R.id.mct_tvDate);
                durationView = itemView.findViewById(R.id.mct_tvDuration);
                openButton = itemView.findViewById(R.id.mct_txtOpen);
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout adContainer;

            public AdViewHolder(View itemView) {
                super(itemView);
                // The container that AdManager.callListNative fills with the native ad in
                // onBindViewHolder.
                adContainer = itemView.findViewById(R.id.ad_native_banner);
            }
        }
    }

    /**
     * A raw AsyncTask used only for its main-thread callback; doInBackground does nothing and
     * returns null.
     */
    public class VideoLoadTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Object[] objects) {
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // The null result passes the String cast, because casting null never fails.
            super.onPostExecute((String) o);
            // The progress bar is hidden here, or in onLoadFinished when there is no video to list.
            progressBar.setVisibility(View.GONE);
            // The adapter is built from the videos field as it stands when this runs, with this
            // fragment as the click listener.
            adapter = new VideoAdapter(getActivity(), videos, VideoFragment.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }
}
