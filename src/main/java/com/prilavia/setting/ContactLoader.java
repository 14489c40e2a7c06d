/*
 * Reads every phone entry from the device contacts provider into PhoneItem objects that hold the
 * name and a normalized number, and returns them sorted by name. The query projection lists the
 * display name, then the number, so cursor columns 0 and 1 map to them in that order. A null or
 * empty cursor yields an empty list.
 */
package com.prilavia.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.prilavia.bean.PhoneItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class ContactLoader {

	private Context context;

	public ContactLoader(Context context) {
		this.context = context;
	}

	public ArrayList<PhoneItem> loadPhoneItems() {
		ArrayList<PhoneItem> phones = new ArrayList<PhoneItem>();
		String[] columnNames = new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columnNames, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					PhoneItem item = new PhoneItem();
					item.setName(cursor.getString(0));

					// normalize the number: drop separators, spaces and the +86 / 86 country prefix
					String phoneNum = cursor.getString(1);
					if (phoneNum == null) {
						phoneNum = "";
					} else {
						if (phoneNum.contains("-")) {
							phoneNum = phoneNum.replace("-", "");
						}
						// Dashes are already gone here, and the prefix is cut only from numbers
						// longer than 11 characters: "+86-100-0000-0000" becomes "+8610000000000"
						// (14 characters), then "10000000000".
						if (phoneNum.length() > 11) {
							if (phoneNum.startsWith("+86")) {
								phoneNum = phoneNum.substring(3);
							}
							if (phoneNum.startsWith("86")) {
								phoneNum = phoneNum.substring(2);
							}
						}
						// Any leading + that is still present is dropped, whatever the length.
						if (phoneNum.startsWith("+")) {
							phoneNum = phoneNum.substring(1);
						}
						if (phoneNum.contains(" ")) {
							phoneNum = phoneNum.replace(" ", "");
						}
					}
					item.setPhoneNum(phoneNum);
					phones.add(item);
				} while (cursor.moveToNext());
				cursor.close();
			}
			Collator collator = Collator.getInstance(Locale.CHINA);
			// The list is sorted in place by name, using the Chinese-locale collator.
			Collections.sort(phones, new PhoneItemComparator(this, collator));
		}
		return phones;
	}
}
