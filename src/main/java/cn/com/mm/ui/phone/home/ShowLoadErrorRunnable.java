/*
 * Hides the loading footer after a page came back empty, then toasts either the last-page message
 * or a network message.
 */
package cn.com.mm.ui.phone.home;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.bean.Article;

// 显示加载失败信息
final class ShowLoadErrorRunnable implements Runnable {
	ShowLoadErrorRunnable(PagedScrollLoader loader) {
		this.loader = loader;
	}

	public void run() {
		loader.owner.footerLayout.setVisibility(View.GONE);
		try {
			// 已加载全部记录时提示已到最后
			if (loader.owner.adapter.getItems().size() == Integer.valueOf(((Article) loader.owner.adapter.getItems().get(0)).getCount())) {
				Toast.makeText(loader.owner.context, R.string.load_last_msg, 200).show();
			} else {
				Toast.makeText(loader.owner.context, "无法加载,请确认网络状态", 200).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final PagedScrollLoader loader;
}
