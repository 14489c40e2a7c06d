/*
 * Orders images newest first by create_time parsed as a long; PhotoBgManager.sortByTime uses it.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;

import java.util.Comparator;

final class CreateTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ImgItem firstItem = (ImgItem)first;
        ImgItem secondItem = (ImgItem)second;
        if(firstItem.getCreate_time()!=secondItem.getCreate_time()){
        	// For times "100" and "250" this returns 150, so the later image sorts ahead.
        	return (int)(Long.parseLong(secondItem.getCreate_time()) - Long.parseLong(firstItem.getCreate_time()));
        }else{
        	return (int)(Long.parseLong(firstItem.getCreate_time()) - Long.parseLong(secondItem.getCreate_time()));
        }
        
    }
}
