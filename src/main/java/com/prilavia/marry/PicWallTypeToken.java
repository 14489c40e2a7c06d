/*
 * Gson type token for ImgItem used by FetchPicWallThread; it keeps a reference to that thread.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

final class PicWallTypeToken extends TypeToken<ImgItem> {
	final FetchPicWallThread owner;

	PicWallTypeToken(FetchPicWallThread owner){
	super();
	this.owner=owner;
	}

}
