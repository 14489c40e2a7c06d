/*
 * Turns the cached region entries into two lookups: the distinct group names, and the values
 * listed under one group. Both methods fill the same static list on first use from CodeInfoCache,
 * so every instance shares one load that is never refreshed afterwards.
 */
package com.prilavia.commons;

import android.content.Context;
import android.text.TextUtils;

import com.prilavia.createWedding.CityEntry;
import com.prilavia.createWedding.CodeInfoCache;

import java.util.ArrayList;

public final class AreaProvider {
	private Context context;
    /**
     * Shared by all instances and filled by whichever method runs first; null means it has not
     * been loaded yet.
     */
    private static ArrayList<CityEntry> entries = null;
    
    public AreaProvider(Context context){
    	this.context = context;
    }
    
    /**
     * 获取所有分组名字
     */
    public final String[] getCategories() {
        if (entries == null) {
            entries = new ArrayList<CityEntry>();
            entries = CodeInfoCache.getInstance(context).getRegionEntries();
        }
        ArrayList<String> categoryList = new ArrayList<String>();
        for (int i = 0; i < entries.size(); i++) {
            // Keeps the first appearance of each non-empty name in list order, so entries (A,x),
            // (A,y), (B,z) give [A, B].
            if (!categoryList.contains(entries.get(i).name)) {
                if (!TextUtils.isEmpty(entries.get(i).name)) {
                    categoryList.add(entries.get(i).name);
                }
            }
        }
        String[] categories = new String[categoryList.size()];
        for (int j = 0; j < categoryList.size(); j++) {
            categories[j] = categoryList.get(j);
        }
        return categories;
    }

    /**
     * 获取指定分组下的所有值
     */
    public final String[] getNamesByCategory(String category) {
        if (this.entries == null) {
            this.entries = new ArrayList<CityEntry>();
            this.entries = CodeInfoCache.getInstance(this.context)
                    .getRegionEntries();
        }

        ArrayList<String> nameList = new ArrayList<String>();
        for (int i = 0; i < this.entries.size(); i++) {
            // category must not be null, as equals is called on it; for the same entries, A gives
            // [x, y], with duplicates and order kept and empty values skipped.
            if (category.equals(this.entries.get(i).name)) {
                if (!TextUtils.isEmpty(this.entries.get(i).value)) {
                    nameList.add(this.entries.get(i).value);
                }

            }

        }

        String[] names = new String[nameList.size()];
        for (int j = 0; j < nameList.size(); j++) {
            names[j] = ((String) nameList.get(j)).toString();
        }
        return names;
    }

}
