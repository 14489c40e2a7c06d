/*
 * Tests for a wedding's QR code, in both directions. In one test a code image is painted into
 * synthetic NV21 camera frames fed to CaptureActivity from FindWeds, and the decoded name becomes
 * an equal-name wedding search. In the other two, the code shown on the own profile and on the
 * partner's profile is decoded with zxing and saved to the gallery. The expected text always comes
 * from the server's wedding record through wedName.
 */
package com.prilavia.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.enter.GuidePage;
import com.prilavia.join.EqualSearchWed;
import com.prilavia.join.FindWeds;
import com.prilavia.join.MyFriendInfor;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.personalInfo.PersonalInfor;
import com.prilavia.qrcode.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A wedding's QR code, shown and saved on the profiles, and scanned from FindWeds. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest extends AppTest {

    private static String wedName(Account couple) {
        // Fetches the wedding's wed_name from the server by wed_id. This is the text a QR code for
        // the wedding must carry.
        return CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + couple.wedId + "\"}"), "wed_name");
    }

    /** The text of the QR code in the bitmap, read with zxing. */
    private static String read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the ARGB pixels row by row (stride equal to the width) so zxing can binarise
        // them. decode throws if no code is found, which fails the test.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** One picture went into the host's gallery and stayed there. */
    private static void assertSavedToGallery() {
        ShadowContentResolver gallery = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Exactly one insert, into external images, and no delete afterwards.
        assertEquals(1, gallery.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        assertTrue(gallery.getDeletedUris().isEmpty());
    }

    /** A 640x480 NV21 preview frame: white, with the bitmap scaled to 240 pixels in the middle when given. */
    private static byte[] frame(Bitmap code) {
        // NV21 holds a full-size luma plane followed by half as many interleaved chroma bytes:
        // 640*480 = 307200 plus 153600 gives 460800 bytes.
        byte[] data = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xff);
        // Chroma 128 is neutral, so the frame is a colourless white image.
        java.util.Arrays.fill(data, 640 * 480, data.length, (byte) 128);
        // With a null code the loop never runs, and the frame stays blank.
        for (int y = 0; code != null && y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Nearest-neighbour scaling into 240x240. For a 480-pixel-wide code, x = 10
                // samples source column 10*480/240 = 20.
                int pixel = code.getPixel(x * code.getWidth() / 240, y * code.getHeight() / 240);
                // The block starts at row (480-240)/2 = 120 and column (640-240)/2 = 200, which
                // centres it. The pixel's low byte (blue) becomes luma: 0 for black modules and
                // 255 for white.
                data[(120 + y) * 640 + 200 + x] = (byte) (pixel & 0xff);
            }
        }
        return data;
    }

    @Test
    public void aScannedWeddingQrCodeIsLookedUpFromFindWeds() throws Exception {
        Account couple = newCouple("阿明", "扫码婚礼");
        String wedName = wedName(couple);
        // Registers camera 0 so the capture screen has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Robolectric.buildActivity(MainActivity.class).setup();
        // No user is signed in in this test, and the main screen moves on to GuidePage, where the
        // guest path leads to FindWeds.
        next(GuidePage.class).findViewById(R.id.guests_join).performClick();
        FindWeds find = next(FindWeds.class);
        find.findViewById(R.id.relative_layout_cell_find).performClick();
        CaptureActivity capture = next(CaptureActivity.class);
        // The host makes the preview surface; then its camera delivers frames, first one without a code.
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        // The shadow surface reports no creation by itself, so each registered callback is told
        // the surface exists, and the capture screen starts its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // CameraManager keeps the opened Camera in a private field, read here by reflection to
        // drive its preview callback.
        java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.getInstance());
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the 640x480 frames built by frame().
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // A frame with no code comes first, so scanning has to keep going until the next frame.
        shadowOf(camera).invokePreviewCallback(frame(null));
        shadowOf(camera).invokePreviewCallback(frame(QrCodeUtils.createQrCode(wedName, null)));
        waitUntil(capture::isFinishing);
        // The decoded wedding name is returned under "weddingName" and passed back to FindWeds.
        assertEquals(wedName, shadowOf(capture).getResultIntent().getStringExtra("weddingName"));
        giveResult(find, capture);
        EqualSearchWed search = next(EqualSearchWed.class);
        ListView list = (ListView) search.findViewById(R.id.list_view_common_activity);
        // The search for that exact name finds just this wedding.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(wedName, ((TextView) row(list, 0).findViewById(R.id.wed_name)).getText().toString());
    }

    @Test
    public void theOwnWeddingsQrCodeIsShownAndSavedFromTheProfile() throws Exception {
        Account couple = newCouple("阿亮", "亮码婚礼");
        signIn(couple);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.imageview_cover) != null && main.findViewById(R.id.imageview_cover).isShown());
        main.findViewById(R.id.imageview_cover).performClick();
        PersonalInfor profile = next(PersonalInfor.class);
        // This row of the own profile opens the dialog holding the QR image.
        profile.findViewById(R.id.personal_infor_layout_change_user).performClick();
        ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgV);
        assertEquals(wedName(couple), read(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        assertSavedToGallery();
    }

    @Test
    public void thePartnersProfileSavesTheirWeddingsQrCodeToTheGallery() throws Exception {
        Account groom = newCouple("阿乐", "乐的婚礼");
        Account bride = newGuest("小乐", "F");
        // The groom invites the bride, and she accepts through the API, so the wedding page offers
        // the partner's profile.
        api().inviteMyLover("{\"uid\":\"" + groom.uid + "\",\"wed_id\":\"" + groom.wedId + "\",\"invite_address\":\""
                + bride.name + "\",\"is_commit\":\"1\"}");
        api().agreeBindMyLover("{\"uid\":\"" + bride.uid + "\",\"bind_uid\":\"" + groom.uid + "\",\"wed_id\":\""
                + groom.wedId + "\",\"is_bind\":\"1\"}");
        signIn(groom);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.imageview_head) != null && main.findViewById(R.id.imageview_head).isShown());
        main.findViewById(R.id.imageview_head).performClick();
        MyFriendInfor profile = next(MyFriendInfor.class);
        // The partner's profile loads the wedding name into this row asynchronously, so the test
        // waits for it before opening the QR dialog.
        TextView wedNameRow = (TextView) profile.findViewById(R.id.ta_email_row).findViewById(R.id.item_content);
        waitUntil(() -> wedNameRow.getText().toString().equals(wedName(groom)));
        profile.findViewById(R.id.ta_weixin_row).performClick();
        ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imgV);
        assertEquals(wedName(groom), read(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        ShadowDialog.getLatestDialog().findViewById(R.id.option_dialog_positive_button).performClick();
        // Saving here confirms with a toast, which is awaited before the gallery is checked.
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertSavedToGallery();
    }
}
