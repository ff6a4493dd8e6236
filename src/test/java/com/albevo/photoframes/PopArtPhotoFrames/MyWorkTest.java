/*
 * Checks the My Work screen reached from the home button. It lists the image files in the app's
 * folder on external storage, newest last-modified first. A tap opens SaveActivity with that
 * file's path and a gallery flag, and an empty folder gives an empty list. openFromHome goes
 * through the home screen's click, so the screen is opened with the intent home really sends.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import static com.albevo.photoframes.PopArtPhotoFrames.AppTestSupport.imageFile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** My Work: the saved images, newest first, each opening SaveActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
    private static GalleryActivity openFromHome() {
        SelectImageActivity home = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        home.findViewById(R.id.ana_mywork).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Advancing the main looper by 100 ms gives the list time to fill before its adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return gallery;
    }

    @Test
    public void savedImagesAreListedNewestFirstAndOpen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), FrameConfig.appTag);
        File older = imageFile(folder, "frame_1000.jpg", 20, 20);
        File newer = imageFile(folder, "frame_2000.jpg", 20, 20);
        // Explicit timestamps fix the expected order: 2,000,000 ms is later than 1,000,000 ms, so
        // frame_2000 must sit at position 0 and be the file that opens.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        GalleryActivity gallery = openFromHome();
        RecyclerView list = gallery.findViewById(R.id.galleryList);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent save = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), save.getStringExtra("filepath123"));
        assertEquals("Yes", save.getStringExtra("isfrom_gallery"));
    }

    @Test
    public void emptyFolderListsNothing() {
        RecyclerView list = openFromHome().findViewById(R.id.galleryList);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
