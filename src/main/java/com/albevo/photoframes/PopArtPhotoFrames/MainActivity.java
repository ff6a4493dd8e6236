/*
 * Runs a photo editor screen that shows a picked photo together with a chosen frame image and
 * offers brightness, GPU filters, frames, stickers, text and a horizontal flip, then saves the
 * whole canvas layout as an image file. The photo path comes from the launch intent or from picker
 * results in onActivityResult. loadPhoto decodes it into originalBitmap, copies it into
 * filterSourceBitmap as the input of every filter, and keeps flippedBitmap as the unfiltered image
 * that the "none" effect restores. Each toolbar click hides the other bottom panels and toggles
 * its own, and back closes the first visible panel before leaving. Saving captures the canvas
 * drawing cache, writes it on a background task, and opens SaveActivity either directly or from
 * the interstitial listener through the pendingSave flag. Stickers are views stacked on
 * canvasLayout, tracked in stickerViews, with selectedSticker holding the one last put into edit
 * mode.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.sangcomz.fishbun.b_2;
import com.albevo.photoframes.PopArtPhotoFrames.FilterTools.FilterType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Non-null only between showProgress and a hideProgress that finds it showing, so while it
     * exists later showProgress calls keep the first message.
     */
    ProgressDialog progressDialog;
    /**
     * Filled in onCreate with 27 frame drawables, and read by FrameAdapter through the adapter
     * position of each row.
     */
    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    private SeekBar colorSeekBar;
    private HorizontalScrollView effectsScroll;
    private RecyclerView frameList;
    private ImageView frameView, effectsButton, brightnessButton, galleryButton, flipButton, frameButton;
    private LinearLayout bottomLayout;
    /**
     * Stays null until the first sticker is added through addSticker and selectSticker; most tool
     * clicks call setInEdit(false) on it when it is set.
     */
    private com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView selectedSticker;
    /**
     * Kept in stacking order, with the last entry counted as the front one by onBringToFront; it
     * is created near the end of onCreate.
     */
    private ArrayList<View> stickerViews;
    private ImageView textButton;
    /**
     * Receives every displayed bitmap; the brightness seekbar also sets a color filter on it,
     * which leaves the bitmap fields unchanged.
     */
    private CollageView photoView;
    /**
     * Its drawing cache is the image that gets saved, so the photo, the frame and every sticker
     * added to it end up in the output.
     */
    private RelativeLayout canvasLayout;
    /**
     * Set from the task's savedFilePath only after a successful write, then sent to SaveActivity
     * under the "filepath123" extra.
     */
    private String savedPath;
    /**
     * Set to true only when onSavedFile has called showInterstitial successfully; the interstitial
     * listener clears it before opening SaveActivity, so one save opens the screen once.
     */
    private boolean pendingSave = false;
    private g interstitialAd;
    /**
     * originalBitmap is the displayed photo, filterSourceBitmap is the input of every filter, and
     * flippedBitmap is the unfiltered image that effect_none shows again.
     */
    private android.graphics.Bitmap originalBitmap, filterSourceBitmap, flippedBitmap;
    private ImageView stickerButton;
    /**
     * Comes from the "imageUri" intent extra or a picker result and is handed to Glide as a string
     * model.
     */
    private String imagePath;
    /**
     * Starts as the "Drawable" intent extra, falling back to frame_1, and follows each frame
     * picked in the frame list.
     */
    private int frameResId;
    /**
     * Set on the UI thread by saveImage and compressed later inside SaveImageTask.
     */
    private android.graphics.Bitmap drawingCache;



    /**
     * Scales by 1 on both axes with filtering on, so a 640 by 480 input gives a 640 by 480 result;
     * loadPhoto uses it to build filterSourceBitmap from originalBitmap.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {


        Matrix matrix = new Matrix();


        matrix.preScale(1.0f, 1.0f);


        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }



    /**
     * direction 1 flips top to bottom, 2 mirrors left to right, and any other value returns null.
     * The output keeps the input's width and height, because createBitmap shifts the mirrored
     * result back into place.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int direction) {


        Matrix matrix = new Matrix();


        if (direction == 1) {


            // A Y scale of -1 reverses rows, so in a 100 px tall image the row at y 0 ends at y
            // 99.
            matrix.preScale(1.0f, -1.0f);


        } else if (direction != 2) {


            return null;


        } else {


            // A X scale of -1 reverses columns, so in a 100 px wide image the pixel at x 0 ends at
            // x 99; onClick's Flip case passes 2 to take this branch.
            matrix.preScale(-1.0f, 1.0f);
        }


        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * Adds a sticker on top of the canvas and selects it. When bitmap is null the drawable
     * resource resId is used; otherwise resId is ignored, which is why text stickers pass 0.
     */
    private void addSticker(int resId, Bitmap bitmap) {
        final com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView stickerView = new com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView(this);
        if (bitmap == null) {
            stickerView.setImageResource(resId);
        } else {
            stickerView.setBitmap(bitmap);
        }
        // The listener closes over the new stickerView, so onDelete removes exactly this sticker
        // from both the list and the layout.
        stickerView.setOperationListener(new com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView.StickerListener() {
            @Override
            public void onDelete() {
                stickerViews.remove(stickerView);
                canvasLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView stickerView) {
                // The sticker that reports the edit takes over selectedSticker, and the one
                // selected before leaves edit mode first.
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onBringToFront(com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView stickerView) {
                // With three stickers and the tapped one at index 2 the method returns at once;
                // from index 0 it is removed and appended, giving it index 2.
                int index = stickerViews.indexOf(stickerView);
                if (index == stickerViews.size() - 1) {
                    return;
                }
                com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView removed = (com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView) stickerViews.remove(index);
                // Adding at size() appends, so the sticker becomes the last entry; only the order
                // of stickerViews changes in this method.
                stickerViews.add(stickerViews.size(), removed);
            }
        });
        // MATCH_PARENT for both sizes, so every sticker covers the whole canvasLayout. Later
        // stickers are added above earlier ones.
        canvasLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Registering before selectSticker puts the new sticker into edit mode and takes the
        // previous one out of it.
        stickerViews.add(stickerView);
        selectSticker(stickerView);
    }


    /**
     * Paints all seven tool buttons white and then paints view with colorAccent, so at most one
     * button stays highlighted; passing null clears them all.
     */
    private void highlightButton(View view) {


        brightnessButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        effectsButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        stickerButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        frameButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        galleryButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        flipButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        textButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        if (view != null) {


            view.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.colorAccent));
        }
    }


    /**
     * Shows view if it is hidden and hides it if it is shown. Only the hide path turns button back
     * to white, so a second tap on the same tool closes its panel and clears its highlight.
     */
    private void toggleBottomView(View view, View button) {


        if (view.getVisibility() == View.VISIBLE) {


            // The slide-out starts before the view becomes GONE, and the hide path differs from
            // hideView by also resetting the button's color.
            view.startAnimation(createSlideOutAnimation());


            view.setVisibility(View.GONE);


            button.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));


        } else {


            // The slide-in from createSlideInAnimation moves the panel in from the right edge
            // while it becomes visible.
            view.startAnimation(createSlideInAnimation());


            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The old selection leaves edit mode before the new one enters it; passing the current sticker
     * again sets it false and then true, leaving it in edit mode.
     */
    private void selectSticker(com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * When a dialog already exists this does nothing, so a call made while the save dialog is open
     * leaves the save message on screen.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Looks up a drawable by its resource name within this package; getIdentifier returns 0 when
     * no drawable has that name.
     */
    private int getDrawableId(String name) {
        return getResources().getIdentifier(getPackageName() + ":drawable/" + name, null, null);
    }

    /**
     * Called once, at the end of the interstitial setup in onCreate.
     */
    private void loadInterstitialAd() {
        interstitialAd.a(new c_2.a().a());
    }

    /**
     * Replaces only what photoView shows; the bitmap fields stay as they are, so applyFilter
     * always starts again from filterSourceBitmap and effects do not stack.
     */
    private void setPhoto(Bitmap bitmap) {
        photoView.setImageBitmap(bitmap);
    }

    /**
     * Acts only on a visible view, so panels that are already hidden do not play the slide-out
     * animation again; unlike toggleBottomView it leaves button colors alone.
     */
    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(createSlideOutAnimation());
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without further calls when interstitialAd.a() returns false; otherwise it
     * calls b() and returns true, and onSavedFile then leaves opening SaveActivity to the listener
     * set up in onCreate.
     */
    private boolean showInterstitial() {
        if (!interstitialAd.a()) {
            return false;
        }
        interstitialAd.b();
        return true;
    }

    /**
     * SaveActivity receives the saved path and the "isfrom_gallery" value "No".
     */
    private void openSaveActivity() {
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("filepath123", savedPath);
        intent.putExtra("isfrom_gallery", "No");
        startActivity(intent);
    }

    /**
     * All three branches build the same picker chain; on JELLY_BEAN and later, when
     * needsStoragePermission() is true, the chain runs only if the b.a(this, 1) call returns
     * false. onActivityResult reads the choice back when the request code equals b_2.REQUEST_CODE.
     */
    private void openImagePicker() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            b_2.a(this).a(new com.sangcomz.fishbun.a.a.a.a()).d(false).b(1).c(1).a(4).a(ContextCompat.getColor(getApplicationContext(), com.albevo.photoframes.PopArtPhotoFrames.R.color.colorAccent), ContextCompat.getColor(getApplicationContext(), com.albevo.photoframes.PopArtPhotoFrames.R.color.colorAccent), false).d(Color.parseColor("#ffffff")).a(2, 4).b(false).a(false).c(false).c("All").d("Image Library").b("Do not select more then one").a("Nothing Selected").a();
        } else if (needsStoragePermission()) {
            if (pl.aprilapps.easyphotopicker.b.a(this, 1)) {
                return;
            }
            b_2.a(this).a(new com.sangcomz.fishbun.a.a.a.a()).d(false).b(1).c(1).a(4).a(ContextCompat.getColor(getApplicationContext(), com.albevo.photoframes.PopArtPhotoFrames.R.color.colorAccent), ContextCompat.getColor(getApplicationContext(), com.albevo.photoframes.PopArtPhotoFrames.R.color.colorAccent), false).d(Color.parseColor("#ffffff")).a(2, 4).b(false).a(false).c(false).c("All").d("Image Library").b("Do not select more then one").a("Nothing Selected").a();
        } else {
            b_2.a(this).a(new com.sangcomz.fishbun.a.a.a.a()).d(false).b(1).c(1).a(4).a(ContextCompat.getColor(getApplicationContext(), com.albevo.photoframes.PopArtPhotoFrames.R.color.colorAccent), ContextCompat.getColor(getApplicationContext(), com.albevo.photoframes.PopArtPhotoFrames.R.color.colorAccent), false).d(Color.parseColor("#ffffff")).a(2, 4).b(false).a(false).c(false).c("All").d("Image Library").b("Do not select more then one").a("Nothing Selected").a();
        }
    }

    /**
     * onOptionsItemSelected clears sticker edit mode and hides all panels before calling this, so
     * the capture shows the canvas in that state; a null cache starts no task and shows no dialog.
     */
    private void saveImage() {
        canvasLayout.setDrawingCacheEnabled(true);
        drawingCache = canvasLayout.getDrawingCache();
        if (drawingCache != null) {
            new SaveImageTask().execute(new Void[0]);
        }
    }

    /**
     * progressDialog is reset to null only when it is showing, which lets the next showProgress
     * build a fresh dialog.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private Animation createSlideInAnimation() {
        // X moves from 1.0 to 0.0 parent widths, so on a
        // 1080 px wide parent the panel starts 1080 px to the right and slides home. Y stays at 0.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        // Lasts 500 ms, and the accelerate interpolator starts slowly and speeds up toward the
        // end.
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }

    /**
     * The reverse of the slide-in: X goes from 0.0 to 1.0 parent widths, so the panel leaves
     * toward the right edge over the same 500 ms.
     */
    private Animation createSlideOutAnimation() {
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }

    /**
     * Returns the result of pl.aprilapps.easyphotopicker.b.a(this), which openImagePicker uses to
     * choose between its second and third branch.
     */
    private boolean needsStoragePermission() {
        return pl.aprilapps.easyphotopicker.b.a(this);
    }

    /**
     * Decodes imagePath into the three bitmap fields; submit(640, 480) requests the bitmap for a
     * 640 by 480 target and get() waits for the request, and any exception from that wait is only
     * printed.
     */
    public void loadPhoto() {
        try {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(this.imagePath)
                    .listener(new RequestListener<android.graphics.Bitmap>() {
                        @Override
                        public boolean onResourceReady(android.graphics.Bitmap resource, Object model, Target<android.graphics.Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The decoded bitmap is shown at once, so the picture left by the
                                // plain Glide load into photoView is replaced with this one.
                                originalBitmap = resource;
                                if (originalBitmap != null) {
                                    photoView.setImageBitmap(originalBitmap);
                                }
                                assert originalBitmap != null;
                                // filterSourceBitmap is built with copyBitmap, while flippedBitmap
                                // is the same object as filterSourceBitmap until a Flip replaces
                                // it.
                                filterSourceBitmap = MainActivity.copyBitmap(originalBitmap);
                                flippedBitmap = filterSourceBitmap;
                            } catch (Exception e) {
                                // Any exception while setting the fields shows this message and
                                // leaves the bitmap fields as they were before.
                                Toast.makeText(getApplicationContext(), "Gif images not supported", Toast.LENGTH_LONG).show();
                            }
                            // Returning false lets Glide also hand the resource to its target as
                            // usual.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException error, Object model, Target<android.graphics.Bitmap> target, boolean isFirstResource) {
                            Toast.makeText(getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
                            // Returning false lets Glide pass the failure on to its target after
                            // the toast.
                            return false;
                        }
                    })
                    .submit(640, 480).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until loadPhoto has set filterSourceBitmap; the object built here is given that
     * bitmap and the filter from FilterTools.createFilter, and its b() result is shown through
     * setPhoto.
     */
    public void applyFilter(FilterType filterType) {
        if (filterSourceBitmap != null) {
            jp.co.cyberagent.android.gpuimage.a_2 gpuImage = new jp.co.cyberagent.android.gpuimage.a_2(this);
            gpuImage.a(this.filterSourceBitmap);
            gpuImage.a(FilterTools.createFilter(this, filterType));
            setPhoto(gpuImage.b());
        }
    }

    /**
     * Shows a progress dialog, hides the brightness seekbar, applies the effect matching the
     * clicked view's id, and then hides the dialog 1000 ms later; an unmatched id changes nothing
     * but still shows the dialog for that second.
     */
    public void buttonClicked(View view) {
        showProgress("Applying Effect");
        colorSeekBar.setVisibility(View.GONE);
        if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.effect_none) {
            // The "none" effect shows flippedBitmap, which holds the unfiltered photo with any
            // flips applied, rather than filterSourceBitmap.
            setPhoto(flippedBitmap);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_amatorka) {
            applyFilter(FilterType.LOOKUP_AMATORKA);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_colorbalance) {
            applyFilter(FilterType.COLOR_BALANCE);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_contrast) {
            applyFilter(FilterType.CONTRAST);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_emboss) {
            applyFilter(FilterType.EMBOSS);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_exposure) {
            applyFilter(FilterType.EXPOSURE);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_falsecolor) {
            applyFilter(FilterType.FALSE_COLOR);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_gamma) {
            applyFilter(FilterType.GAMMA);
        } else if (view.getId() ==  com.albevo.photoframes.PopArtPhotoFrames.R.id.e_haze) {
            applyFilter(FilterType.HAZE);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_hightlightshadow) {
            applyFilter(FilterType.HIGHLIGHT_SHADOW);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_hue) {
            applyFilter(FilterType.HUE);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_kuwahra) {
            applyFilter(FilterType.KUWAHARA);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_monochrome) {
            applyFilter(FilterType.MONOCHROME);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_posterize) {
            applyFilter(FilterType.POSTERIZE);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_saturation) {
            applyFilter(FilterType.SATURATION);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_sepia) {
            applyFilter(FilterType.SEPIA);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_sharpness) {
            applyFilter(FilterType.SHARPEN);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_tonecurve) {
            applyFilter(FilterType.TONE_CURVE);
        } else if (view.getId() == com.albevo.photoframes.PopArtPhotoFrames.R.id.e_vintage) {
            // The e_vintage view maps to the VIGNETTE filter type.
            applyFilter(FilterType.VIGNETTE);
        }
        // applyFilter runs before the delayed hide is posted, so the 1000 ms count starts after
        // the filter has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker library's callbacks take the first returned file as the new photo; after a
        // camera-sourced image the file given by b.b(this) is deleted.
        pl.aprilapps.easyphotopicker.b.a(requestCode, resultCode, intent, this, new pl.aprilapps.easyphotopicker.a() {
            @Override
            public void a(Exception exception, pl.aprilapps.easyphotopicker.b.b_2 source, int type) {
                exception.printStackTrace();
            }

            @Override
            public void a(List<File> list, pl.aprilapps.easyphotopicker.b.b_2 source, int type) {
                // An empty list leaves imagePath and the shown photo unchanged.
                if (list.size() > 0) {
                    imagePath = list.get(0).toString();
                    if (imagePath != null) {
                        // Setting the seekbar back to 0 calls onProgressChanged when the value
                        // actually changes, which sets BrightnessFilter.create(0) on photoView.
                        colorSeekBar.setProgress(0);
                        // The plain Glide load shows the photo at once, and loadPhoto then fills
                        // the bitmap fields that filters and flips need.
                        Glide.with(MainActivity.this).load(imagePath).into(photoView);
                        loadPhoto();
                    }
                }
            }

            @Override
            public void a(pl.aprilapps.easyphotopicker.b.b_2 source, int type) {
                if (source == pl.aprilapps.easyphotopicker.b.b_2.CAMERA_IMAGE) {
                    File photoFile = pl.aprilapps.easyphotopicker.b.b(MainActivity.this);
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
            }
        });
        // Only the first Uri in "intent_path" is used.
        if (requestCode == b_2.REQUEST_CODE && resultCode == RESULT_OK) {
            // The picked Uri is turned into a string and handled like the picker-library path
            // above.
            ArrayList<Uri> pickedUris = intent.getParcelableArrayListExtra("intent_path");
            if (pickedUris.size() > 0) {
                imagePath = pickedUris.get(0).toString();
                if (imagePath != null) {
                    colorSeekBar.setProgress(0);
                    Glide.with(this).load(imagePath).into(photoView);
                    loadPhoto();
                }
            }
        }
        // Runs for every result, cancelled or not, so the gallery highlight set in onClick is
        // always cleared.
        galleryButton.setBackgroundColor(getResources().getColor(com.albevo.photoframes.PopArtPhotoFrames.R.color.white));
    }

    /**
     * Checks the panels in a fixed order, brightness seekbar, effects, stickers, then frames, and
     * hides only the first visible one; the activity goes back only when none is visible, so with
     * the frame list open the first back closes it and the second leaves.
     */
    @Override
    public void onBackPressed() {
        View view;
        if (colorSeekBar.getVisibility() == View.VISIBLE) {
            view = colorSeekBar;
        } else if (effectsScroll.getVisibility() == View.VISIBLE) {
            view = effectsScroll;
        } else if (bottomLayout.getVisibility() == View.VISIBLE) {
            view = bottomLayout;
        } else if (frameList.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
            return;
        } else {
            view = frameList;
        }
        hideView(view);
    }

    /**
     * Every panel tool clears sticker edit mode, highlights its button, hides the other panels and
     * toggles its own, so at most one bottom panel is left visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Braightness:
                if (this.selectedSticker != null) {
                    this.selectedSticker.setInEdit(false);
                }
                highlightButton(this.brightnessButton);
                hideView(this.frameList);
                hideView(this.bottomLayout);
                hideView(this.effectsScroll);
                toggleBottomView(this.colorSeekBar, this.brightnessButton);
                return;
            case R.id.Effeccts:
                if (this.selectedSticker != null) {
                    this.selectedSticker.setInEdit(false);
                }
                highlightButton(this.effectsButton);
                hideView(this.frameList);
                hideView(this.bottomLayout);
                hideView(this.colorSeekBar);
                toggleBottomView(this.effectsScroll, this.effectsButton);
                return;
            case R.id.Flip:
                // Flip needs a drawable on photoView, and that drawable must be a BitmapDrawable
                // for the casts below to succeed.
                if (this.photoView == null || this.photoView.getDrawable() == null) {
                    return;
                }
                if (this.selectedSticker != null) {
                    this.selectedSticker.setInEdit(false);
                }
                hideView(this.effectsScroll);
                hideView(this.bottomLayout);
                hideView(this.colorSeekBar);
                hideView(this.frameList);
                highlightButton(this.flipButton);
                // A copy of the displayed bitmap, which may already carry a filter, is what gets
                // mirrored for display.
                Bitmap bitmap = android.graphics.Bitmap.createBitmap(((BitmapDrawable) this.photoView.getDrawable()).getBitmap());
                assert this.flippedBitmap != null;
                // flippedBitmap is mirrored on its own, so "none" later shows the unfiltered photo
                // facing the same way as the display; each tap mirrors again, so two taps restore
                // the original orientation.
                this.flippedBitmap = flipBitmap(this.flippedBitmap, 2);
                this.photoView.setImageBitmap(flipBitmap(bitmap, 2));
                // The mirrored display becomes the new originalBitmap and filter source, so when a
                // filter was showing, later filters start from that filtered and flipped image.
                this.originalBitmap = android.graphics.Bitmap.createBitmap(((BitmapDrawable) this.photoView.getDrawable()).getBitmap());
                this.filterSourceBitmap = this.originalBitmap;
                return;
            case R.id.FrameSelect:
                if (this.selectedSticker != null) {
                    this.selectedSticker.setInEdit(false);
                }
                highlightButton(this.frameButton);
                hideView(this.effectsScroll);
                hideView(this.bottomLayout);
                hideView(this.colorSeekBar);
                toggleBottomView(this.frameList, this.frameButton);
                return;
            case R.id.Gallery:
                if (this.selectedSticker != null) {
                    this.selectedSticker.setInEdit(false);
                }
                highlightButton(this.galleryButton);
                hideView(this.frameList);
                hideView(this.bottomLayout);
                hideView(this.effectsScroll);
                hideView(this.colorSeekBar);
                // The gallery highlight stays on until onActivityResult runs.
                openImagePicker();
                return;
            case R.id.Sticker:
                highlightButton(this.stickerButton);
                hideView(this.frameList);
                hideView(this.effectsScroll);
                hideView(this.colorSeekBar);
                // Unlike the other tools, edit mode is cleared only after the panel toggles; both
                // return paths end the same way.
                toggleBottomView(this.bottomLayout, this.stickerButton);
                if (this.selectedSticker != null) {
                    this.selectedSticker.setInEdit(false);
                    return;
                }
                return;
            case R.id.Text:
                if (this.selectedSticker != null) {
                    this.selectedSticker.setInEdit(false);
                }
                highlightButton(this.textButton);
                hideView(this.frameList);
                hideView(this.bottomLayout);
                hideView(this.colorSeekBar);
                hideView(this.effectsScroll);
                TextDialog textDialog = new TextDialog(this);
                // Not cancelable, so back and outside taps do not close it and only its own OK or
                // cancel buttons dismiss it.
                textDialog.setCancelable(false);
                textDialog.show();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("Edit Photo");
        this.canvasLayout = findViewById(R.id.rlMain);
        this.frameView = findViewById(R.id.Frame);
        this.photoView = findViewById(R.id.anaPhoto);
        this.effectsButton = findViewById(R.id.Effeccts);
        this.brightnessButton = findViewById(R.id.Braightness);
        this.galleryButton = findViewById(R.id.Gallery);
        this.flipButton = findViewById(R.id.Flip);
        this.frameButton = findViewById(R.id.FrameSelect);
        this.textButton = findViewById(R.id.Text);
        this.colorSeekBar = findViewById(R.id.seekBar1);
        this.bottomLayout = findViewById(R.id.ll_bottomview);
        RecyclerView stickerList = findViewById(R.id.rv_sticker);
        this.stickerButton = findViewById(R.id.Sticker);
        this.effectsScroll = findViewById(R.id.scrollEffects);
        // A missing "Drawable" extra falls back to frame_1, which is also the first entry of the
        // frame list.
        this.frameResId = getIntent().getIntExtra("Drawable", R.drawable.frame_1);
        this.frameView.setImageResource(this.frameResId);
        this.imagePath = getIntent().getStringExtra("imageUri");
        // The photo is loaded once the frame image is ready
        Glide.with(this)
                .load(Integer.valueOf(this.frameResId))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The plain load shows the photo quickly, and loadPhoto then sets
                        // originalBitmap, filterSourceBitmap and flippedBitmap for the editing
                        // tools.
                        Glide.with(MainActivity.this).load(imagePath).into(photoView);
                        loadPhoto();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // When the frame fails to load the intent photo is not loaded at all; a
                        // photo can still be picked through Gallery.
                        Toast.makeText(getApplicationContext(), "File Not Found", Toast.LENGTH_LONG).show();
                        return false;
                    }
                })
                .into(this.frameView);
        this.photoView.setOnTouchListener(new com.b.a.a.a());
        this.frameList = findViewById(R.id.mRecycleview);
        // Touching the frame takes any selected sticker out of edit mode; returning false leaves
        // the event unconsumed for other handlers.
        this.frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                return false;
            }
        });
        stickerList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        this.frameList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The list order sets the adapter positions, so position 0 is frame_1 and position 26 is
        // frame_27.
        this.frameItems.add(new FrameItem(R.drawable.frame_1));
        this.frameItems.add(new FrameItem(R.drawable.frame_2));
        this.frameItems.add(new FrameItem(R.drawable.frame_3));
        this.frameItems.add(new FrameItem(R.drawable.frame_4));
        this.frameItems.add(new FrameItem(R.drawable.frame_5));
        this.frameItems.add(new FrameItem(R.drawable.frame_6));
        this.frameItems.add(new FrameItem(R.drawable.frame_7));
        this.frameItems.add(new FrameItem(R.drawable.frame_8));
        this.frameItems.add(new FrameItem(R.drawable.frame_9));
        this.frameItems.add(new FrameItem(R.drawable.frame_10));
        this.frameItems.add(new FrameItem(R.drawable.frame_11));
        this.frameItems.add(new FrameItem(R.drawable.frame_12));
        this.frameItems.add(new FrameItem(R.drawable.frame_13));
        this.frameItems.add(new FrameItem(R.drawable.frame_14));
        this.frameItems.add(new FrameItem(R.drawable.frame_15));
        this.frameItems.add(new FrameItem(R.drawable.frame_16));
        this.frameItems.add(new FrameItem(R.drawable.frame_17));
        this.frameItems.add(new FrameItem(R.drawable.frame_18));
        this.frameItems.add(new FrameItem(R.drawable.frame_19));
        this.frameItems.add(new FrameItem(R.drawable.frame_20));
        this.frameItems.add(new FrameItem(R.drawable.frame_21));
        this.frameItems.add(new FrameItem(R.drawable.frame_22));
        this.frameItems.add(new FrameItem(R.drawable.frame_23));
        this.frameItems.add(new FrameItem(R.drawable.frame_24));
        this.frameItems.add(new FrameItem(R.drawable.frame_25));
        this.frameItems.add(new FrameItem(R.drawable.frame_26));
        this.frameItems.add(new FrameItem(R.drawable.frame_27));
        this.frameList.setAdapter(new FrameAdapter(this.frameItems));
        // The frame panel starts hidden here; the other panels start in whatever state the layout
        // gives them.
        this.frameList.setVisibility(View.GONE);
        // The adapter holds sticker names and resolves them to drawable ids at bind time.
        stickerList.setAdapter(new StickerAdapter(StickerList.getStickerNames()));
        stickerList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.two)));
        ((AdView) findViewById(R.id.adView)).a(new c_2.a().a());
        Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show();
        this.colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                progress = value;
                // The brightness is applied as a color filter on photoView, so it never changes
                // the bitmap fields but does appear in the saved capture of canvasLayout.
                photoView.setColorFilter(BrightnessFilter.create(value));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // All seven tool buttons route to this activity's onClick.
        this.brightnessButton.setOnClickListener(this);
        this.effectsButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.frameButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.flipButton.setOnClickListener(this);
        this.interstitialAd = new g(this);
        this.interstitialAd.a(getResources().getString(R.string.intertialid));
        // Both a(int) and c() run the same pendingSave check, so after a save SaveActivity opens
        // from whichever of them fires first and the cleared flag stops a second open.
        this.interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                if (pendingSave) {
                    pendingSave = false;
                    openSaveActivity();
                }
            }

            @Override
            public void c() {
                if (pendingSave) {
                    pendingSave = false;
                    openSaveActivity();
                }
            }
        });
        loadInterstitialAd();
        findViewById(R.id.setImageText).setOnTouchListener(new com.b.a.a.a());
        // Created after the listeners that use it; stickers can only be added once onCreate has
        // returned.
        this.stickerViews = new ArrayList<>();
        // The listener sets the entered text on the view it receives, which must be a
        // TextStickerView or the cast throws ClassCastException.
        new com.albevo.photoframes.PopArtPhotoFrames.sticker.TextInput(this)
                .setOnTextEnteredListener(new com.albevo.photoframes.PopArtPhotoFrames.sticker.TextInput.OnTextEnteredListener() {
                    @Override
                    public void onTextEntered(View view, String text) {
                        ((com.albevo.photoframes.PopArtPhotoFrames.sticker.TextStickerView) view).setText(text);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar up arrow behaves like back, so it closes an open panel before it leaves the
        // screen.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.save) {
            if (this.selectedSticker != null) {
                this.selectedSticker.setInEdit(false);
            }
            hideView(this.frameList);
            hideView(this.bottomLayout);
            hideView(this.effectsScroll);
            hideView(this.colorSeekBar);
            // Panels are hidden and sticker edit mode is cleared before saveImage captures the
            // canvas.
            saveImage();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs onPreExecute on the UI thread, saveBitmapToFile through doInBackground on a worker
     * thread, then onSavedFile through onPostExecute; an empty savedFilePath is how the worker
     * reports failure.
     */
    private class SaveImageTask extends AsyncTask {
        String savedFilePath;

        private SaveImageTask() {
            this.savedFilePath = "";
        }

        protected String saveBitmapToFile(Void... params) {
            // The folder is named after FrameConfig.appTag at the external storage root; mkdirs
            // does nothing harmful when the folder already exists.
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + FrameConfig.appTag);
            folder.mkdirs();
            // A save at currentTimeMillis 123456 is named FrameConfig.framePrefix followed by
            // "123456.jpg".
            File imageFile = new File(folder, FrameConfig.framePrefix + System.currentTimeMillis() + ".jpg");
            this.savedFilePath = imageFile.getAbsolutePath();
            // A file left over with the same millisecond name is removed, so each save writes a
            // new file.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            try {
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                boolean written = drawingCache.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                if (!written) {
                    throw new IOException("Could not write " + this.savedFilePath);
                }
                // The media scanner broadcast lets gallery apps list the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(this.savedFilePath)));
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // No path is kept for a failed save, so onSavedFile reports it instead of opening
                // the save screen on a missing or empty file.
                imageFile.delete();
                this.savedFilePath = "";
            }
            // The returned value is unused; onSavedFile reads savedFilePath instead.
            return null;
        }

        /**
         * Runs on the UI thread and does nothing when the activity is finishing; otherwise it
         * turns the drawing cache off and closes the progress dialog before checking the result.
         */
        protected void onSavedFile(String result) {
            if (!MainActivity.this.isFinishing()) {
                MainActivity.this.canvasLayout.setDrawingCacheEnabled(false);
                MainActivity.this.hideProgress();
                if (this.savedFilePath.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                MainActivity.this.savedPath = this.savedFilePath;
                // With the interstitial shown, SaveActivity opens later from the listener;
                // otherwise it opens right away.
                if (MainActivity.this.showInterstitial()) {
                    MainActivity.this.pendingSave = true;
                } else {
                    MainActivity.this.openSaveActivity();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(getResources().getString(R.string.save_image_progress));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // AsyncTask passes an Object array, which is cast before being handed to
            // saveBitmapToFile.
            return saveBitmapToFile((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSavedFile((String) result);
        }
    }

    /**
     * Holds only a drawable resource id, which is used both for the list thumbnail and for
     * frameView.
     */
    public class FrameItem {
        int drawableId;

        FrameItem(int drawableId) {
            this.drawableId = drawableId;
        }
    }

    /**
     * Holds the activity's own frameItems list, so both read the same 27 entries.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<FrameItem> frameItems;

        private FrameAdapter(ArrayList<FrameItem> frameItems) {
            this.frameItems = frameItems;
        }

        @Override
        public int getItemCount() {
            return this.frameItems.size();
        }

        // passing data to ViewHolder
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
            FrameItem frameItem = this.frameItems.get(i);
            // Both listener methods return false, so Glide loads the thumbnail and handles
            // failures as usual.
            Glide.with(MainActivity.this)
                    .load(Integer.valueOf(frameItem.drawableId))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(frameViewHolder.frameImage);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, viewGroup, false);
            return new FrameViewHolder(view);
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView frameImage;

            private FrameViewHolder(View view) {
                super(view);
                this.frameImage = view.findViewById(R.id.anaImage);
                this.frameImage.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.anaImage) {
                    // The clicked frame is shown at once, and frameResId follows it so the field
                    // matches what frameView shows.
                    frameView.setImageResource(frameItems.get(getAdapterPosition()).drawableId);
                    frameResId = frameItems.get(getAdapterPosition()).drawableId;
                }
            }
        }
    }

    /**
     * Keeps sticker drawable names; both binding and clicking turn a name into an id with
     * getIdentifier.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> stickerNames;

        private StickerAdapter(ArrayList<String> stickerNames) {
            this.stickerNames = stickerNames;
        }

        @Override
        public int getItemCount() {
            return this.stickerNames.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof StickerViewHolder) {
                StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
                // Loaded with centerCrop, so each thumbnail fills its image view and the overflow
                // is cut off.
                Glide.with(MainActivity.this).load(Integer.valueOf(MainActivity.this.getResources().getIdentifier(MainActivity.this.getPackageName() + ":drawable/" + this.stickerNames.get(i), null, null))).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(stickerViewHolder.stickerImage);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.displayview, viewGroup, false));
        }

        private class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView stickerImage;

            private StickerViewHolder(View view) {
                super(view);
                this.stickerImage = view.findViewById(R.id.img_display);
                this.stickerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bitmap argument is null, so addSticker uses the resolved drawable
                        // resource.
                        addSticker(getDrawableId(stickerNames.get(getAdapterPosition())), null);
                    }
                });
            }
        }
    }

    /**
     * Lets the user type and style text in stickerText, then on OK draws itemLayout into a bitmap
     * and adds it as a sticker; face keeps the last font picked in the spinner so the style
     * buttons reuse it.
     */
    public class TextDialog extends Dialog implements View.OnClickListener {
        private ImageView acenter;
        private ImageView alignleft;
        private ImageView aright;
        private ImageView boldButton;
        private TextView cancelButton;
        private ImageView colorButton;
        private Typeface face;
        private Spinner fontSpinner;
        private ImageView italicButton;
        private RelativeLayout itemLayout;
        private ImageView normalButton;
        private TextView okButton;
        private ImageView bolditalic;
        private EditText stickerText;

        private TextDialog(Activity activity) {
            super(activity);
        }

        private void setTextColor(int color) {
            stickerText.setTextColor(color);
        }

        /**
         * The arguments are not read. The bitmap is whatever itemLayout currently draws,
         * at its current size. itemLayout must already be laid out, because a zero width or height
         * makes createBitmap throw IllegalArgumentException.
         */
        public Bitmap getBitmapFromLayout(String text, float textSize, int textColor, Typeface typeface) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(this.itemLayout.getWidth(), this.itemLayout.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            this.itemLayout.draw(new Canvas(bitmap));
            return bitmap;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.acenter:
                    this.stickerText.setGravity(Gravity.CENTER);
                    return;
                case R.id.alignleft:
                    this.stickerText.setGravity(Gravity.LEFT);
                    return;
                case R.id.aright:
                    this.stickerText.setGravity(Gravity.RIGHT);
                    return;
                case R.id.imgtextcolor:
                    pickTextColor();
                    return;
                case R.id.llcancelbutton:
                    dismiss();
                    return;
                case R.id.llokbutton:
                    // Empty text shows a toast and keeps the dialog open.
                    if (!this.stickerText.getText().toString().equals("")) {
                        // The cursor is hidden first so the caret is not drawn into the captured
                        // bitmap.
                        this.stickerText.setCursorVisible(false);
                        // resId is 0 because a non-null bitmap makes addSticker ignore it.
                        addSticker(0, getBitmapFromLayout(this.stickerText.getText().toString(), this.stickerText.getTextSize(), this.stickerText.getCurrentTextColor(), this.stickerText.getTypeface()));
                        dismiss();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Please write text.", Toast.LENGTH_LONG).show();
                    return;
                case R.id.textstypebold:
                    // face is null until a font is picked, and
                    // TextView.setTypeface(null, style) then uses the default family in that
                    // style.
                    this.stickerText.setTypeface(this.face, Typeface.BOLD);
                    return;
                case R.id.textstypebolditalik:
                    this.stickerText.setTypeface(this.face, Typeface.BOLD_ITALIC);
                    return;
                case R.id.textstypeitalik:
                    this.stickerText.setTypeface(this.face, Typeface.ITALIC);
                    return;
                case R.id.textstypenormal:
                    this.stickerText.setTypeface(this.face, Typeface.NORMAL);
                    return;
                default:
                    return;
            }
        }

        /**
         * Only the handler attached with "ok" acts on the choice, applying its int argument
         * through setTextColor; the other two handlers do nothing.
         */
        public void pickTextColor() {
            com.a.a.a.b.a(MainActivity.this).a("Choose color").a(Color.WHITE).a(com.a.a.c_2.a.FLOWER).b(12).a(new com.a.a.e() {
                @Override
                public void a(int color) {
                }
            }).a("ok", new com.a.a.a.a() {
                @Override
                public void a(DialogInterface dialogInterface, int color, Integer[] colors) {
                    setTextColor(color);
                }
            }).a("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }).a().show();
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // It must come before setContentView, or the framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialogtext);
            // One list feeds both the spinner rows and the typeface loading, so a spinner position
            // maps straight to a font file name.
            final List<String> fontNames = Arrays.asList(MainActivity.this.getResources().getStringArray(R.array.fontcategory));
            this.itemLayout = findViewById(R.id.imglayout);
            this.okButton = findViewById(R.id.llokbutton);
            this.stickerText = findViewById(R.id.tatootext);
            this.colorButton = findViewById(R.id.imgtextcolor);
            this.cancelButton = findViewById(R.id.llcancelbutton);
            this.boldButton = findViewById(R.id.textstypebold);
            this.italicButton = findViewById(R.id.textstypeitalik);
            this.bolditalic = findViewById(R.id.textstypebolditalik);
            this.normalButton = findViewById(R.id.textstypenormal);
            this.alignleft = findViewById(R.id.alignleft);
            this.acenter = findViewById(R.id.acenter);
            this.aright = findViewById(R.id.aright);
            this.fontSpinner = findViewById(R.id.buttonchange);
            this.fontSpinner.setAdapter(new FontAdapter(MainActivity.this.getApplicationContext(), fontNames));
            this.fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Loads the font from assets/fonts/ under the picked name; Spinner also calls
                    // this for its first selection, so face is usually set once the dialog
                    // appears.
                    face = Typeface.createFromAsset(MainActivity.this.getAssets(), "fonts/" + fontNames.get(position));
                    stickerText.setTypeface(face);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            this.aright.setOnClickListener(this);
            this.alignleft.setOnClickListener(this);
            this.acenter.setOnClickListener(this);
            this.okButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            this.colorButton.setOnClickListener(this);
            this.boldButton.setOnClickListener(this);
            this.italicButton.setOnClickListener(this);
            this.bolditalic.setOnClickListener(this);
            this.normalButton.setOnClickListener(this);
            DiscreteSeekBar discreteSeekBar = findViewById(R.id.seekbarbrightness);
            // The progress is set before the listener is attached, so this 25 does not reach
            // setTextSize and the starting size comes from the layout.
            discreteSeekBar.setProgress(25);
            discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.d() {
                @Override
                public void a(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void b(DiscreteSeekBar discreteSeekBar) {
                }

                @Override
                public void a(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                    // setTextSize with one argument uses sp units, so a value of 25 gives 25 sp
                    // text.
                    stickerText.setTextSize(value);
                }
            });
        }

        /**
         * Adapter for the font spinner; each row shows a font's display name drawn in that font.
         */
        class FontAdapter extends BaseAdapter {
            Context context;
            List<String> rowItems;

            private FontAdapter(Context context, List<String> list) {
                this.context = context;
                this.rowItems = list;
            }

            @Override
            public int getCount() {
                return this.rowItems.size();
            }

            @Override
            public Object getItem(int i) {
                return this.rowItems.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                FontViewHolder fontViewHolder;
                // Inflates the row only when there is nothing to reuse, and keeps its label in the
                // view's tag so later calls skip findViewById.
                if (view == null) {
                    fontViewHolder = new FontViewHolder();
                    view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinneritem, viewGroup, false);
                    fontViewHolder.label = view.findViewById(R.id.txttype);
                    view.setTag(fontViewHolder);
                } else {
                    fontViewHolder = (FontViewHolder) view.getTag();
                }
                // Drops the first character and the last four, so "xAbcd.ttf" is shown as "Abcd";
                // a name shorter than five characters makes substring throw.
                fontViewHolder.label.setText(this.rowItems.get(i).substring(1, this.rowItems.get(i).length() - 4));
                // The typeface is loaded from assets on every getView call, so each row is drawn
                // in its own font.
                fontViewHolder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.rowItems.get(i)));
                return view;
            }

            class FontViewHolder {
                TextView label;
            }
        }
    }
}
