/*
 * Orders PhoneItem objects by name with the Collator that ContactLoader passes, a Chinese-locale
 * instance. String.valueOf turns a null name into the text "null", which then sorts as that word.
 */
package com.prilavia.setting;

import com.prilavia.bean.PhoneItem;

import java.text.Collator;
import java.util.Comparator;

final class PhoneItemComparator implements Comparator {

	final ContactLoader loader;
	
	private final Collator collator;

	PhoneItemComparator(ContactLoader loader, Collator collator) {
		this.loader = loader;
		this.collator = collator;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		PhoneItem item0 = (PhoneItem) arg0;
		PhoneItem item1 = (PhoneItem) arg1;
		int result;
		// This test compares references; when both names are the same object, or both null, the
		// swapped comparison still gives zero.
		if (item0.getName() != item1.getName()) {
			result = collator.compare(String.valueOf(item0.getName()), String.valueOf(item1.getName()));
		} else {
			result = collator.compare(String.valueOf(item1.getName()), String.valueOf(item0.getName()));
		}
		return result;
	}
}
