/*
 * Fills the online video screen from a Retrofit response. The progress bar is hidden first. A
 * non-empty video list goes to the adapter and the list is shown. An empty or missing list, any
 * exception or a failed call shows the no-videos text instead.
 */
package app.ui.callbacks;

import android.view.View;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoOnline;

import java.util.ArrayList;

import model.VideoOnlineResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoOnlineCallback implements Callback<VideoOnlineResponse> {
    public final MCT_Activity_VideoOnline activity;

    public VideoOnlineCallback(MCT_Activity_VideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoOnlineResponse> call, Response<VideoOnlineResponse> response) {
        activity.progressBar.setVisibility(View.GONE);

        try {
            // A null body throws NullPointerException here, which the catch turns into the
            // no-videos view.
            if (response.body().getVideos() != null) {
                if (response.body().getVideos().size() > 0) {
                    // The list is cast to a raw ArrayList, so it must be one at runtime or the
                    // cast throws into the catch.
                    activity.adapter.setVideos((ArrayList) response.body().getVideos());
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.noVideosText.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.noVideosText.setVisibility(View.VISIBLE);
                }
            } else {
                activity.recyclerView.setVisibility(View.GONE);
                activity.noVideosText.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
            e.getMessage();
            activity.recyclerView.setVisibility(View.GONE);
            activity.noVideosText.setVisibility(View.VISIBLE);
            return;
        }


    }

    @Override
    public void onFailure(Call<VideoOnlineResponse> call, Throwable t) {
        t.getMessage();
        // Ends in the same state as an empty list, with the progress bar hidden as well.
        activity.progressBar.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
        activity.noVideosText.setVisibility(View.VISIBLE);
    }
}
