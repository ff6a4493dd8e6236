/*
 * Lists the files in the editor's save folder as a three-column grid of thumbnails, newest first.
 * onCreate fills savedFiles once, sorts it by modification time and hands it to SavedImageAdapter.
 * The adapter's view holders read that same list by adapter position, both to load a thumbnail
 * with Glide and to open SaveActivity with the tapped file's path. The list is not reloaded while
 * the activity is alive.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * My Work: the images that the editor saved under FrameConfig.appTag, newest first. A tap opens
 * SaveActivity for that image.
 */
public class GalleryActivity extends Activity {
    /**
     * The binding code and the click handler share this list, and its order is the grid's order.
     */
    private ArrayList<File> savedFiles = new ArrayList<>();

    public class SavedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class SavedImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView image;

            private SavedImageViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.anaImage);
                image.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GalleryActivity.this, SaveActivity.class);
                // The extra key must match the one SaveActivity reads. getAdapterPosition picks
                // the file under the tapped cell.
                intent.putExtra("filepath123", savedFiles.get(getAdapterPosition()).getAbsolutePath());
                // The value Yes tells SaveActivity the image was opened from here, so it shows no
                // saved-to toast.
                intent.putExtra("isfrom_gallery", "Yes");
                startActivity(intent);
            }
        }

        @Override
        public int getItemCount() {
            return savedFiles.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(GalleryActivity.this)
                    .load(savedFiles.get(position))
                    .into(((SavedImageViewHolder) holder).image);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SavedImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.image_item, parent, false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The same folder that the editor's save writes into.
        File[] files = new File(Environment.getExternalStorageDirectory(), FrameConfig.appTag).listFiles();
        // listFiles returns null when the folder does not exist or cannot be listed, for example
        // before anything has been saved. In that case the grid is empty.
        if (files != null) {
            savedFiles.addAll(Arrays.asList(files));
        }
        Collections.sort(savedFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped so that larger timestamps sort first: files modified
                // at 200 and 100 come out as 200, then 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        RecyclerView list = findViewById(R.id.galleryList);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new SavedImageAdapter());
    }
}
