/*
 * ListView adapter over PhoneList.phoneItems that builds contact rows. It shows or hides the
 * selection checkbox by mode and attaches an ItemClickListener to each row.
 */
package com.prilavia.commons;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.bean.PhoneItem;

final class PhoneListAdapter extends BaseAdapter
{
  final PhoneList phoneList;
  private Context context;

  public PhoneListAdapter(PhoneList phoneList, Context context)
  {
    super();
    this.phoneList = phoneList;
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    // phoneItems must be non-null before the list asks for a count; LoadContactsThread fills it
    // in.
    return phoneList.phoneItems.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return (PhoneItem)phoneList.phoneItems.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Ids are positions, so they change when the list content changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PhoneViewHolder phoneViewHolder;
    // A row is inflated only when no recycled view is offered. The looked-up child views are kept
    // in a PhoneViewHolder stored as the row's tag.
    if (convertView == null)
    {
	phoneViewHolder = new PhoneViewHolder(phoneList);
      convertView = View.inflate(this.context, R.layout.item_phone_row, null);
      phoneViewHolder.nameView = ((TextView)convertView.findViewById(R.id.tv_contact_name));
      phoneViewHolder.phoneView = ((TextView)convertView.findViewById(R.id.tv_contact_phone_num));
      phoneViewHolder.rowView = ((RelativeLayout)convertView.findViewById(R.id.phone_row));
      phoneViewHolder.checkBox = ((CheckBox)convertView.findViewById(R.id.cb_contact_selected));
      convertView.setTag(phoneViewHolder);
    }
    else
    {
      phoneViewHolder = (PhoneViewHolder)convertView.getTag();
    }
    PhoneItem phoneItem = (PhoneItem)phoneList.phoneItems.get(position);

    // In selectType 0 the checkbox is hidden. Other modes reflect membership in selectedItems, set
    // explicitly because recycled rows keep the previous row's state.
    if (phoneList.selectType == 0){
    	// The other branch never sets visibility back, so the checkbox keeps whatever visibility
    	// the layout declares.
    	phoneViewHolder.checkBox.setVisibility(View.GONE);

    } else{
		if (phoneList.selectedItems.contains(phoneItem))
		{
			phoneViewHolder.checkBox.setChecked(true);

	      }
      else
      {
		phoneViewHolder.checkBox.setChecked(false);
      }
    }
    phoneViewHolder.nameView.setText(phoneItem.getName());
    phoneViewHolder.phoneView.setText(phoneItem.getPhoneNum());
    // A new listener is attached on every bind, so a recycled row's click acts on its current
    // item.
    phoneViewHolder.rowView.setOnClickListener(new ItemClickListener(this, phoneItem));
    return convertView;
  }
}
