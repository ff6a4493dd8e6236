/*
 * Robolectric tests that open MainActivity with a generated 40x30 photo, drive it with clicks,
 * touches and activity results, and then check views, private fields and started intents.
 * openEditor gives each test a new editor. Tests that need the photo call waitForPhoto first,
 * because the photo loads on background threads. layOut runs queued main-looper work for 100 ms so
 * that RecyclerViews bind their items and views get sizes before touches are sent.
 */
package com.albevo.photoframes.PopArtPhotoFrames;

import static com.albevo.photoframes.PopArtPhotoFrames.AppTestSupport.editorIntent;
import static com.albevo.photoframes.PopArtPhotoFrames.AppTestSupport.field;
import static com.albevo.photoframes.PopArtPhotoFrames.AppTestSupport.imageFile;
import static com.albevo.photoframes.PopArtPhotoFrames.AppTestSupport.waitForPhoto;
import static com.albevo.photoframes.PopArtPhotoFrames.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.albevo.photoframes.PopArtPhotoFrames.FilterTools.FilterType;
import com.albevo.photoframes.PopArtPhotoFrames.sticker.StickerView;
import com.sangcomz.fishbun.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;

import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/** The editor's jobs, with MainActivity opened as SelectFrameActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private MainActivity editor;
    private ImageView photo;

    @Before
    public void openEditor() throws Exception {
        // The nanoTime suffix gives each test a distinct file name in the cache folder.
        editor = Robolectric.buildActivity(MainActivity.class, editorIntent(imageFile("photo" + System.nanoTime() + ".png", 40, 30))).setup().get();
        photo = editor.findViewById(R.id.anaPhoto);
    }

    private Bitmap shownBitmap() {
        // The cast assumes the photo view holds a BitmapDrawable and throws ClassCastException
        // otherwise.
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    private static void layOut() {
        // Advances the main looper's clock by 100 ms, which runs posted layout and binding work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void effectsShowTheRendererOutputAndNoneRestores() throws Exception {
        // Without a loaded photo, an effect changes nothing.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class, editorIntent(new File("/missing.png"))).setup().get();
        empty.findViewById(R.id.e_sepia).performClick();
        assertNull(((ImageView) empty.findViewById(R.id.anaPhoto)).getDrawable());
        // Passing null as previous accepts the first bitmap that loads.
        waitForPhoto(editor, null);
        editor.findViewById(R.id.Effeccts).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.scrollEffects).getVisibility());
        Bitmap source = (Bitmap) field(editor, "filterSourceBitmap");
        editor.findViewById(R.id.e_sepia).performClick();
        assertNotSame(source, shownBitmap());
        // The effect must show a new bitmap object rather than the source itself. sameAs then
        // checks that its pixels equal the source's in this environment.
        assertTrue(source.sameAs(shownBitmap()));
        editor.findViewById(R.id.effect_none).performClick();
        // The None button must show exactly the bitmap held in flippedBitmap.
        assertSame(field(editor, "flippedBitmap"), shownBitmap());
    }

    @Test
    public void everyEffectHasItsOwnFilter() {
        HashSet<Class<?>> filters = new HashSet<>();
        for (FilterType type : FilterType.values()) {
            // A set collapses duplicate classes, so a set as large as the enum shows that each
            // FilterType yields a different class.
            filters.add(FilterTools.createFilter(editor, type).getClass());
        }
        assertEquals(FilterType.values().length, filters.size());
        assertTrue(FilterTools.createFilter(editor, FilterType.SEPIA) instanceof GPUImageSepiaFilter);
    }

    @Test
    public void brightnessSliderLightensThePhotoAndBackHidesIt() {
        SeekBar slider = editor.findViewById(R.id.seekBar1);
        editor.findViewById(R.id.Braightness).performClick();
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Progress 40 must become a brightness offset of 40 in the colour matrix.
        slider.setProgress(40);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(matrix);
        float[] m = matrix.getArray();
        // ColorMatrix stores a 4x5 matrix row by row, so indices 4, 9 and 14 are the red, green
        // and blue offsets and index 19 is the alpha offset.
        assertEquals(40f, m[4], 0f);
        assertEquals(40f, m[9], 0f);
        assertEquals(40f, m[14], 0f);
        assertEquals(0f, m[19], 0f);
        ((ColorMatrixColorFilter) BrightnessFilter.create(0)).getColorMatrix(matrix);
        // A value of 0 gives a zero offset and keeps the identity's red scale, so the photo is
        // unchanged.
        assertTrue(matrix.getArray()[4] == 0f && new ColorMatrix().getArray()[0] == matrix.getArray()[0]);
        // While the slider is open, back must hide it and keep the editor running.
        editor.onBackPressed();
        assertEquals(View.GONE, slider.getVisibility());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void stickersAreAddedSelectedAndDeleted() throws Exception {
        RelativeLayout canvas = editor.findViewById(R.id.rlMain);
        // Stickers are appended after the canvas's existing children, so every index from children
        // onward is a new sticker.
        int children = canvas.getChildCount();
        editor.findViewById(R.id.Sticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottomview).getVisibility());
        layOut();
        RecyclerView row = editor.findViewById(R.id.rv_sticker);
        assertEquals(StickerList.getStickerNames().size(), row.getAdapter().getItemCount());
        // Tapping a cell in the sticker row adds a sticker to the canvas and puts it in edit mode.
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerView first = (StickerView) canvas.getChildAt(children);
        assertEquals(true, field(first, "inEdit"));
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        StickerView second = (StickerView) canvas.getChildAt(children + 1);
        // Adding the second sticker must take the first one out of edit mode.
        assertEquals(false, field(first, "inEdit"));
        assertEquals(true, field(second, "inEdit"));
        layOut();
        // The delete handle sits on the top-left corner of the sticker, centred on the canvas.
        Bitmap art = (Bitmap) field(second, "bitmap");
        touch(canvas, (canvas.getWidth() - art.getWidth()) / 2f, (canvas.getHeight() - art.getHeight()) / 2f);
        assertEquals(children + 1, canvas.getChildCount());
        assertSame(first, canvas.getChildAt(children));
        // A touch on the first sticker, below, selects it again.
        touch(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        assertEquals(true, field(first, "inEdit"));
    }

    private static void drag(View view, float x, float y, float toX, float toY) {
        // Sends down at 0 ms, one move at 10 ms and up at 20 ms to the given view, which
        // dispatches them on to its children.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void touch(View view, float x, float y) {
        // A drag that ends where it starts, so in DRAG mode the sticker does not move.
        drag(view, x, y, x, y);
    }

    @Test
    public void stickerMovesByDragAndScalesByItsHandle() throws Exception {
        RelativeLayout canvas = editor.findViewById(R.id.rlMain);
        editor.findViewById(R.id.Sticker).performClick();
        layOut();
        ((RecyclerView) editor.findViewById(R.id.rv_sticker)).findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerView sticker = (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
        layOut();
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        // Drags the sticker body 30 right and 20 down from the canvas centre, so the sticker's
        // centre ends at (x + 30, y + 20).
        drag(canvas, x, y, x + 30, y + 20);
        // The handle position below assumes a square bitmap placed at scale 1, so the bottom-right
        // corner is half away from the centre on both axes.
        float half = ((Bitmap) field(sticker, "bitmap")).getWidth() / 2f;
        // The resize handle, on the bottom-right corner, dragged to twice its distance from the centre.
        drag(canvas, x + 30 + half, y + 20 + half, x + 30 + 2 * half, y + 20 + 2 * half);
        float[] values = new float[9];
        ((Matrix) field(sticker, "matrix")).getValues(values);
        // The finger moves along the same diagonal from half√2 to 2·half√2 from the centre, giving
        // scale 2 and no rotation.
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        // Scaling by 2 around the centre puts the top-left corner at the centre minus 2·half. With
        // half = 50, the X translation is x + 30 − 100.
        assertEquals(x + 30 - 2 * half, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(y + 20 - 2 * half, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void textDialogAddsAStyledTextSticker() throws Exception {
        RelativeLayout canvas = editor.findViewById(R.id.rlMain);
        int children = canvas.getChildCount();
        editor.findViewById(R.id.Text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        layOut();
        EditText text = dialog.findViewById(R.id.tatootext);
        // OK with empty text must show a toast and leave the dialog open.
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.imgtextcolor).performClick();
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        ListView swatches = colours.getListView();
        String swatch = swatches.getAdapter().getItem(3).toString();
        // Selects the fourth swatch. The assertion parses the colour from the '#' onward in that
        // swatch's label.
        swatches.performItemClick(null, 3, 3);
        colours.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor(swatch.substring(swatch.indexOf('#'))), text.getCurrentTextColor());
        ((SeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(40);
        // Progress 40 sets a 40 sp text size, which getTextSize reports in pixels as 40 times
        // scaledDensity.
        assertEquals(40f * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);

        text.setText("Hello");
        dialog.findViewById(R.id.llokbutton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(children + 1, canvas.getChildCount());
        // The text sticker is a StickerView and is added after the canvas's earlier children.
        assertTrue(canvas.getChildAt(children) instanceof StickerView);

        editor.findViewById(R.id.Text).performClick();
        // Cancel must close the dialog without adding a child to the canvas.
        ShadowDialog.getLatestDialog().findViewById(R.id.llcancelbutton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(children + 1, canvas.getChildCount());
    }

    @Test
    public void flipMirrorsTheShownPhoto() throws Exception {
        waitForPhoto(editor, null);
        Bitmap before = shownBitmap();
        editor.findViewById(R.id.Flip).performClick();
        // Robolectric's bitmaps keep how they were made: from the shown one, mirrored.
        Matrix matrix = shadowOf(shownBitmap()).getCreatedFromMatrix();
        float[] point = {1, 1};
        matrix.mapPoints(point);
        // (1, 1) mapping to (-1, 1) shows a horizontal mirror: x is negated and y is kept.
        assertEquals(-1f, point[0], 0f);
        assertEquals(1f, point[1], 0f);
        // The mirrored bitmap must have been made from the bitmap shown before the flip.
        assertTrue(before.sameAs(shadowOf(shownBitmap()).getCreatedFromBitmap()));
    }

    @Test
    public void dragMovesThePhoto() {
        // Dragging from (10, 10) to (60, 40) must shift the photo view's translation by (50, 30).
        drag(photo, 10, 10, 60, 40);
        assertEquals(50f, photo.getTranslationX(), 0f);
        assertEquals(30f, photo.getTranslationY(), 0f);
    }

    @Test
    public void backClosesTheOpenPanelThenTheEditor() {
        editor.findViewById(R.id.Effeccts).performClick();
        // The first back closes the effects panel; only the second back finishes the activity.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.scrollEffects).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void framePanelPutsTheTappedFrameOverThePhoto() throws Exception {
        waitForPhoto(editor, null);
        RecyclerView frames = editor.findViewById(R.id.mRecycleview);
        assertEquals(View.GONE, frames.getVisibility());
        editor.findViewById(R.id.FrameSelect).performClick();
        assertEquals(View.VISIBLE, frames.getVisibility());
        layOut();
        // Position 3 is the fourth cell, which must put frame_4 on the overlay view.
        frames.findViewHolderForAdapterPosition(3).itemView.performClick();
        ImageView frame = editor.findViewById(R.id.Frame);
        assertEquals(R.drawable.frame_4, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryLoadsANewPhotoAndResetsBrightness() throws Exception {
        waitForPhoto(editor, null);
        Object first = field(editor, "filterSourceBitmap");
        SeekBar slider = editor.findViewById(R.id.seekBar1);
        slider.setProgress(30);
        // Storage permission is granted beforehand, so the gallery button is expected to start the
        // picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.Gallery).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(imageFile("portrait.png", 30, 60)));
        // The result carries one 30x60 portrait image under the intent_path extra.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        // The brightness slider must be back at 0 right away, before the new photo finishes
        // loading.
        assertEquals(0, slider.getProgress());
        waitForPhoto(editor, first);
        // A photo taller than it is wide shows that the portrait image replaced the 40x30
        // landscape one.
        assertTrue(shownBitmap().getHeight() > shownBitmap().getWidth());
    }

    @Test
    public void saveWritesTheCanvasAndOpensSaveActivity() throws Exception {
        waitForPhoto(editor, null);
        // The save finishes asynchronously, so the test polls until an activity has been started.
        shadowOf(editor).clickMenuItem(R.id.save);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(editor).peekNextStartedActivity() != null;
            }
        });
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("No", opened.getStringExtra("isfrom_gallery"));
        File saved = new File(opened.getStringExtra("filepath123"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), FrameConfig.appTag), saved.getParentFile());
        assertTrue(saved.getName().matches("frame_\\d+\\.jpg"));
        assertTrue(saved.length() > 0);
        // The save also broadcasts a media scanner intent for the new file's URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        final SaveActivity save = Robolectric.buildActivity(SaveActivity.class, opened).setup().get();
        // Opened with isfrom_gallery set to No, SaveActivity must show a toast that names the
        // saved path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.getPath()));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) save.findViewById(R.id.savedImage)).getDrawable() != null;
            }
        });
    }

    @Test
    public void saveThatCannotWriteOpensNoSaveActivity() throws Exception {
        waitForPhoto(editor, null);
        // A plain file where the save folder goes: the folder can't be made, nor the file in it.
        File blocker = new File(Environment.getExternalStorageDirectory(), FrameConfig.appTag);
        blocker.getParentFile().mkdirs();
        // createNewFile must return true, meaning nothing was at that path before.
        assertTrue(blocker.createNewFile());
        shadowOf(editor).clickMenuItem(R.id.save);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Image not saved".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A failed save must show "Image not saved" and start no activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
