/*
 * Replacement for an image picker library (not served by any registry here), under the short
 * names the app calls: its own small picker activity asks the system for images and returns them
 * as "intent_path" with request code 27.
 */
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

/** Asks the system for images and hands the picked Uris back to its caller. */
public class PickerActivity extends Activity {
    static final String EXTRA_MAX = "max", EXTRA_MIN = "min", EXTRA_TITLE = "title",
            EXTRA_TOO_MANY = "too_many", EXTRA_NOTHING = "nothing";
    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            startActivityForResult(Intent.createChooser(intent, getIntent().getStringExtra(EXTRA_TITLE)), PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        if (picked.size() > getIntent().getIntExtra(EXTRA_MAX, 1)) {
            Toast.makeText(this, getIntent().getStringExtra(EXTRA_TOO_MANY), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else if (picked.size() < getIntent().getIntExtra(EXTRA_MIN, 1) || picked.isEmpty()) {
            Toast.makeText(this, getIntent().getStringExtra(EXTRA_NOTHING), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        }
        finish();
    }
}
