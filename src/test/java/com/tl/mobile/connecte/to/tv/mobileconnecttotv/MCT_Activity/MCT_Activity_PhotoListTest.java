/*
 * Seeds image rows backed by real files in a temporary folder and checks both tabs of
 * MCT_Activity_PhotoList. The all-photos tab is a three-column grid with an ad row spanning it.
 * The folder tab shows counts and opens MCT_Activity_FolderPhotoList by bucket id. The test then
 * re-creates the activity and waits until both restored tabs have adapters again.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_VideoListTest.text;
import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.add;
import static com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.List;

import app.media.ImageFolderFragment;
import app.media.VideoFolderFragment;

@RunWith(RobolectricTestRunner.class)
public class MCT_Activity_PhotoListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each row's _data points to a real file created under the temporary root, and
     * bucket_display_name is the directory name that the folder list shows.
     */
    void photo(String dir, String name, long taken, String bucket) throws Exception {
        new File(folder.getRoot(), dir).mkdirs();
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", folder.newFile(dir + "/" + name).getPath(),
                "datetaken", taken, "bucket_id", bucket, "bucket_display_name", dir);
    }

    @Test
    public void listsPhotosAndFoldersAndOpensAFolderByItsBucket() throws Exception {
        MediaTestSupport.setUp();
        // Pictures gets one photo and DCIM two, with bucket ids p and d.
        photo("Pictures", "p1.jpg", 3, "p");
        photo("DCIM", "p2.jpg", 2, "d");
        photo("DCIM", "p3.jpg", 1, "d");

        ActivityController<MCT_Activity_PhotoList> controller = Robolectric.buildActivity(MCT_Activity_PhotoList.class).setup();
        MCT_Activity_PhotoList activity = controller.get();
        // The all-photos tab is a VideoFolderFragment, so its grid is reached through videoList.
        MCT_Activity_PhotoList.PhotoPagerAdapter pages = (MCT_Activity_PhotoList.PhotoPagerAdapter) activity.viewPager.getAdapter();
        VideoFolderFragment all = pages.allPhotosFragment;
        ImageFolderFragment folders = pages.folderPhotosFragment;
        waitFor(() -> all.adapter != null && folders.adapter != null);

        // three photos and one trailing ad row spanning the grid's three columns
        assertEquals(4, all.adapter.getItemCount());
        // Position 3 is the ad row after the three photos; a span size of 3 makes it fill a whole
        // grid row.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) all.videoList.getLayoutManager()).getSpanSizeLookup().getSpanSize(3));

        assertEquals(3, folders.adapter.getItemCount());
        assertEquals("Pictures", text(folders.recyclerView, 0, R.id.mct_tvFolderName));
        // The count is singular for one photo and plural for two: 1 Image, 2 Images.
        assertEquals("1 Image", text(folders.recyclerView, 0, R.id.mct_tvImageCount));
        assertEquals("2 Images", text(folders.recyclerView, 1, R.id.mct_tvImageCount));

        // Tapping the DCIM folder passes its bucket id d under BUCKET_ID, not its display name.
        folders.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mct_cvFolder).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MCT_Activity_FolderPhotoList.class.getName(), open.getComponent().getClassName());
        assertEquals("d", open.getStringExtra(MediaStore.Images.Media.BUCKET_ID));

        // Re-created (rotation), the restored tabs show the loaders' results again.
        List<Fragment> restored = controller.recreate().get().getSupportFragmentManager().getFragments();
        // The restored fragments are read by index in tab order: all photos first, folders second.
        waitFor(() -> ((VideoFolderFragment) restored.get(0)).adapter != null && ((ImageFolderFragment) restored.get(1)).adapter != null);
    }
}
