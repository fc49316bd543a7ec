/*
 * Opens PadEntryAct for the item at the stored position, passing its serial, category id and entry
 * URL. The item is flagged as an ad entry and not a tab entry.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.R;

import java.util.List;

import cn.com.mm.bean.ImageItem3;

/**
 * 跳转详情页
 * 
 */
final class ItemOpenListener implements View.OnClickListener {
	final PadSubBuildItemsTask owner;
	private final int          position;
	private final List         items;

	ItemOpenListener(PadSubBuildItemsTask owner, List items, int position) {
		super();
		this.owner = owner;
		this.items = items;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.activity, PadEntryAct.class);
		Bundle extras = new Bundle();
		extras.putString("serial", ((ImageItem3) items.get(position)).getSerial());
		extras.putString("category_id", ((ImageItem3) items.get(position)).getCategoryId());
		extras.putBoolean("key_is_tab_into", false);
		extras.putString("key_entry_url", ((ImageItem3) items.get(position)).getEntryUrl());
		extras.putBoolean("entry_type_is_ad", true);
		intent.putExtras(extras);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);

		// 上报点击
		owner.activity.executor.execute(new ItemLoadRunnable(this, items, position));

	}

}
