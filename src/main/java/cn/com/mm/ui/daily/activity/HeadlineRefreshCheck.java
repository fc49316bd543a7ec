/*
 * Runnable that explains why more news was not loaded. If the adapter already holds as many
 * articles as the total stored on its first article, it shows error_refresh_timeout_message and
 * hides the footer. Otherwise it shows a network-status message.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.bean.Article;

final class HeadlineRefreshCheck implements Runnable {
	final HomePageAct activity;
	
	HeadlineRefreshCheck(HomePageAct act) {
		this.activity = act;
	}
	
	public final void run() {
        try {
        	if(activity.newsAdapter.getArticles().size() == Integer.valueOf(((Article) activity.newsAdapter.getArticles().get(0)).getTotal()).intValue()) {
        		Toast popup = Toast.makeText(activity, R.string.error_refresh_timeout_message, Toast.LENGTH_SHORT);
        		popup.setGravity(Gravity.CENTER, 0, 0);
        		popup.show();
        		
        		activity.newsAdapter.hideFooter();
        	} else{
				Toast popup = Toast.makeText(activity, "无法加载,请确认网络状态", Toast.LENGTH_SHORT);
				popup.setGravity(Gravity.CENTER, 0, 0);
				popup.show();
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
}
