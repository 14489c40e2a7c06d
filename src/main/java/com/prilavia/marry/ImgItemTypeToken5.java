/*
 * Gson type capturing ImgItem, used by UploadTextThread to parse the upload reply; the owner is
 * only held.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

/**
 * Upload returned text item data.
 */
final class ImgItemTypeToken5 extends TypeToken<ImgItem> {
	final UploadTextThread owner;

	ImgItemTypeToken5(UploadTextThread owner) {
		this.owner = owner;
	}
}
