/*
 * Opens ThumbViewActivity from ScrollViewActivity with the collected thumbnail URLs and the data
 * source title, started for a result with pickRequestCode; nothing happens while the URL list is
 * null or empty.
 */
package cn.com.mm.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 显示缩略图页监听器
 * 
 */
final class ThumbViewOpenListener implements View.OnClickListener {

	ThumbViewOpenListener(ScrollViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if(activity.thumbUrls != null && !activity.thumbUrls.isEmpty()){
			String title = activity.dataSource.getTitle();
			Intent intent = new Intent(activity, ThumbViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList(ThumbViewActivity.class.getName(), activity.thumbUrls);
			bundle.putString("title", title);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, activity.pickRequestCode);
		}
	}

	final ScrollViewActivity activity;
}
