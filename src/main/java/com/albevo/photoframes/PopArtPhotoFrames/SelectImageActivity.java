/*
 * Start screen that leads to frame selection. From here the user can pick one image, try the
 * camera, open GalleryActivity, share the app, or open store pages. Picker and camera results both
 * come back through onActivityResult. There the first returned image becomes imagePath and is sent
 * to SelectFrameActivity as "imageUri". If an interstitial is ready at that moment, it is shown
 * first and navigation is deferred: openFrameAfterAd is set, and the ad listener's c() or a(int)
 * callback later opens the frame screen. onCreate also loads one native ad, which populateNativeAd
 * inflates into adContainer when it arrives.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.j;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.k;
import com.sangcomz.fishbun.a.a.a.a;
import com.sangcomz.fishbun.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends Activity {
    /**
     * Created and given its unit id in onCreate before loadInterstitialAd is called.
     * showInterstitialAd also depends on it being set.
     */
    private g interstitialAd;
    /**
     * Flags for deferred navigation. The ad listener clears whichever one is set before
     * navigating.
     */
    private boolean openGalleryAfterAd=false;
    /**
     * Set only when showInterstitialAd returns true after an image was picked.
     */
    private boolean openFrameAfterAd=false;
    /**
     * The last chosen image as a string. It comes from File.toString for easyphotopicker results
     * and from Uri.toString for results with REQUEST_CODE.
     */
    private String imagePath;
    /**
     * Assigned in onCreate before loadNativeAd runs, so populateNativeAd always has a container to
     * add to.
     */
    private FrameLayout adContainer;
    private void populateNativeAd(j nativeAd) {
        // The view is inflated with a null parent. It gets its layout params only when it is added
        // to adContainer at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.unifiednativeads, null);
        //set video callbacks
        com.google.android.gms.ads.j.a callbacks = new com.google.android.gms.ads.j.a() {
            @Override
            public void d() {
                super.d();
            }
        };

        nativeAd.j().a(callbacks);
        //set the mediaview
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        //set other assets
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.e());
        com.google.android.gms.ads.formats.b.b_2 icon = nativeAd.d();
        // INVISIBLE keeps the icon's space in the layout, so a missing asset does not shift the
        // other views.
        if (icon == null)
            adView.getIconView().setVisibility(View.INVISIBLE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // g() is called once for the null test and again for the value. A null value hides the
        // stars.
        if (nativeAd.g() == null)
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null)
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.f());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // addView appends the view. The container is not cleared here, so each call adds one more
        // ad view.
        adContainer.addView(adView);
    }
    /**
     * Every branch builds the same single-select picker chain from b_2 with the same labels and
     * colours. The only difference is on JELLY_BEAN and above with checkPermissions true: there,
     * easyphotopicker's b.a(this, 1) is tried first, and the picker is skipped if it returns true.
     */
    private void openImagePicker() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            b_2
                    .a(this)
                    .a(new a())
                    .d(false)
                    .b(1)
                    .c(1)
                    .a(4)
                    .a(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent), ContextCompat.getColor(getApplicationContext(),R.color.colorAccent), false)
                    .d(Color.parseColor("#ffffff"))
                    .a(2, 4)
                    .b(false)
            .a(false)
            .c(false)
            .c("All")
            .d("Image Library")
            .b("Do not select more then one")
            .a("Nothing Selected")
            .a();
        }
        else if(checkPermissions()) {
            // When this returns true, nothing else opens. Its result comes back through the
            // easyphotopicker handling in onActivityResult.
            if (pl.aprilapps.easyphotopicker.b.a(this, 1)) {
                return;
            }

            b_2
                    .a(this)
                    .a(new a())
                    .d(false)
                    .b(1)
                    .c(1)
                    .a(4)
                    .a(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent), ContextCompat.getColor(getApplicationContext(),R.color.colorAccent), false)
                    .d(Color.parseColor("#ffffff"))
                    .a(2, 4)
                    .b(false)
                    .a(false)
                    .c(false)
                    .c("All")
                    .d("Image Library")
                    .b("Do not select more then one")
                    .a("Nothing Selected")
                    .a();
        }
        else
        {
            b_2
                    .a(this)
                    .a(new a())
                    .d(false)
                    .b(1)
                    .c(1)
                    .a(4)
                    .a(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent), ContextCompat.getColor(getApplicationContext(),R.color.colorAccent), false)
                    .d(Color.parseColor("#ffffff"))
                    .a(2, 4)
                    .b(false)
                    .a(false)
                    .c(false)
                    .c("All")
                    .d("Image Library")
                    .b("Do not select more then one")
                    .a("Nothing Selected")
                    .a();

        }
    }
    /**
     * Called once, from onCreate, after the listener is attached.
     */
    private void loadInterstitialAd()
    {
        c_2 adRequest = new c_2.a().a();
        interstitialAd.a(adRequest);
    }
    /**
     * The return value tells the caller whether to navigate now (false) or wait for the ad
     * listener (true).
     */
    private boolean showInterstitialAd()
    {
        if (interstitialAd.a()) {
            interstitialAd.b();
            return true;
        }
        return false;
    }
    private void openSelectFrame()
    {
        Intent i = new Intent(getApplicationContext(),SelectFrameActivity.class);
        // SelectFrameActivity forwards this same string to MainActivity without changing it.
        i.putExtra("imageUri",imagePath);
        startActivity(i);
    }

    /**
     * Loads one native ad using the unit id from resources. On success it calls populateNativeAd.
     * The error listener ignores errorCode, so on failure the container simply stays empty.
     */
    private void loadNativeAd()
    {
        k videoOptions = new k.a()
                .a(false)
                .a();

        com.google.android.gms.ads.formats.c adOptions = new com.google.android.gms.ads.formats.c.a()
                .a(videoOptions)
                .a();

        // The loader and its listeners are configured first; the request is started only at the
        // last step by adLoader.a.
        com.google.android.gms.ads.b_2 adLoader = new com.google.android.gms.ads.b_2.a(getApplicationContext(), getResources().getString(R.string.native_ad_unit_id))
                .a(new j.a() {
                    @Override
                    public void a(j unifiedNativeAd) {
                        populateNativeAd(unifiedNativeAd);
                    }
                })
                .a(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void a(int errorCode) {
                    }
                })
                .a(adOptions)
                .a();
        adLoader.a(new c_2.a().a());
    }
    private boolean checkPermissions()
    {
        // Its result chooses the branch in openImagePicker.
        return pl.aprilapps.easyphotopicker.b.a(this);
    }
    public void openGallery(){
        startActivity(new Intent(SelectImageActivity.this, GalleryActivity.class));
    }
    public void openCamera(){
        // Because || short-circuits, b.b(this, 0) is called only on JELLY_BEAN and above. The
        // toast appears when the version is older or when b.b returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || !pl.aprilapps.easyphotopicker.b.b(this, 0))
        {
            Toast.makeText(getApplicationContext(),"Camera app not support into your mobile. Please use Gallery option",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to easyphotopicker first. The REQUEST_CODE check below runs
        // independently of it.
        pl.aprilapps.easyphotopicker.b.a(requestCode, resultCode, data, this, new pl.aprilapps.easyphotopicker.a()
        {
            @Override public void a(Exception e, pl.aprilapps.easyphotopicker.b.b_2 source, int type) {
                // Errors are only logged, so imagePath and navigation stay unchanged.
                e.printStackTrace();
            }
            @Override public void a(List<File> imagesFiles, pl.aprilapps.easyphotopicker.b.b_2 source, int type) {
                // Only the first file is used, and an empty list does nothing.
                if (imagesFiles.size()>0)
                {
                   imagePath=imagesFiles.get(0).toString();
                   // When an ad is shown, the frame screen opens later from the listener;
                   // otherwise it opens immediately.
                   if (showInterstitialAd())
                   {
                       openFrameAfterAd=true;
                   }
                   else
                   {
                       openSelectFrame();
                   }
                }
            }
            @Override public void a(pl.aprilapps.easyphotopicker.b.b_2 source, int type) {
                // If the camera flow is canceled, the temporary photo file returned by b.b is
                // deleted when it exists.
                if(source == pl.aprilapps.easyphotopicker.b.b_2.CAMERA_IMAGE) {
                    File photoFile = pl.aprilapps.easyphotopicker.b.b(SelectImageActivity.this);
                    if(photoFile != null) photoFile.delete();
                }
            }
        });
        // Requires RESULT_OK. data is then expected to carry an "intent_path" list of Uris, of
        // which only the first is used.
        if(requestCode == b_2.REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<Uri> returnValue = data
                    .getParcelableArrayListExtra("intent_path");
            if (returnValue.size()>0)
            {
                imagePath=returnValue.get(0).toString();
                if (showInterstitialAd())
                {
                    openFrameAfterAd=true;
                }
                else
                {
                    openSelectFrame();
                }
            }

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_image);
        ImageView camera=findViewById(R.id.ana_camera);
        ImageView myWork=findViewById(R.id.ana_mywork);
        ImageView gallery=findViewById(R.id.ana_gallery);
        ImageView policy=findViewById(R.id.policy);
        ImageView moreapps=findViewById(R.id.moreapps);
        ImageView rateus=findViewById(R.id.rateus);
        adContainer = findViewById(R.id.fl_adplaceholder);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        // The policy button does not open a page. It shares plain text containing the app name and
        // a store link built from the package name.
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT, "Hey guys look at this awesome app for " + getResources().getString(R.string.app_name) + ", Please download and review it.==>  https://play.google.com/store/apps/details?id=" + getPackageName());
                    i.setType("text/plain");
                    startActivity(i);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Activity not found", Toast.LENGTH_LONG).show();
                }
            }
        });
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExamplePublisher&c=apps"));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Activity not found", Toast.LENGTH_LONG).show();
                }
            }
        });
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app handles the market: scheme, startActivity throws
                    // ActivityNotFoundException and the toast is shown instead.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Activity not found", Toast.LENGTH_LONG).show();
                }
            }
        });
        myWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        // Must exist before the listener is attached and before loadInterstitialAd runs below.
        interstitialAd = new g(this);
        interstitialAd.a(getResources().getString(R.string.intertialid));
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void c() {
                // c() and a(int) run the same deferred navigation. Each flag is cleared before
                // navigating, so if both callbacks fire, only the first one navigates.
                // openGalleryAfterAd is checked first.
                if (openGalleryAfterAd)
                {
                    openGalleryAfterAd=false;
                    openGallery();
                }
                else if (openFrameAfterAd)
                {
                    openFrameAfterAd=false;
                    openSelectFrame();
                }
            }

            @Override
            public void a(int i) {
                super.a(i);
                if (openGalleryAfterAd)
                {
                    openGalleryAfterAd=false;
                    openGallery();
                }
                else if (openFrameAfterAd)
                {
                    openFrameAfterAd=false;
                    openSelectFrame();
                }
            }

            @Override
            public void a() {
            }
        });

        // Both loads start only after the buttons and the interstitial listener are in place.
        loadInterstitialAd();
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
