/*
 * Draws the section headers for the magazine list on top of SectionedAdapter. Each header shows a
 * channel's name and code on the classic section background.
 */
package cn.com.mm.ui.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.com.mm.R;
import cn.com.mm.bean.Channel;
import cn.com.mm.ui.phone.adapter.SectionedAdapter;

final class MagazineAdapter extends SectionedAdapter {
	final MagazineActivity activity;

	MagazineAdapter(MagazineActivity activity, Context context) {
		super(context, null);
		this.activity = activity;
	}

	@Override
	protected final View createSectionView(Channel channel, int position, View convertView, LayoutInflater inflater) {
		// A recycled convertView is reused as is, so every field below is set again rather than
		// only on inflate.
		View view = convertView;
		if(view == null) {
			view = inflater.inflate(R.layout.channel_section_layout, null);
		}
		RelativeLayout channelLL = (RelativeLayout)view.findViewById(R.id.channelSectionRL);
		channelLL.setBackgroundResource(R.drawable.section_classic);
		TextView nameTv = (TextView)view.findViewById(R.id.sectionName);
		nameTv.setText(channel.getName());
		TextView tipTv = (TextView)view.findViewById(R.id.sectionTip);
		// The tip line shows the channel code, not its name.
		tipTv.setText(channel.getCode());
		return view;
	}
}
