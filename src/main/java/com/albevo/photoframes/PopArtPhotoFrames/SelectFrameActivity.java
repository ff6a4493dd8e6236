/*
 * Shows a horizontal RecyclerView strip of 27 frame drawables, loaded into thumbnails with Glide,
 * above a large preview. Tapping a thumbnail puts that frame in the preview and stores its
 * resource id in selectedFrame. The "next" menu item sends that id, together with the "imageUri"
 * extra this activity was started with, on to MainActivity. onCreate assigns frameView and
 * preselects frame_1 before the adapter is attached. As a result, view holder clicks always find a
 * preview to update, and "next" sends a valid frame even if the user never taps.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import java.util.ArrayList;

public class SelectFrameActivity extends AppCompatActivity {
    /**
     * Drawable resource id of the frame now in the preview. onCreate sets it to frame_1 and each
     * thumbnail tap overwrites it. It is sent as the "Drawable" extra.
     */
    private int selectedFrame;
    private ImageView frameView;
    /**
     * The adapter receives this list by reference. onCreate fills it once before calling
     * setAdapter and never changes it afterwards, so the adapter never needs a notify call.
     */
    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    /**
     * One entry in the strip, holding only a drawable resource id.
     */
    public class FrameItem {
        int drawableRes;
        FrameItem(int drawableRes)
        {
            this.drawableRes = drawableRes;
        }
    }

    /**
     * Declared as an inner (non-static) class so that its view holders can write frameView and
     * selectedFrame on the enclosing activity.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<FrameItem> frames;
        public class FrameViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {
            ImageView image;
            private FrameViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.anaImage);
                // The listener is attached to the image rather than the row, so onClick checks for
                // the image's id.
                image.setOnClickListener(this);
            }
            @Override
            public void onClick(View view) {
                int id= view.getId();
                if (id == R.id.anaImage) {
                    // The preview and selectedFrame are set from the same item, so "next" sends
                    // exactly the frame on screen. For example, tapping the third thumbnail makes
                    // both of them frame_3.
                    frameView.setImageResource(frames.get(getAdapterPosition()).drawableRes);
                    selectedFrame=frames.get(getAdapterPosition()).drawableRes;
                }
            }
        }
        private FrameAdapter(ArrayList<FrameItem> frames) {
            this.frames = frames;

        }
        @Override
        public int getItemCount() {
            return frames.size();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     final int position) {
            FrameViewHolder viewHolder = (FrameViewHolder) holder;
            // Each bind starts a new Glide request into the holder's ImageView. Glide replaces any
            // earlier request on that target, so a recycled holder does not show a stale frame.
            final FrameItem frame = frames.get(position);
            // Glide을 사용한 이미지 로드.
            Glide.with(SelectFrameActivity.this)
                    .load(frame.drawableRes)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(viewHolder.image);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself. Passing parent
            // still gives the item the correct layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.image_item, parent, false);
            FrameViewHolder viewHolder = new FrameViewHolder(view);
            return viewHolder;
        }
    }
    /**
     * Opens MainActivity with the chosen frame id. The image string is passed through unchanged
     * from the intent that started this activity, and it is null if that extra was missing.
     */
    private void startMainActivity() {
        Intent i=new Intent(getApplicationContext(),MainActivity.class);
        i.putExtra("Drawable",selectedFrame);
        i.putExtra("imageUri",getIntent().getStringExtra("imageUri"));
        startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_frame);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null once setSupportActionBar has run. Enabling "home as up"
        // is what makes android.R.id.home arrive in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("Select Frame");
        RecyclerView mRecyclerView = findViewById(R.id.mRecycleview);
        frameView = findViewById(R.id.Frame);
        //레이아웃매니저를 설정한다.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false));
        AdView mAdView = findViewById(R.id.adView);
        // The banner is loaded with a new c_2 built through its builder.
        c_2 adRequest = new c_2.a().a();
        mAdView.a(adRequest);
        // Sets the preview and selectedFrame to the same default so they agree before any tap.
        frameView.setImageResource(R.drawable.frame_1);
        selectedFrame=R.drawable.frame_1;
        // The order of these adds is the order of the strip.
        frameItems.add(new FrameItem(R.drawable.frame_1));
        frameItems.add(new FrameItem(R.drawable.frame_2));
        frameItems.add(new FrameItem(R.drawable.frame_3));
        frameItems.add(new FrameItem(R.drawable.frame_4));
        frameItems.add(new FrameItem(R.drawable.frame_5));
        frameItems.add(new FrameItem(R.drawable.frame_6));
        frameItems.add(new FrameItem(R.drawable.frame_7));
        frameItems.add(new FrameItem(R.drawable.frame_8));
        frameItems.add(new FrameItem(R.drawable.frame_9));
        frameItems.add(new FrameItem(R.drawable.frame_10));
        frameItems.add(new FrameItem(R.drawable.frame_11));
        frameItems.add(new FrameItem(R.drawable.frame_12));
        frameItems.add(new FrameItem(R.drawable.frame_13));
        frameItems.add(new FrameItem(R.drawable.frame_14));
        frameItems.add(new FrameItem(R.drawable.frame_15));
        frameItems.add(new FrameItem(R.drawable.frame_16));
        frameItems.add(new FrameItem(R.drawable.frame_17));
        frameItems.add(new FrameItem(R.drawable.frame_18));
        frameItems.add(new FrameItem(R.drawable.frame_19));
        frameItems.add(new FrameItem(R.drawable.frame_20));
        frameItems.add(new FrameItem(R.drawable.frame_21));
        frameItems.add(new FrameItem(R.drawable.frame_22));
        frameItems.add(new FrameItem(R.drawable.frame_23));
        frameItems.add(new FrameItem(R.drawable.frame_24));
        frameItems.add(new FrameItem(R.drawable.frame_25));
        frameItems.add(new FrameItem(R.drawable.frame_26));
        frameItems.add(new FrameItem(R.drawable.frame_27));
        mRecyclerView.setAdapter(
                new FrameAdapter(frameItems));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_next,menu);
        // Returning true makes the inflated menu, which contains "next", visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int id=item.getItemId();
        // In every case the result of super is returned, including for the two items handled here.
        switch (id){
            case android.R.id.home:{
                // Treats the toolbar's up arrow the same as the system back button.
                SelectFrameActivity.this.onBackPressed();
                break;
            }
            case R.id.next:{
                startMainActivity();
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
