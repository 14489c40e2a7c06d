/*
 * Turns gestures on a MyHorizontalListView into list behavior. Down, scroll and fling go straight
 * to the list's own handlers. Long press and confirmed single tap search the visible children for
 * the one under the finger and report it to whichever listeners are set. The reported position is
 * leftViewIndex plus one plus the child's index, so the first visible child follows the last item
 * scrolled off the left.
 */
package com.prilavia.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {


    final MyHorizontalListView listView;

    HorizontalGestureListener(MyHorizontalListView view) {
        super();
        listView = view;
    }

    /**
     * 判断触摸点是否落在指定子view的屏幕区域内
     */
    private static boolean isEventInView(MotionEvent event, View view)
    {
      Rect rect = new Rect();
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
      return rect.contains((int)event.getRawX(), (int)event.getRawY());
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return this.listView.handleDown();
    }
    
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return this.listView.handleFling(velocityX);
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; i++)
          {
            final View child = this.listView.getChildAt(i);
            if (isEventInView(motionEvent, child))
            {
                if(this.listView.onItemLongClickListener != null) {
                    // Example: with leftViewIndex 2, the third child (i = 2) is reported as
                    // position 5, and its id is asked of the adapter for that same position.
                    this.listView.onItemLongClickListener.onItemLongClick(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(i + (this.listView.leftViewIndex + 1)));
                }
                break;
            }
          }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return this.listView.handleScroll(distanceX);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        for (int i = 0; i < this.listView.getChildCount(); i++)
        {
          final View child = this.listView.getChildAt(i);
          if (isEventInView(motionEvent, child))
          {
                  if(this.listView.onItemClickListener != null) {
                      this.listView.onItemClickListener.onItemClick(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
                  }

            if(this.listView.onItemSelectedListener != null) {
                this.listView.onItemSelectedListener.onItemSelected(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
            }
            break;
          }
        }
      // The tap is reported as consumed even when no child was hit or no listener is set.
      return true;
    }
}
