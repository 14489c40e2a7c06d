package com.prilavia.marry;

import com.prilavia.bean.ImgItem;

import java.util.ArrayList;

/**
 * Keeps the flattened photo list that UserPhotoWallActivity loaded last.
 */
final class ImgItemStore {
    static ArrayList<ImgItem> items = new ArrayList<ImgItem>();

    static void save(ArrayList<ImgItem> list) {
        items = list;
    }
}
