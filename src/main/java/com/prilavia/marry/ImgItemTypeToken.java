/*
 * Gson type token for ImgItem that also keeps a reference to the CommentList that created it.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

final class ImgItemTypeToken extends TypeToken<ImgItem> {
	final CommentList list;

	ImgItemTypeToken(CommentList commentList){	
	super();
	this.list=commentList;}
}
