/*
 * Exercises WedAddress by reading its fields directly: the address field, the search state in
 * selectedIndex, the city panel and picker, the results list, the map and the location client.
 * openWedAddress waits for the located address. search types a key and waits for the results, and
 * pick opens a row's drop-down and clicks an item by its index in cityNames. tap sends a touch
 * pair to the map. Each accepted place goes back to CreateWedFirst through giveResult, where the
 * tests check the place row, the coordinates and the area JSON.
 */
package com.prilavia.createWedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavia.AppTest;
import com.prilavia.marry.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pick the wedding's place on WedAddress (located, searched, pinned, province and city picked). */
@RunWith(RobolectricTestRunner.class)
public class WedAddressTest extends AppTest {

    static WedAddress openWedAddress(CreateWedFirst first) {
        first.findViewById(R.id.id_wed_name).performClick();
        WedAddress address = next(WedAddress.class);
        waitUntil(() -> address.addressEdit.length() > 0);
        return address;
    }

    static void search(WedAddress address, String key) {
        address.addressEdit.setText(key);
        address.findViewById(R.id.button).performClick();
        // The wait relies on the search setting selectedIndex to 1. If it is already 1 from an
        // earlier search, the wait passes at once.
        waitUntil(() -> address.selectedIndex == 1);
    }

    /** Picks the item from the province or city picker that the drop-down of the row opens. */
    static void pick(WedAddress address, int rowId, String item) {
        // The drop-down must be opened before the lookup so that the picker list is shown.
        address.cityPanel.findViewById(rowId).findViewById(R.id.drop_down).performClick();
        ListView list = (ListView) address.pickerView.findViewById(R.id.listViewPlain);
        // The item's index in cityNames is used as its row. An item that is absent gives -1.
        int position = java.util.Arrays.asList(address.cityNames).indexOf(item);
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void aPlaceFoundInAnotherProvinceAndCityGoesBackToTheCreationScreen() {
        CreateWedFirst first = CreateWeddingTest.openCreateWedFirst(newGuest("阿杰", "M"));
        WedAddress address = openWedAddress(first);
        assertEquals("北京市东城区东长安街33号", address.addressEdit.getText().toString());
        search(address, "饭店");
        ListView results = (ListView) address.listPanel.findViewById(R.id.list);
        // The key finds three places around the located city.
        assertEquals(3, results.getCount());
        assertEquals("北京饭店", ((TextView) row(results, 0).findViewById(R.id.title)).getText().toString());

        search(address, "西湖");
        // A place in another province has no match in the current city, so the list empties.
        assertEquals(0, results.getCount());
        // ly_listview opens the city panel, where the province and city can be changed.
        address.findViewById(R.id.ly_listview).performClick();
        assertEquals(View.VISIBLE, address.cityPanel.getVisibility());
        pick(address, R.id.id_province, "浙江省");
        pick(address, R.id.id_city, "杭州市");
        search(address, "西湖");
        // Choosing the first result writes its name into the address field.
        results.performItemClick(row(results, 0), 0, 0);
        assertEquals("西湖国宾馆", address.addressEdit.getText().toString());
        address.findViewById(R.id.bt_save).performClick();
        giveResult(first, address);

        // The place row shows the full address followed by the chosen name in brackets.
        assertEquals("杭州市西湖区杨公堤18号[西湖国宾馆]",
                ((TextView) first.findViewById(R.id.id_wed_name).findViewById(R.id.main_item_title)).getText().toString());
        assertEquals("120.1417", first.longitude);
        assertEquals("30.2457", first.latitude);
        // area is JSON text. It is passed as the message so that a failure shows its contents.
        assertTrue(first.area, first.area.contains("\"province\":\"浙江省\"") && first.area.contains("\"city\":\"杭州市\""));

        // opened again, the map shows the chosen place instead of locating the device
        first.findViewById(R.id.id_wed_name).performClick();
        WedAddress again = next(WedAddress.class);
        // Idling the looper for a second gives any location request time to run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("杭州市西湖区杨公堤18号[西湖国宾馆]", again.addressEdit.getText().toString());
        assertEquals(null, again.locationClient);
    }

    @Test
    public void aTapPinsThePlaceAndAnEmptyPlaceOrMissingProvinceIsRefused() {
        CreateWedFirst first = CreateWeddingTest.openCreateWedFirst(newGuest("阿芳", "F"));
        WedAddress address = openWedAddress(first);
        address.addressEdit.setText("");
        address.findViewById(R.id.bt_save).performClick();
        // Saving with an empty address is refused by a toast.
        assertEquals(address.getString(R.string.toast_wrong_wed_address), ShadowToast.getTextOfLatestToast());

        search(address, "没有这个地方");
        address.findViewById(R.id.ly_listview).performClick();
        // Opening the city drop-down before any province is chosen only toasts.
        address.cityPanel.findViewById(R.id.id_city).findViewById(R.id.drop_down).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        // Searching with no province or city chosen is refused as well.
        address.findViewById(R.id.button).performClick();
        assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());

        // beside the device's own position (the map's centre, which the location overlay takes)
        tap(address.mapView, address.mapView.getWidth() / 2f + 40, address.mapView.getHeight() / 2f);
        // The pinned point resolves to the same street address.
        waitUntil(() -> address.addressEdit.getText().toString().equals("北京市东城区东长安街33号"));
        address.findViewById(R.id.bt_save).performClick();
        giveResult(first, address);
        assertEquals("北京市东城区东长安街33号",
                ((TextView) first.findViewById(R.id.id_wed_name).findViewById(R.id.main_item_title)).getText().toString());
        // The longitude is given as the message, so a failure shows the value that was stored.
        assertTrue(first.longitude, Double.parseDouble(first.longitude) > 116.413);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time. The up comes 50 ms later, so the map receives one
        // short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
