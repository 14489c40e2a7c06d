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

  public PhoneListAdapter(PhoneList phoneList, Context paramContext)
  {
    super();
    this.phoneList = phoneList;
    this.context = paramContext;
  }

  @Override
  public final int getCount()
  {
    return phoneList.phoneItems.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return (PhoneItem)phoneList.phoneItems.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  /**
   * Standard view-holder reuse: views are inflated once and their children looked up once, then
   * reused through the tag.
   */
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PhoneViewHolder phoneViewHolder;
    if (paramView == null)
    {
	phoneViewHolder = new PhoneViewHolder(phoneList);
      paramView = View.inflate(this.context, R.layout.item_phone_row, null);
      phoneViewHolder.nameView = ((TextView)paramView.findViewById(R.id.tv_contact_name));
      phoneViewHolder.phoneView = ((TextView)paramView.findViewById(R.id.tv_contact_phone_num));
      phoneViewHolder.rowView = ((RelativeLayout)paramView.findViewById(R.id.phone_row));
      phoneViewHolder.checkBox = ((CheckBox)paramView.findViewById(R.id.cb_contact_selected));
      paramView.setTag(phoneViewHolder);
    }
    else
    {
      phoneViewHolder = (PhoneViewHolder)paramView.getTag();
    }
    PhoneItem localPhoneItem = (PhoneItem)phoneList.phoneItems.get(paramInt);

    // In selectType 0 the checkbox is hidden. Other modes reflect membership in selectedItems, set
    // explicitly because recycled rows keep the previous row's state.
    if (phoneList.selectType == 0){
    	phoneViewHolder.checkBox.setVisibility(View.GONE);

    } else{
		if (phoneList.selectedItems.contains(localPhoneItem))
		{
			phoneViewHolder.checkBox.setChecked(true);

	      }
      else
      {
		phoneViewHolder.checkBox.setChecked(false);
      }
    }
    phoneViewHolder.nameView.setText(localPhoneItem.getName());
    phoneViewHolder.phoneView.setText(localPhoneItem.getPhoneNum());
    // A fresh listener each bind keeps a recycled row bound to its current item, not the one it
    // showed before.
    phoneViewHolder.rowView.setOnClickListener(new ItemClickListener(this, localPhoneItem));
    return paramView;
  }
}
