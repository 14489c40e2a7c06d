/*
 * Row click that opens MainActivity for one wedding. It passes the item as "currentWedInfo" along
 * with its wed_id. show_type is 24 for a followed wedding (whoseWed 2) and 22 for a joined one
 * (whoseWed 1); other values send no show_type.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;

final class OnItemDetailClick implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, MainActivity.class);
		intent.putExtra("isFirstActivity", false);
		intent.putExtra("currentWedInfo", item);
		if (item.whoseWed == 2) {
			intent.putExtra("show_type", 24);
		} else if (item.whoseWed == 1) {
			intent.putExtra("show_type", 22);
		}
		intent.putExtra("wed_id", item.getWed_id());
		adapter.context.startActivity(intent);
	}

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 * @param item
	 *            条目数据
	 */
	OnItemDetailClick(SelectWedAdapter adapter, WeddingItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	SelectWedAdapter adapter;
	private final WeddingItem item;
}
