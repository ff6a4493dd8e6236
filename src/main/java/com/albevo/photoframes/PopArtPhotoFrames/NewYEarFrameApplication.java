package com.albevo.photoframes.PopArtPhotoFrames;

import android.app.Application;

/**
 * The application class. Splash records here whether the storage and camera permissions are held.
 */
public class NewYEarFrameApplication extends Application {
    public static boolean permissionsGranted = false;
}
