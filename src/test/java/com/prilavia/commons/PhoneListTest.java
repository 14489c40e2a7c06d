/*
 * Exercises the contact picker PhoneList under Robolectric and offers helpers that other tests use
 * to drive it from the screen that starts it. picker finds the PhoneList intent among the caller's
 * started-for-result activities and builds it; row taps contacts; returnResult feeds the finished
 * picker's result back to the caller; smsTo chains all three. The tests cover multi-select
 * counting, an empty choice being refused and an empty phone book.
 */
package com.prilavia.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.HostProvider;
import com.prilavia.marry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives PhoneList directly and through helpers that other test classes call.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneListTest extends AppTest {

    /** The contact picker that the caller started for a result, once started, shown with its contacts. */
    public static PhoneList picker(Activity caller) {
        // A one-element array lets the waitUntil lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] pick = new Intent[1];
        waitUntil(() -> {
            // Started-for-result intents are taken off the queue one by one until a PhoneList
            // intent is found; any other intent taken on the way is dropped.
            for (ShadowActivity.IntentForResult started; pick[0] == null
                    && (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                pick[0] = started.intent.getComponent().getClassName().equals(PhoneList.class.getName()) ? started.intent : null;
            }
            return pick[0] != null;
        });
        PhoneList picker = Robolectric.buildActivity(PhoneList.class, pick[0]).setup().get();
        // Rows load after start, so the picker is returned only once at least two contacts are
        // laid out.
        waitUntil(() -> ((ListView) picker.findViewById(R.id.friend_listview)).getChildCount() >= 2);
        return picker;
    }

    /** Hands the result that the finished picker set back to the activity that started it. */
    public static void returnResult(Activity picker, Activity caller) {
        assertTrue(picker.isFinishing());
        // receiveResult matches the picker's intent to its request and delivers the result code
        // and data to the caller, as onActivityResult would.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks the contact of that name in the picker the caller started, and returns the SMS that the caller then opens. */
    public static Intent smsTo(Activity caller, String name) {
        PhoneList picker = picker(caller);
        row(picker, name).performClick();
        returnResult(picker, caller);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The picker's row of the contact of that name. */
    public static View row(PhoneList picker, String name) {
        ListView list = (ListView) picker.findViewById(R.id.friend_listview);
        // Only the rows currently laid out as children are searched; a name not among them gives
        // null, and the caller's performClick then throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_contact_name)).getText().toString().equals(name)) {
                return list.getChildAt(i).findViewById(R.id.phone_row);
            }
        }
        return null;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.topTitle)).getText().toString();
    }

    @Test
    public void severalContactsPickedAndAnEmptyChoiceRefused() {
        // HostProvider.contacts() runs before the picker starts, so the picker loads what it
        // provides.
        HostProvider.contacts();
        // select_type 1 allows several contacts, with the running count shown in the title.
        PhoneList picker = Robolectric.buildActivity(PhoneList.class, new Intent().putExtra("select_type", 1)).setup().get();
        waitUntil(() -> ((ListView) picker.findViewById(R.id.friend_listview)).getChildCount() >= 2);
        View confirm = picker.findViewById(R.id.topMenuContainer);
        confirm.performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        row(picker, "王芳").performClick();
        row(picker, "李雷").performClick();
        assertEquals("选择联系人(2)", title(picker));
        // Tapping a selected contact again deselects it, so the count drops from 2 to 1; the next
        // tap reselects it.
        row(picker, "李雷").performClick();
        assertEquals("选择联系人(1)", title(picker));
        row(picker, "李雷").performClick();
        confirm.performClick();
        assertTrue(picker.isFinishing());
        // The picked numbers come back as quoted strings in the phone_list extra, which the
        // message includes if the check fails.
        String chosen = shadowOf(picker).getResultIntent().getStringExtra("phone_list");
        assertTrue(chosen, chosen.contains("\"13900001111\"") && chosen.contains("\"13900002222\""));
    }

    @Test
    public void anEmptyPhoneBookSaysSo() {
        // Without HostProvider.contacts() being called first, the phone book is empty.
        PhoneList picker = Robolectric.buildActivity(PhoneList.class, new Intent().putExtra("select_type", 0)).setup().get();
        // The state view is null until the empty state is shown, so it is null-checked before its
        // text is read.
        waitUntil(() -> picker.findViewById(R.id.state_message) != null
                && ((TextView) picker.findViewById(R.id.state_message)).getText().toString().equals("没有联系人~~"));
    }
}
