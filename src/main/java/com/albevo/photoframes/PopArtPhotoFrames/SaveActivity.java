package com.albevo.photoframes.PopArtPhotoFrames;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * Shows one saved image: the "filepath123" extra. "isfrom_gallery" is "No" straight after a save
 * in the editor, which also tells the user where the image went, and "Yes" from My Work.
 */
public class SaveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        String filePath = getIntent().getStringExtra("filepath123");
        Glide.with(this).load(filePath).into((ImageView) findViewById(R.id.savedImage));
        if ("No".equals(getIntent().getStringExtra("isfrom_gallery"))) {
            Toast.makeText(getApplicationContext(), "Image saved to " + filePath, Toast.LENGTH_LONG).show();
        }
    }
}
