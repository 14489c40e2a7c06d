/*
 * Gson type token for ImgItem, used by UploadReceiver to parse picture-item JSON.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

	final class ImgItemTypeToken2 extends TypeToken<ImgItem> {
		final UploadReceiver owner;
		ImgItemTypeToken2(UploadReceiver owner) {
			this.owner = owner;
		}
	};
