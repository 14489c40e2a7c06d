/*
 * Runs SelectPhotoList.loadAlbums for the given list on a separate thread.
 */
package com.prilavia.control;

final class AlbumLoaderThread extends Thread {
    final SelectPhotoList list;

    AlbumLoaderThread(SelectPhotoList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        SelectPhotoList.loadAlbums(list);
    }
}
