/*
 * Covers creating a wedding across three screens. openCreateWedFirst signs a user in, starts
 * MainActivity and goes from SelectWed's first row to CreateWedFirst. placeHere fills in the place
 * through WedAddress, and nameWedding types a name and saves it. The first test follows the whole
 * path and then reads the wedding back from the server through MarryApi; the second test checks
 * the refusal at each step and that nothing was stored.
 */
package com.prilavia.createWedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;
import com.prilavia.marry.SelectWed;
import com.prilavia.view.EditTextWithIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Create a wedding (CreateWedFirst, CreateWedSecond, CreateWedFinish), from SelectWed. */
@RunWith(RobolectricTestRunner.class)
public class CreateWeddingTest extends AppTest {

    /** A signed-in user without a wedding lands on SelectWed; its header opens the first creation screen. */
    static CreateWedFirst openCreateWedFirst(Account user) {
        signIn(user);
        // A signed-in user without a wedding is sent on to SelectWed, which next then takes.
        Robolectric.buildActivity(MainActivity.class).setup();
        SelectWed select = next(SelectWed.class);
        ListView list = (ListView) select.findViewById(R.id.focus_wed_listview);
        // The list's adapter is set asynchronously, so its rows cannot be read before it appears.
        waitUntil(() -> list.getAdapter() != null);
        // The create entry sits in the first row.
        row(list, 0).findViewById(R.id.createLayout).performClick();
        return next(CreateWedFirst.class);
    }

    /** Places the wedding where the device is (the location stand-in: Beijing), through WedAddress. */
    public static void placeHere(CreateWedFirst first) {
        first.findViewById(R.id.id_wed_name).performClick();
        WedAddress address = next(WedAddress.class);
        // The address field fills in once the device is located. Saving before that would hand
        // back an empty place.
        waitUntil(() -> address.addressEdit.length() > 0);
        address.findViewById(R.id.bt_save).performClick();
        // This gives WedAddress's result back to CreateWedFirst, which writes the address into its
        // place row.
        giveResult(first, address);
    }

    public static CreateWedSecond nameWedding(CreateWedSecond second, String name) {
        EditText edit = ((EditTextWithIcon) second.findViewById(R.id.et_edittext_with_icon)).getEditText();
        edit.setText(name);
        // Clearing old toasts lets the wait below see only this save's outcome: a toast on
        // refusal, or a started screen on success.
        ShadowToast.reset();
        second.findViewById(R.id.bt_save).performClick();
        // The helper returns in either case, so callers check for themselves whether a toast or
        // the next screen followed.
        waitUntil(() -> ShadowToast.shownToastCount() > 0 || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return second;
    }

    @Test
    public void aUserWithoutAWeddingCreatesOneWithDatePlaceAndName() {
        Account groom = newGuest("小明", "M");
        CreateWedFirst first = openCreateWedFirst(groom);
        first.findViewById(R.id.id_wed_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2031, 4, 20);
        dialog.findViewById(R.id.confirm_button).performClick();
        TextView date = (TextView) first.findViewById(R.id.id_wed_time).findViewById(R.id.main_item_title);
        // The first 11 characters hold the date (4 + 1 + 2 + 1 + 2 + 1). Any text after that is
        // not checked.
        assertEquals("2031年05月20日", date.getText().toString().substring(0, 11));
        placeHere(first);
        assertEquals("北京市东城区东长安街33号",
                ((TextView) first.findViewById(R.id.id_wed_name).findViewById(R.id.main_item_title)).getText().toString());
        first.findViewById(R.id.next_step).performClick();
        String name = "小明的婚礼" + groom.uid;
        nameWedding(next(CreateWedSecond.class), name);
        CreateWedFinish finish = next(CreateWedFinish.class);
        // This button ends the flow, and next confirms that the main page was started.
        finish.findViewById(R.id.button).performClick();
        next(MainActivity.class);

        // The wedding is looked up by the groom's uid, which shows that he was stored as its
        // husband.
        String info = MarryApi.getInstance(finish).getWedInfo(CommonUtils.toJsonMap("uid", groom.uid));
        assertEquals(name, CommonUtils.getJsonString(info, "wed_name"));
        assertEquals(groom.uid, CommonUtils.getJsonString(info, "husband_uid"));
        assertEquals("北京市东城区东长安街33号", CommonUtils.getJsonString(info, "name"));
        // Appending "000" multiplies the stored time by 1000 before formatTime turns it into the
        // same 11-character date as on screen.
        assertEquals("2031年05月20日", CreateWedFirst.formatTime(CommonUtils.getJsonString(info, "time") + "000").substring(0, 11));
    }

    @Test
    public void aMissingPlaceAShortOrATakenNameIsRefused() {
        // A wedding made under another account supplies a name that is already in use.
        Account taken = newCouple("小李", "小李的婚礼");
        String takenName = CommonUtils.getJsonString(MarryApi.getInstance(RuntimeEnvironment.getApplication())
                .getWedInfo(CommonUtils.toJsonMap("wed_id", taken.wedId)), "wed_name");
        Account bride = newGuest("小红", "F");
        CreateWedFirst first = openCreateWedFirst(bride);
        // Pressing next without a place is refused by a toast, and no screen is started.
        first.findViewById(R.id.next_step).performClick();
        assertEquals(first.getString(R.string.input_weding_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        placeHere(first);
        first.findViewById(R.id.next_step).performClick();
        CreateWedSecond second = next(CreateWedSecond.class);
        // This name is refused as too short, and the screen stays open.
        nameWedding(second, "婚礼");
        assertEquals("亲，婚礼相册名称太短了！", ShadowToast.getTextOfLatestToast());
        nameWedding(second, takenName);
        assertEquals(second.getString(R.string.toast_wed_name_has_been_used), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Nothing was created: the bride's uid has no wedding name on the server.
        assertEquals("", CommonUtils.getJsonString(MarryApi.getInstance(second)
                .getWedInfo(CommonUtils.toJsonMap("uid", bride.uid)), "wed_name"));
    }
}
