/*
 * Orders comment items by comparing their comment_time strings lexicographically.
 */
package com.prilavia.commons;

import com.prilavia.bean.ImgCommentItem;

import java.util.Comparator;

public final class CommentTimeComparator implements Comparator
{
  /**
   * Always -1 here, because nothing in the class changes it, so compare only takes the first
   * branch.
   */
  private int ascending = -1;

  @Override
  public final int compare(Object obj1, Object obj2)
  {
    int result = -1;
    ImgCommentItem imgCommentItem1 = (ImgCommentItem)obj1;
    ImgCommentItem imgCommentItem2 = (ImgCommentItem)obj2;
    // Reversed order, later strings first. compare with times "a" and "b" returns 1, so "b" sorts
    // before "a". Equal times return 0, and a greater first time keeps result at -1.
    if (this.ascending == -1) {
      String time1 = imgCommentItem1.getComment_time();
      String time2 = imgCommentItem2.getComment_time();
      if (time1.compareTo(time2) <= 0) {
        result = time1.compareTo(time2) < 0 ? 1 : 0;
      }
    }
    
    else {
    	// Natural order: a greater first time returns 1, equal returns 0, smaller returns -1.
    	String time1 = imgCommentItem1.getComment_time();
        String time2 = imgCommentItem2.getComment_time();
        if (time1.compareTo(time2) >= 0) {
          result = time1.compareTo(time2) > 0 ? 1 : 0;
        }
    }
    return result;
  }
}
