/*
 * Gson type token for ImgItem, used by UploadReceiver to parse text-item JSON.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

	final class ImgItemTxtTypeToken extends TypeToken<ImgItem> {
		final UploadReceiver owner;
		ImgItemTxtTypeToken(UploadReceiver owner) {
			this.owner = owner;
		}
	};
