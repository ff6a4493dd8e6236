/*
 * Static helpers for the Robolectric tests. imageFile writes small PNGs for the editor to load,
 * waitUntil drives the main looper while background threads finish, and field reads private state
 * through reflection. waitForPhoto combines these to wait until the editor's filterSourceBitmap
 * has changed and Glide's load into the photo view has completed.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** What the job tests share: small image files, waiting for Glide's threads, editor state. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /** A PNG, left half red and right half blue. */
    static File imageFile(File dir, String name, int width, int height) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Columns left of width / 2 are red and the rest are blue. With a width of 40,
                // columns 0 to 19 are red and columns 20 to 39 are blue.
                image.setRGB(x, y, x < width / 2 ? 0xff0000 : 0x0000ff);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    static File imageFile(String name, int width, int height) throws IOException {
        return imageFile(RuntimeEnvironment.getApplication().getCacheDir(), name, width, height);
    }

    /** Runs the main looper, leaving Glide's and AsyncTask's threads time, until it holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Runs up to 500 rounds of idling plus a 10 ms sleep, roughly five seconds, before the
        // final check fails with "timed out".
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Whether the Glide load into view has finished. */
    static boolean glideDone(ImageView view) {
        // The view's tag is treated as Glide's Request. Any other tag, or no tag, counts as not
        // finished.
        return view.getTag() instanceof Request && ((Request) view.getTag()).isComplete();
    }

    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        // Walks up the superclasses, so a field declared in a parent class is found too, such as
        // StickerView's fields on a TextStickerView.
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    static Intent editorIntent(File photo) {
        // Opens the editor with frame_2 and the photo's path under the extra keys the editor
        // reads.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Drawable", R.drawable.frame_2).putExtra("imageUri", photo.getAbsolutePath());
    }

    /** Waits until the editor's photo has loaded anew: Glide's view load and loadPhoto's listener. */
    static void waitForPhoto(final MainActivity editor, final Object previous) throws Exception {
        final ImageView photo = editor.findViewById(R.id.anaPhoto);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Object source = field(editor, "filterSourceBitmap");
                // Comparing with previous by identity tells a new load apart from the bitmap
                // already there. A previous of null accepts any first load.
                return source != null && source != previous && glideDone(photo);
            }
        });
    }
}
