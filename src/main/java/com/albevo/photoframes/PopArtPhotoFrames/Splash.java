/*
 * Splash screen that waits until permissions are granted before opening SelectImageActivity.
 * onCreate initialises ads with h.a and asks for storage and camera permissions. It stores whether
 * they were already granted in NewYEarFrameApplication.permissionsGranted. onResume posts
 * navigateRunnable after splashDelay (3000 ms). The runnable opens SelectImageActivity and
 * finishes if the flag is true; otherwise it reposts itself, so it polls every 3 s until
 * onRequestPermissionsResult sets the flag. onPause removes the pending post, so no navigation
 * happens in the background.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.ads.h;

public class Splash extends Activity {

    // Splash screen timer
    private long splashDelay = 3000;
    /**
     * Created on the main thread, so navigateRunnable runs on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable navigateRunnable;

    /**
     * Returns true below M, or when write-storage and camera are both already granted. Otherwise
     * it requests three permissions with code 1 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean requestStoragePermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Splash.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(Splash.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Splash.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                return true;
            }
            return false;
        }
        else
            return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        h.a(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        NewYEarFrameApplication.permissionsGranted = requestStoragePermissions();

        navigateRunnable = new Runnable(){
            @Override
            public void run() {
                if(NewYEarFrameApplication.permissionsGranted) {
                    Intent intent = new Intent(Splash.this, SelectImageActivity.class);
                    startActivity(intent);
                    Splash.this.finish();
                }
                else{
                    // Keeps polling until the flag turns true, the activity finishes, or onPause
                    // removes the post.
                    handler.postDelayed(navigateRunnable, splashDelay);
                }
            }
        };
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(navigateRunnable != null)
            handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which happens when the request is interrupted, leaves the flag
        // unchanged. Only indexes 0 and 1 are checked, which in the request order are
        // write-storage and camera.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                NewYEarFrameApplication.permissionsGranted = true;
                return;
            } else {
                // If either permission is denied, the splash closes without navigating.
                NewYEarFrameApplication.permissionsGranted = false;
                // we don't have permissions, so finish the activity
                finish();
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // navigateRunnable is built in onCreate, which always runs before onResume. Each resume
        // starts a fresh 3000 ms delay.
        if(navigateRunnable != null)
            handler.postDelayed(navigateRunnable, splashDelay);
    }

}
