/*
 * Drives SmsRemindList directly with a guest list given as a JSON extra. A guest whose
 * send_sms_notify is "1" starts ticked. Ticking another guest and then pausing the screen leaves
 * AppGlobals.selectedGuests holding exactly one entry, that guest. An empty JSON array shows the
 * empty view in place of the list.
 */
package com.prilavia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.prilavia.AppTest;
import com.prilavia.commons.AppGlobals;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Nothing in the app starts SmsRemindList: this hands it the guest list as its "GuestListJson" extra. */
@RunWith(RobolectricTestRunner.class)
public class SmsRemindListTest extends AppTest {

    @Test
    public void theTickedGuestsBecomeTheSmsReminderChoice() {
        // Only 王芳 carries send_sms_notify "1"; 李雷 has no such field.
        String guests = "[{\"name\":\"王芳\",\"phone\":\"13900001111\",\"send_sms_notify\":\"1\"},{\"name\":\"李雷\",\"phone\":\"13900002222\"}]";
        ActivityController<SmsRemindList> controller = Robolectric.buildActivity(SmsRemindList.class,
                new Intent().putExtra("GuestListJson", guests)).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.guest_list);
        View lei = row(list, 1);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.send_sms)).isChecked());
        // Ticking 李雷 is the one change made. After the pause, the choice holds his entry alone,
        // not 王芳's.
        lei.findViewById(R.id.send_sms).performClick();
        // The choice is written when the screen pauses, so the assertions come after pause.
        controller.pause();
        assertEquals(1, AppGlobals.selectedGuests.size());
        assertEquals("13900002222", AppGlobals.selectedGuests.get(0).getPhoneNum());
        assertEquals("1", AppGlobals.selectedGuests.get(0).getSend_sms_notify());
    }

    @Test
    public void anEmptyGuestListShowsItsEmptyView() {
        // An empty array leaves the list hidden and the empty view shown.
        SmsRemindList screen = Robolectric.buildActivity(SmsRemindList.class, new Intent().putExtra("GuestListJson", "[]")).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_list_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.guest_list).getVisibility());
    }
}
