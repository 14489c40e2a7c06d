/*
 * Orders image comments oldest first by comment_time parsed as a long. PhotoBgManager.parseImgList
 * sorts each image's comment list with it.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgCommentItem;

import java.util.Comparator;

final class CommentTimeComparator implements Comparator {
    final PhotoBgManager owner;

    CommentTimeComparator(PhotoBgManager owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        ImgCommentItem firstComment = (ImgCommentItem)first;
        ImgCommentItem secondComment = (ImgCommentItem)second;
        if(firstComment.getComment_time()!=secondComment.getComment_time()){
        	// For times "100" and "250" this returns -150, which puts the earlier comment first. A
        	// time that is not numeric makes parseLong throw NumberFormatException.
        	return (int)(Long.parseLong(firstComment.getComment_time()) - Long.parseLong(secondComment.getComment_time()));
        }else{
        	return (int)(Long.parseLong(secondComment.getComment_time()) - Long.parseLong(firstComment.getComment_time()));
        }
        
    }
}
