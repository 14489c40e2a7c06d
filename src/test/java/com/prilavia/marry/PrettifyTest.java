/*
 * Runs the photo editor end to end. A 400 x 300 gallery photo is picked alone from the main page,
 * which opens PrettifyActivity; stickers and frames are chosen from its bottom bar, and the
 * picture is cropped through CropImage. The result is posted via SendToPicWall and read back as
 * the newest ImgItem on the wall. crop passes CropImage's result back to the editor by hand, so
 * the following post sends the picture as edited. Further tests cover the diamond frame's
 * parameter panel and a photo taken with the camera.
 */
package com.prilavia.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.control.SelectPhotoTest;
import com.prilavia.utils.crop.CropImage;
import com.prilavia.view.MyHorizontalListView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Prettifying and cropping a photo before posting it. */
@RunWith(RobolectricTestRunner.class)
public class PrettifyTest extends AppTest {

    /** A photo of 400 x 300 in the gallery, and the signed-in couple's main page. */
    static MainActivity wall() throws Exception {
        HostProvider.media();
        // At 400 x 300, an uncropped post can be checked against exact sizes.
        HostProvider.photo("Camera", "seaside", 400, 300, Color.RED);
        marryService();
        return PicWallTest.wall(newCouple("阿湖", "湖的婚礼"));
    }

    /** The photo picked alone from the main page: the editor it opens, with the photo loaded. */
    static PrettifyActivity editor(MainActivity main) {
        SelectPhotoTest.pickPhotos(main, "Camera", 1);
        PrettifyActivity editor = await(PrettifyActivity.class);
        // The editor shows a loading dialog while it reads the photo, and it is returned only
        // after that dialog closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        return editor;
    }

    /** Taps the entry of the bottom bar (stickers or frames, by the tab) at that place. */
    static void bar(PrettifyActivity editor, int position) {
        MyHorizontalListView bar = editor.findViewById(R.id.bottom_filter_bar);
        // Builds the entry's view fresh with a null convertView and taps its image. What a
        // position means depends on the tab: on the frame tab, 9 opens the text panel and 10 the
        // diamond panel.
        bar.getAdapter().getView(position, null, bar).findViewById(R.id.iv_main_image).performClick();
    }

