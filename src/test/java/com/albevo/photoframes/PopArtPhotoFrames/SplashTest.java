/*
 * Starts whatever activity the manifest declares as launcher, without naming it, and checks its
 * permission flow. On creation it must request write storage, camera and read storage together
 * under code 1. If all three are granted it opens the home screen and finishes; if they are denied
 * it finishes without opening anything. launch resolves the launcher and checks the request, and
 * answer replays the user's reply with the same result for every permission.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The start job: the manifest's launcher activity asks for permissions, then opens home. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * assertArrayEquals compares element by element, so this order must match the order of the
     * activity's request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher's class name comes from the launch intent and is loaded reflectively, hence
        // the unchecked cast.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        return activity;
    }

    private static void answer(Activity activity, int result) {
        // Calls the result callback directly, with one result per requested permission and the
        // same result for all three.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{result, result, result});
    }

    @Test
    public void launcherReachesHomeScreenWhenPermissionsGranted() throws Exception {
        Activity splash = launch();
        answer(splash, PackageManager.PERMISSION_GRANTED);
        // Advancing three seconds of looper time lets any delayed start of the home screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println("Reached the home screen: " + next.getComponent().getShortClassName());
    }

    @Test
    public void denialClosesSplashAndOpensNothing() throws Exception {
        Activity splash = launch();
        answer(splash, PackageManager.PERMISSION_DENIED);
        // Six seconds, twice the wait used when permissions are granted, shows that no delayed
        // start comes later either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
