/*
 * Replacement for a photo picker library (not served by any registry here), under the short
 * names the app calls: the storage permission check and request, and a photo from the camera app
 * written to a new file shared through the support library FileProvider.
 */
package pl.aprilapps.easyphotopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class b {
    /** Where a photo came from. */
    public enum b_2 {
        CAMERA_IMAGE
    }

    private static final int CAMERA_REQUEST = 4972;
    private static final String PREFS = "easyphotopicker", KEY_PHOTO = "last_camera_photo", KEY_TYPE = "type";

    /** Whether the storage permission is still missing. */
    public static boolean a(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the storage permission with requestCode when it is missing; true when it asked. */
    public static boolean a(Activity activity, int requestCode) {
        if (!a(activity)) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the camera app for a photo into a new file; false when no camera app can take it. */
    public static boolean b(Activity activity, int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            File dir = new File(activity.getCacheDir(), "camera");
            dir.mkdirs();
            File photo = File.createTempFile("camera_", ".jpg", dir);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            prefs(activity).edit().putString(KEY_PHOTO, photo.getAbsolutePath()).putInt(KEY_TYPE, type).apply();
            activity.startActivityForResult(intent, CAMERA_REQUEST);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file of the last camera request, or null. */
    public static File b(Context context) {
        String path = prefs(context).getString(KEY_PHOTO, null);
        return path == null ? null : new File(path);
    }

    /** Handles the result of its own camera request; other requests are left alone. */
    public static void a(int requestCode, int resultCode, Intent data, Activity activity, a callbacks) {
        if (requestCode != CAMERA_REQUEST) {
            return;
        }
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        File photo = b(activity);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.a(b_2.CAMERA_IMAGE, type);
        } else if (photo == null || photo.length() == 0) {
            callbacks.a(new IOException("The camera app wrote no photo"), b_2.CAMERA_IMAGE, type);
        } else {
            callbacks.a(Collections.singletonList(photo), b_2.CAMERA_IMAGE, type);
        }
    }
}
