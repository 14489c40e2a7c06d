/*
 * Robolectric tests that open the profile screen from the "more" hub, check the rows it shows for
 * a new couple, and drive the avatar and wedding-place changes through to the server. The avatar
 * path runs from the source dialog to the gallery or camera, then to the crop request, then to the
 * upload. The place path runs through WedAddress's search and save. The static helpers are shared
 * by all three tests and by callers in the same package. Each test asserts against the shared
 * server's API and request log, the latest toast and the latest dialog.
 */
package com.prilavia.personalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.SelectPhotoList;
import com.prilavia.createWedding.WedAddress;
import com.prilavia.marry.R;
import com.prilavia.setting.MoreActivity;
import com.prilavia.setting.MoreTest;
import com.prilavia.view.EditTextWithIcon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalInforTest extends AppTest {

    /**
     * Reads the value text of one profile row: the profile_item_txt_dynamic TextView inside the
     * view with the given row id. A row without that child makes the inner lookup return null and
     * the call throw.
     */
    static String value(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.profile_item_txt_dynamic)).getText().toString();
    }

    static void writeJpeg(File file) throws IOException {
        // The crop output path may point into a directory that does not exist yet, so the parents
        // are created before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 60x60 bitmap at JPEG quality 90 yields a real, decodable image file, so the
            // screen's later reads of the picked or cropped path succeed.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Picks the camera as the avatar's source, returns its photo and gives back the crop request that follows. */
    static ShadowActivity.IntentForResult cropOfCameraPhoto(PersonalInfor info) {
        // In the source dialog, list position 0 is the camera (checked by the IMAGE_CAPTURE action
        // below) and position 1 is the gallery picker.
        info.findViewById(R.id.personal_infor_layout_avatar).performClick();
        ListView sources = (ListView) ((LinearLayout) ShadowDialog.getLatestDialog()
                .findViewById(R.id.option_dialog_list_container)).getChildAt(0);
        sources.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera result is delivered with no data Intent, so the screen goes on to the crop
        // request without any extras from the camera.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The request started right after the camera result is the crop, which the caller then
        // answers or cancels.
        return shadowOf(info).getNextStartedActivityForResult();
    }

    /** Opens the map screen from the profile, searches for the place and saves the first result. */
    static WedAddress pickPlace(PersonalInfor info, String name) {
        info.findViewById(R.id.personal_infor_layout_wed_place).performClick();
        WedAddress address = next(WedAddress.class);
        EditText place = ((EditTextWithIcon) address.findViewById(R.id.et_edittext_with_icon)).getEditText();
        // Runs main-looper work posted up to one second ahead, before waiting for the place field
        // to be filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The field starts with the couple's current place, the same value the profile row shows
        // before any change.
        waitUntil(() -> place.getText().toString().equals("北京饭店"));
        place.setText(name);
        address.findViewById(R.id.button).performClick();
        ListView results = (ListView) address.findViewById(R.id.ly_list_panel).findViewById(R.id.list);
        waitUntil(() -> results.getCount() > 0);
        // Clicks the first search result with its real row view, then saves the choice.
        results.performItemClick(row(results, 0), 0, 0);
        address.findViewById(R.id.bt_save).performClick();
        return address;
    }

    @Test
    public void profileShowsTheUserAndChangesAvatarAndWeddingPlace() throws IOException {
        Account couple = newCouple("阿明", "明的婚礼");
        MoreActivity hub = MoreTest.openHub(couple);
        hub.findViewById(R.id.myPersonalInfo).performClick();
        PersonalInfor info = next(PersonalInfor.class);
        assertEquals(couple.uid, value(info, R.id.personal_infor_layout_id));
        assertEquals("阿明", value(info, R.id.personal_infor_layout_name));
        // These expected values are what a fresh couple from newCouple shows. The wedding name is
        // checked only by its prefix, so any text after the given name is accepted.
        assertEquals("男", value(info, R.id.personal_infor_layout_sex));
        assertEquals("北京饭店", value(info, R.id.personal_infor_layout_wed_place));
        assertEquals("手机", value(info, R.id.personal_infor_layout_account));
        assertEquals("未绑定", value(info, R.id.personal_infor_layout_lover));
        assertTrue(value(info, R.id.personal_infor_layout_wed_name).startsWith("明的婚礼"));

        // The avatar, from the gallery, cropped by the device's crop app.
        info.findViewById(R.id.personal_infor_layout_avatar).performClick();
        ListView sources = (ListView) ((LinearLayout) ShadowDialog.getLatestDialog()
                .findViewById(R.id.option_dialog_list_container)).getChildAt(0);
        // Position 1 of the source list opens SelectPhotoList instead of the camera.
        sources.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SelectPhotoList.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        writeJpeg(photo);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("photoList", "[{\"path\":\"" + photo.getPath() + "\"}]"));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // The crop request names its own output file, and the test writes a JPEG there as the crop
        // app would.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        writeJpeg(cropped);
        Bundle extras = new Bundle();
        // The "data" extra carries the path of the cropped file back to the screen.
        extras.putString("data", cropped.getPath());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtras(extras));
        // The first toast is shown at once when the result arrives, and the second only after the
        // upload completes, hence the wait.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = CommonUtils.getJsonString(api().getUserInfo("{\"uid\":\"" + couple.uid + "\"}"), "avatarUrl");
        // After the upload, the server's user record holds an avatar URL under its /files/ path.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "/files/"));
        // The cropped file is deleted once it has been uploaded.
        assertFalse(cropped.exists());
        info.findViewById(R.id.personal_infor_layout_lover).performClick();
        next(BindMyLover.class);

        // The wedding place, searched and picked on the map screen.
        WedAddress address = pickPlace(info, "外滩");
        // Hands the saved WedAddress result back to the profile, which then sends the new place.
        giveResult(info, address);
        waitUntil(() -> value(info, R.id.personal_infor_layout_wed_place).contains("外滩"));
        assertTrue(api().getWedInfo("{\"uid\":\"" + couple.uid + "\",\"wed_id\":\"" + couple.wedId + "\"}").contains("外滩"));
        info.finish();
        // Finishing after an avatar change reports avatar_change=true to the hub.
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("avatar_change", false));
    }

    @Test
    public void aCancelledCropUploadsNothingAndAnUnchangedPlaceIsNotSent() {
        Account couple = newCouple("阿光", "光的婚礼");
        MoreActivity hub = MoreTest.openHub(couple);
        hub.findViewById(R.id.myPersonalInfo).performClick();
        PersonalInfor info = next(PersonalInfor.class);
        ShadowActivity.IntentForResult crop = cropOfCameraPhoto(info);
        // Cancelling the crop must not start an upload.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);

        info.findViewById(R.id.personal_infor_layout_wed_place).performClick();
        WedAddress address = next(WedAddress.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Saving without searching leaves the place unchanged, so the profile has nothing to send.
        address.findViewById(R.id.bt_save).performClick();
        giveResult(info, address);
        // Runs any work the returned result posted before the row is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京饭店", value(info, R.id.personal_infor_layout_wed_place));
        for (String line : server.log()) {
            // No user_avatar or supplement_infor request for this uid may appear in the server
            // log. The pattern needs the request name first and this uid anywhere in the body.
            assertFalse(line, line.matches("(user_avatar|supplement_infor) .*\"uid\":\"" + couple.uid + "\".*"));
        }
        info.finish();
        // The default passed here is true, so the test fails both when the extra is missing and
        // when it is true.
        assertFalse(shadowOf(info).getResultIntent().getBooleanExtra("avatar_change", true));
    }

    @Test
    public void aFailedAvatarUploadOrPlaceChangeSaysSoAndKeepsThePlace() throws IOException {
        MoreActivity hub = MoreTest.openHub(newCouple("阿亮", "亮的婚礼"));
        hub.findViewById(R.id.myPersonalInfo).performClick();
        PersonalInfor info = next(PersonalInfor.class);
        ShadowActivity.IntentForResult crop = cropOfCameraPhoto(info);
        writeJpeg(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        Intent cropped = new Intent().putExtra("data", "");
        // The crop result is delivered with the network cut, and the second argument is the
        // condition awaited: the upload-failure toast.
        offline(() -> shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped),
                () -> ShadowToast.showedToast("上传失败"));

        WedAddress address = pickPlace(info, "外滩");
        offline(() -> giveResult(info, address), () -> ShadowToast.showedToast("婚礼地点修改失败"));
        // After the failed place change, the latest dialog is no longer showing, and the row keeps
        // the old place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("北京饭店", value(info, R.id.personal_infor_layout_wed_place));
    }
}
