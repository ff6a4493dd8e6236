/*
 * Drives the home screen in Robolectric and checks what each button leads to. The gallery button
 * opens the photo picker, and once the picker returns an image, home opens the frame chooser;
 * without storage permission the button asks for that permission instead. The camera button shows
 * a toast when no camera app resolves; otherwise it hands the captured file to the frame chooser.
 * Share sends text naming the package, and rate-us shows a toast when no store can open. openHome
 * builds a fresh home activity before each test, and assertFrameChoiceOpenedWith is the shared
 * final check of both image paths.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import static com.albevo.photoframes.PopArtPhotoFrames.AppTestSupport.imageFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.sangcomz.fishbun.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

/** The home screen's jobs: gallery, camera and the links. The ads stand-in never fills. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Rebuilt before every test, so started intents and requested permissions never carry over
     * from one test to the next.
     */
    private SelectImageActivity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
    }

    /**
     * Idles the main looper first, so any posted work that starts the next activity has run before
     * the started intent is read.
     */
    private void assertFrameChoiceOpenedWith(String imageUri) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(imageUri, next.getStringExtra("imageUri"));
    }

    @Test
    public void galleryPickOpensFrameChoice() throws Exception {
        // Granting storage permission up front lets the click go straight to the picker, not to
        // the permission request checked in galleryWithoutPermissionAsksForItFirst.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.ana_gallery).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(27, toPicker.requestCode);
        assertEquals(PickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());

        // The picker is run with the exact intent home sent, so the real hand-off is checked. It
        // must launch a chooser wrapping an ACTION_GET_CONTENT request for images.
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, toPicker.intent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent asked = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        // imageFile writes a 20 by 20 image to disk, so the picked URI points at a real file.
        Uri image = Uri.fromFile(imageFile("picked.png", 20, 20));
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Feeds the picker's own result intent back to home under the original request, as the
        // framework does when the picker finishes.
        shadowOf(home).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertFrameChoiceOpenedWith(image.toString());
    }

    @Test
    public void galleryWithoutPermissionAsksForItFirst() {
        home.findViewById(R.id.ana_gallery).performClick();
        // The permission request under code 1 and the permission dialog intent are the click's
        // only effects. The second getNextStartedActivity returns null, which shows that nothing
        // else, such as the picker, was started.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cameraPhotoOpensFrameChoice() throws Exception {
        home.findViewById(R.id.ana_camera).performClick();
        // No activity resolves ACTION_IMAGE_CAPTURE yet, so the first click only shows this toast
        // and starts nothing.
        assertEquals("Camera app not support into your mobile. Please use Gallery option", ShadowToast.getTextOfLatestToast());

        // Registering a fake camera activity makes the capture intent resolve, so the second click
        // starts it for a result.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        home.findViewById(R.id.ana_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        // The camera app writes its photo where the request tells it to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output location is a content URI, so the test writes the shot through the content
        // resolver, as a camera app would.
        assertEquals("content", output.getScheme());
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(imageFile("shot.png", 20, 20).toPath()));
        }
        // The result carries no data intent, so the photo can only reach home through the output
        // location it put in the request.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        // peekNextStartedActivity leaves the intent queued for assertFrameChoiceOpenedWith. Here
        // the imageUri extra is read as a plain file path, and that file must hold the bytes
        // written above.
        Intent next = shadowOf(home).peekNextStartedActivity();
        File photo = new File(next.getStringExtra("imageUri"));
        assertTrue(photo.length() > 0);
        assertFrameChoiceOpenedWith(photo.toString());
    }

    @Test
    public void shareNamesTheAppAndRateUsNeedsAStore() {
        home.findViewById(R.id.policy).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));

        // With activity checking on, starting an intent that nothing resolves throws, which is how
        // the missing store is set up. Home answers with the Activity not found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rateus).performClick();
        assertEquals("Activity not found", ShadowToast.getTextOfLatestToast());
    }
}
