package com.prilavia.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.commons.CommonUtils;
import com.prilavia.marry.R;
import com.prilavia.marry.WedFriendTest;
import com.prilavia.view.EditTextWithIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindWedsTest extends AppTest {

    @Test
    public void searchByNameThenApplyToJoin() {
        Account host = newCouple("阿强", "寻亲婚礼");
        Account guest = newGuest("小红", "F");
        String wedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + host.wedId + "\"}"), "wed_name");
        signIn(guest);
        FindWeds find = Robolectric.buildActivity(FindWeds.class).setup().get();
        ((EditTextWithIcon) find.findViewById(R.id.search_edit_text)).getEditText().setText(wedName);
        find.findViewById(R.id.image_view_item_find).performClick();
        WedsList list = next(WedsList.class);
        ListView listView = list.listView;
        waitUntil(() -> WedFriendTest.row(listView, R.id.wed_name, wedName) != null);
        View row = WedFriendTest.row(listView, R.id.wed_name, wedName);
        row.findViewById(R.id.do_join_wed_tv_layout).performClick();
        waitUntil(() -> server.log().toString().contains("apply_join_wed"));
        waitUntil(() -> ((TextView) WedFriendTest.row(listView, R.id.wed_name, wedName).findViewById(R.id.do_join_wed_tv)).getText().toString()
                .equals(list.getString(R.string.join_done)));
        String applicants = api().whoApplyJoin("{\"uid\":\"" + host.uid + "\",\"wed_id\":\"" + host.wedId + "\"}");
        assertTrue(applicants, applicants.contains(guest.uid));
    }

    @Test
    public void signedOutGuestSignsInAndTheJoinHappens() {
        Account host = newCouple("阿明", "开放婚礼");
        Account guest = newGuest("小李", "M");
        String wedName = CommonUtils.getJsonString(api().getWedInfo("{\"wed_id\":\"" + host.wedId + "\"}"), "wed_name");
        Robolectric.buildActivity(com.prilavia.marry.MainActivity.class).setup();
        com.prilavia.enter.GuidePage guide = next(com.prilavia.enter.GuidePage.class);
        guide.findViewById(R.id.guests_join).performClick();
        FindWeds find = next(FindWeds.class);
        ((EditTextWithIcon) find.findViewById(R.id.search_edit_text)).getEditText().setText(wedName);
        find.findViewById(R.id.image_view_item_find).performClick();
        WedsList list = next(WedsList.class);
        waitUntil(() -> WedFriendTest.row(list.listView, R.id.wed_name, wedName) != null);
        WedFriendTest.row(list.listView, R.id.wed_name, wedName).findViewById(R.id.do_join_wed_tv_layout).performClick();
        FindWedsToJoin toJoin = next(FindWedsToJoin.class);
        waitUntil(() -> toJoin.resultHandler != null);
        assertEquals(wedName, ((TextView) toJoin.findViewById(R.id.text_wed_name)).getText().toString());
        toJoin.findViewById(R.id.button_wedding_join_to).performClick();
        com.prilavia.enter.LoginPage login = next(com.prilavia.enter.LoginPage.class);
        ((EditTextWithIcon) login.findViewById(R.id.login_username)).getEditText().setText(guest.name);
        ((EditTextWithIcon) login.findViewById(R.id.login_password)).getEditText().setText(guest.password);
        login.findViewById(R.id.register_btn).performClick();
        waitUntil(() -> server.log().toString().contains("passport_login"));
        String applicants = api().whoApplyJoin("{\"uid\":\"" + host.uid + "\",\"wed_id\":\"" + host.wedId + "\"}");
        assertTrue(applicants, applicants.contains(guest.uid));
    }
}