    /** Crops with the window the crop screen opens with, or leaves it, and hands the result back. */
    static void crop(PrettifyActivity editor, int button) {
        editor.findViewById(R.id.photoTopConfirm).performClick();
        CropImage crop = SelectPhotoTest.opened(editor, CropImage.class);
        crop.findViewById(button).performClick();
        assertTrue(crop.isFinishing());
        // Robolectric does not deliver results between activities, so CropImage's result code and
        // intent are fed to the editor here.
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Goes on to the posting screen with the photo as edited, gives it a text and sends it: the post the wall then shows, as the server took it. */
    static ImgItem post(PrettifyActivity editor, MainActivity main, String text) {
        // The count is taken before sending, so the wait below ends only when exactly one new post
        // has arrived.
        int before = main.mainFragment.adapter.getCount();
        editor.findViewById(R.id.photoTopSend).performClick();
        SendToPicWall send = await(SendToPicWall.class);
        assertEquals("已选1张照片", ((TextView) send.findViewById(R.id.tv_photo_count)).getText().toString());
        ((EditText) send.findViewById(R.id.desc)).setText(text);
        send.findViewById(R.id.topMenuContainer).performClick();
        waitUntil(() -> main.mainFragment.adapter.getCount() == before + 1);
        // The newest post is at items index 0, and its text confirms it is the one just sent.
        ImgItem posted = main.mainFragment.adapter.items.get(0);
        assertEquals(text, posted.getTxt());
        return posted;
    }

    /** The single choice of the dialog now shown, made. */
    static void choose(int position) {
        // The dialog's list is the first child of its container, and the position doubles as the
        // item id.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_list_container)).getChildAt(0);
        list.performItemClick(null, position, position);
    }

    static String text(PrettifyActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void aStickerFrameAndTextAreCroppedIntoThePostedPhoto() throws Exception {
        MainActivity main = wall();
        PrettifyActivity editor = editor(main);
        MyHorizontalListView bar = editor.findViewById(R.id.bottom_filter_bar);
        // The bar opens on the sticker tab with 30 entries; the frame tab has 11.
        assertEquals(30, bar.getAdapter().getCount());
        bar(editor, 1);
        // Each sticker picked adds one overlay to the bitmap view.
        assertEquals(1, editor.bitmapView.overlays.size());
        editor.findViewById(R.id.photoTopFrameTab).performClick();
        assertEquals(11, bar.getAdapter().getCount());
        bar(editor, 2);
        bar(editor, 9);
        // Frame 9 opens the text panel, whose input is drawn into the frame.
        assertEquals(View.VISIBLE, editor.textPanel.getVisibility());
        ((EditText) editor.findViewById(R.id.guide_input)).setText("我们的海边");

        crop(editor, R.id.save);
        // Saving the crop empties the overlay list, so the post below carries the sticker and text
        // in its pixels and the posted size matches the view's picture.
        assertTrue(editor.bitmapView.overlays.isEmpty());
        ImgItem posted = post(editor, main, "海边");
        assertEquals(editor.bitmapView.getWidth(), posted.getPic_width());
        assertEquals(editor.bitmapView.getHeight(), posted.getPic_height());
    }

    @Test
    public void anUneditedPhotoGoesAsItIsAndACropOnlyAsCropped() throws Exception {
        MainActivity main = wall();
        PrettifyActivity editor = editor(main);
        crop(editor, R.id.discard);
        ImgItem posted = post(editor, main, "原图");
        // Discarding the crop leaves the photo at its gallery size of 400 x 300.
        assertEquals(400, posted.getPic_width());
        assertEquals(300, posted.getPic_height());

        editor = editor(main);
        // The crop screen's window covers four fifths of the picture the editor shows.
        int width = AppGlobals.editedBitmap.getWidth() * 4 / 5, height = AppGlobals.editedBitmap.getHeight() * 4 / 5;
        crop(editor, R.id.save);
        posted = post(editor, main, "裁剪");
        assertEquals(width, posted.getPic_width());
        assertEquals(height, posted.getPic_height());
    }

    @Test
    public void theDiamondPanelTakesColourClarityWeightAndCut() throws Exception {
        PrettifyActivity editor = editor(wall());
        editor.findViewById(R.id.photoTopFrameTab).performClick();
        bar(editor, 9);
        bar(editor, 10);
        // Frame 10 swaps the text panel for the diamond panel.
        assertEquals(View.GONE, editor.textPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.colorPanel.getVisibility());
        String[] colours = editor.getResources().getStringArray(R.array.diamond_param_color_arr);
        editor.findViewById(R.id.tab_color).performClick();
        choose(2);
        assertEquals(colours[2], text(editor, R.id.tv_color));
        editor.findViewById(R.id.tab_clarity).performClick();
        choose(0);
        // The clarity and cut entries are trimmed before comparing, but the colour entry is
        // compared as it stands.
        assertEquals(editor.getResources().getStringArray(R.array.diamond_param_clarity_arr)[0].trim(), text(editor, R.id.tv_clarity));
        editor.findViewById(R.id.tab_cutting).performClick();
        choose(1);
        assertEquals(editor.getResources().getStringArray(R.array.diamond_param_cut_arr)[1].trim(), text(editor, R.id.tv_cut));

        editor.findViewById(R.id.tab_weight).performClick();
        Dialog weight = ShadowDialog.getLatestDialog();
        ((EditText) weight.findViewById(R.id.et_carat_integer)).setText("1");
        weight.findViewById(R.id.button_ok).performClick();
        // A whole number alone is shown with two decimals, so 1 reads 1.00.
        assertEquals("1.00", text(editor, R.id.tv_carat));
        editor.findViewById(R.id.tab_weight).performClick();
        weight = ShadowDialog.getLatestDialog();
        assertEquals("1", ((EditText) weight.findViewById(R.id.et_carat_integer)).getText().toString());
        // Reopening the dialog keeps the whole part as typed and leaves the decimal part empty
        // rather than 00.
        assertEquals("", ((EditText) weight.findViewById(R.id.et_carat_decimal)).getText().toString());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesToTheEditor() throws Exception {
        MainActivity main = wall();
        PicWallTest.plusMenu(main, R.id.menu_1);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // menu_1 asks the host's camera app for a photo through an activity started for a result.
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The host's camera writes the photo where it is asked to.
        Uri output = camera.intent.getParcelableExtra("output");
        Bitmap photo = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the editor can learn the photo's place only from the
        // output extra it sent.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        PrettifyActivity editor = await(PrettifyActivity.class);
        assertEquals(output.getPath(), editor.getIntent().getStringExtra("picPath"));
    }
}
