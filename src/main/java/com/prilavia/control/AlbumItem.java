/*
 * Holds one media bucket's id and name, plus a cover image id that stays zero until loadAlbums
 * fills it.
 */
package com.prilavia.control;

final class AlbumItem {

	final SelectPhotoList owner;
	
	String bucketName = "";
	long bucketId;
	long coverImageId;

	public AlbumItem(SelectPhotoList owner, long bucketId, String bucketName) {
		this.owner = owner;
		this.bucketName = bucketName;
		this.bucketId = bucketId;
		coverImageId = 0;
	}
}
