/*
 * Holds the child views of one contact row so PhoneListAdapter can rebind without looking them up
 * again.
 */
package com.prilavia.commons;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class PhoneViewHolder
{

  public  CheckBox checkBox;

  public TextView nameView;

  public TextView phoneView;

  public View rowView;
  final  PhoneList phoneList;

public PhoneViewHolder(PhoneList phoneList2) {
	phoneList = phoneList2;
}
}
