/*
 * Orders AlbumItem entries by coverImageId, larger ids first; the SelectPhotoList reference is
 * kept, but compare never reads it.
 */
package com.prilavia.control;

import java.util.Comparator;

/**
 * 相册排序
 */
final class AlbumDateComparator implements Comparator {
    final SelectPhotoList list;

    AlbumDateComparator(SelectPhotoList list) {
        this.list = list;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        AlbumItem a1 = (AlbumItem) arg0;
        AlbumItem a2 = (AlbumItem) arg1;
        // Equal ids give 0 on either branch. Otherwise a2 minus a1 is used, so ids 9 and 4 compare
        // as -5 and 9 sorts before 4.
        return a1.coverImageId == a2.coverImageId ?
                (int) (a1.coverImageId - a2.coverImageId)
                : (int) (a2.coverImageId - a1.coverImageId);
    }


}
