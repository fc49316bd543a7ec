/*
 * Draws each channel section header on the home list. It reuses the cached view when one is given,
 * shows the channel's name and code, and makes the header row open that channel's result page.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.bean.Channel;
import cn.com.mm.ui.phone.adapter.SectionedAdapter;

/**
 * 首页结果数据适配器
 */
final class HomeResultAdapter extends SectionedAdapter 
{
	private final HomePage outer;

	HomeResultAdapter(HomePage outer, Context context, LinearLayout node)
	{
		super(context, node);
		this.outer = outer;
	}
	
	@Override
	protected final View createSectionView(Channel channel, int position,
			View cachedView, LayoutInflater layoutInflater)
	{
		// A null cachedView means there is nothing to recycle, so section_layout is inflated
		// fresh.
		if (cachedView == null) {
			cachedView = layoutInflater.inflate(R.layout.section_layout, null);
		}
		// The listener is replaced on every bind, so a recycled view never opens the channel it
		// showed before.
		View headerRow = cachedView.findViewById(R.id.section_header_row);
		// HomeCategoryClickListener takes the channel's index in the page's items list.
		headerRow.setOnClickListener(new HomeCategoryClickListener(outer, outer.items.indexOf(channel)));
		TextView text1 = (TextView) cachedView.findViewById(R.id.textView1);
		text1.setText(channel.getName());
		TextView text2 = (TextView) cachedView.findViewById(R.id.textView2);
		text2.setText(channel.getCode());
		return cachedView;
	}
}
