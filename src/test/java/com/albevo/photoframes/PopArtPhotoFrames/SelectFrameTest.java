/*
 * Checks the frame chooser when it is opened with an image path. It shows 27 frame thumbnails, and
 * a tapped thumbnail becomes the large preview. The next menu item starts MainActivity with the
 * same image path and the chosen frame's drawable id, and the home menu item finishes the
 * activity. open builds the activity and waits for the thumbnails, and next is the shared check of
 * the editor intent.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Choosing a frame: the thumbnails, the preview, "next" to the editor and Up. */
@RunWith(RobolectricTestRunner.class)
public class SelectFrameTest {
    private SelectFrameActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFrameActivity.class)
                .putExtra("imageUri", "/photos/picked.png");
        SelectFrameActivity activity = Robolectric.buildActivity(SelectFrameActivity.class, intent).setup().get();
        // Lets posted work run, so the thumbnail view holders exist before
        // findViewHolderForAdapterPosition is called; otherwise that call could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Clicks the next menu item and checks that the editor intent keeps the image path. It returns
     * the intent so each test can check which frame was sent.
     */
    private static Intent next(SelectFrameActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.next);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/photos/picked.png", editor.getStringExtra("imageUri"));
        return editor;
    }

    @Test
    public void tappedFrameIsPreviewedAndSentToTheEditor() {
        SelectFrameActivity activity = open();
        RecyclerView thumbnails = activity.findViewById(R.id.mRecycleview);
        assertEquals(27, thumbnails.getAdapter().getItemCount());
        // Position 2 is the third thumbnail, so both the preview and the editor must get frame_3.
        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageView preview = activity.findViewById(R.id.Frame);
        assertEquals(R.drawable.frame_3, shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.frame_3, next(activity).getIntExtra("Drawable", 0));
    }

    @Test
    public void withoutATapTheFirstFrameIsSentAndUpGoesBack() {
        SelectFrameActivity activity = open();
        // With no tap, the frame sent is frame_1, the first in the list.
        assertEquals(R.drawable.frame_1, next(activity).getIntExtra("Drawable", 0));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
