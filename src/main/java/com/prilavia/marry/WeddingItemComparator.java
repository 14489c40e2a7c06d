/*
 * Orders WeddingItems by name through the given Collator, in descending order. When both items
 * hold the same name reference, it falls back to wedtime parsed as an int, larger first.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * 婚礼条目排序比较器。
 *
 * <p>按婚礼名称降序排列，同名时按时间降序排列。
 *
 */
final class WeddingItemComparator implements Comparator {

    private final Collator collator;

    WeddingItemComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        WeddingItem left = (WeddingItem) obj1;
        WeddingItem right = (WeddingItem) obj2;
        // Example with a shared name: a left wedtime of "15" and a right of "20" give 20 - 15 = 5,
        // so the later time sorts first.
        return (right.getWed_name() != left.getWed_name() ? this.collator.compare(right.getWed_name(), left.getWed_name()) : Integer.parseInt(right.getWedtime()) - Integer.parseInt(left.getWedtime()));
    }
}
