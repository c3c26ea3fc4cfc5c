/*
 * Searches an online video service through a Retrofit client and shows the results in a
 * three-column grid. It fetches further pages as the user scrolls to the end. onCreate seeds the
 * search box with "Nature" and loads it, and after that every text edit calls loadVideos, which
 * starts again from page 1 with a fresh videos list. The identity of that list marks the current
 * search, so answers to older searches are dropped. The scroll listener shares page, loading and
 * gridLayoutManager with loadVideos, and it passes next-page answers to VideoOnlineCallback.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.VideoListAdapter;
import app.ui.callbacks.FullScreenActivity;
import app.ui.callbacks.VideoOnlineCallback;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_VideoApi.MCT_PexelClient;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_VideoApi.MCT_PexelDataService;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;

import interstitial.InterstitialAdCallback;

import model.VideoOnlineResponse;

import utils.ScreenRoutingChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MCT_Activity_VideoOnline extends FullScreenActivity {
    public GridLayoutManager gridLayoutManager;
    public EditText searchField;
    public TextView noVideosText;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public ProgressBar progressBar;
    /**
     * loadVideos replaces this list rather than clearing it, and the callbacks compare against it
     * by reference to tell whether their search is still the current one.
     */
    public ArrayList<VideoOnlineResponse.VideoEntry> videos = new ArrayList<>();
    /**
     * Page number sent with every request. A new search resets it to 1; it is incremented just
     * before each next-page request.
     */
    public int page = 1;
    public int firstVisiblePosition;
    public int visibleCount;
    public int lastVisiblePosition;
    /**
     * A drag gesture sets this and a next-page request clears it, so each drag can trigger at most
     * one next-page request however often onScrolled fires.
     */
    public Boolean loading = false;

    public static final int defaultValue = 0;

    /**
     * Back is not passed to super; what happens next is left to AdManager with this callback.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).callBackInterstitialAd(new InterstitialAdCallback(this, 8));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_video_online);
        ScreenRoutingChecks.setupToolbar(this, "Video Online");
        findViewById(R.id.mct_ivHelp).setVisibility(View.VISIBLE);
        findViewById(R.id.mct_ivCast).setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.mct_rvVideoOnline);
        noVideosText = findViewById(R.id.mct_tvNoVideos);
        searchField = findViewById(R.id.mct_etSearch);
        progressBar = findViewById(R.id.mct_progressBar);
        String videoName = "Nature";
        // The text is set before the watcher is added, so this seed value does not start a second
        // load.
        searchField.setText(videoName);
        loadVideos(videoName);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new search. A search still in flight is ignored when it
                // answers, because loadVideos has already replaced videos.
                loadVideos(s.toString());
            }

            @Override
            public void afterTextChanged(Editable textChange) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recycle, int state) {
                // onScrolled also runs after layout changes, but only a user drag arms loading, so
                // those calls never fetch a page.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    loading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recycle, int dx, int dy) {
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                // Despite its name, this holds the adapter's total item count, which the
                // end-of-list test compares against.
                lastVisiblePosition = gridLayoutManager.getItemCount();
                visibleCount = gridLayoutManager.getChildCount();
                if (loading) {
                    // end of the list reached: request the next page
                    if (firstVisiblePosition + visibleCount == lastVisiblePosition) {
                        loading = false;
                        // page is raised before the request, so the first scroll to the end after
                        // a search asks for page 2. Example: with 80 items loaded, a first visible
                        // position of 68 and 12 children shown, 68 + 12 = 80 matches the count.
                        page++;
                        MCT_PexelDataService apiService = MCT_PexelClient.getClient().create(MCT_PexelDataService.class);
                        if (searchField.getText().toString().trim() != null && !searchField.getText().toString().trim().isEmpty()) {
                            String video_name = searchField.getText().toString().trim();
                            // This uses the same query text and page size of 80 as the first
                            // request. The answer goes to VideoOnlineCallback rather than through
                            // the stale-result check in loadVideos.
                            Call<VideoOnlineResponse> call = apiService.getPexels(video_name, page, 80);
                            call.enqueue(new VideoOnlineCallback(MCT_Activity_VideoOnline.this));
                            return;
                        }
                        // When the search box is blank at the end of the list, no request is made;
                        // the grid is hidden and the message is shown instead.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noVideosText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Starts a search for videoName from the first page. A null or empty name hides the
     * list and shows the message without a request. A non-empty result builds a new adapter and
     * layout manager.
     */
    public void loadVideos(String videoName) {
        // The list is replaced before the empty check, so even an emptied search box makes answers
        // to earlier searches stale.
        videos = new ArrayList<>();
        MCT_PexelDataService apiService = MCT_PexelClient.getClient().create(MCT_PexelDataService.class);
        if (videoName == null || videoName.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noVideosText.setVisibility(View.VISIBLE);
            return;
        }

        page = 1;
        // Once a newer search has replaced this search's list, its answer is dropped.
        final ArrayList<VideoOnlineResponse.VideoEntry> results = videos;
        Call<VideoOnlineResponse> call = apiService.getPexels(videoName, page, 80);
        call.enqueue(new Callback<VideoOnlineResponse>() {
            @Override
            public void onResponse(Call<VideoOnlineResponse> call, Response<VideoOnlineResponse> response) {
                if (results != videos) {
                    return;
                }

                progressBar.setVisibility(View.GONE);
                try {
                    // A null body makes the response.body() calls throw NullPointerException, and
                    // the catch below turns that into the no-videos message.
                    if (response.body().getVideos() != null && response.body().getVideos().size() > 0) {
                        videos.addAll(response.body().getVideos());
                        // Each search builds a new adapter and layout manager, so the scroll
                        // listener always reads the layout manager of the current grid.
                        adapter = new VideoListAdapter(MCT_Activity_VideoOnline.this, videos);
                        gridLayoutManager = new GridLayoutManager(MCT_Activity_VideoOnline.this, 3);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Items of view type 1 span all three columns as a full row, and
                                // other types fill one cell each. For example, three videos share
                                // a row while a type-1 item takes a row alone.
                                if (adapter.getItemViewType(position) == 1) {
                                    return 3;
                                }
                                return 1;
                            }
                        });
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        noVideosText.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noVideosText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                    ignored.getMessage();
                    recyclerView.setVisibility(View.GONE);
                    noVideosText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<VideoOnlineResponse> call, Throwable t) {
                // A failed search shows the same message as an empty result.
                t.getMessage();
                if (results != videos) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noVideosText.setVisibility(View.VISIBLE);
            }
        });
    }
}
