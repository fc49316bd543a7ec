/*
 * Shows a panel listing sections in the flipper. When the given items are present, they are
 * adapted with icons, and item taps go to the panel click listener, which opens the matching page.
 * start2 does nothing, because the constructor builds everything.
 */
package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import cn.com.mm.R;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.TabIconAdapter;

import java.util.List;

public final class ListPanelView implements Startable {
	Context context;
	private ListView listView;
	private List items;
	private TabIconAdapter adapter;
	private MyViewFlipper flipper;
	Animation inAnim;
	Animation outAnim;
	View view;
	Handler handler;

	public ListPanelView(Context context, List items, MyViewFlipper uiContainer, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.flipper = uiContainer;
		inAnim = AnimationUtils.loadAnimation(context, R.anim.slide_next_in);
		outAnim = AnimationUtils.loadAnimation(context, R.anim.slide_next_out);

		LayoutInflater inflater = LayoutInflater.from(context);
		this.view = inflater.inflate(R.layout.list_panel, null);
		this.listView = (ListView) view.findViewById(R.id.listview);
		uiContainer.addView(view);

		// With a null or empty item list no adapter is set, so the list stays empty but still gets
		// the click listener.
		if (items != null && !items.isEmpty()) {
			this.adapter = new TabIconAdapter(context, items);
			listView.setAdapter(adapter);
		}

		listView.setOnItemClickListener(new PanelItemClickListener(this, uiContainer));// 点击事件
	}

	@Override
	public void start2() {
	}
}
