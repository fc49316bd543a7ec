/*
 * Drives the article WebView inside EntryActivity, reading and writing the activity's fields
 * directly. When a page finishes, it unblocks images and hides the progress bar. A failed load is
 * retried once before the error header is shown. JSCall links are turned into PicActivity
 * launches. The activity's ready flag is shared state: it must be true when loading starts for the
 * single retry to happen.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class EntryWebViewClient extends WebViewClient {
	final EntryActivity activity;

	EntryWebViewClient(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Network images stay blocked until the page is done and are allowed from here on.
		activity.webSettings.setBlockNetworkImage(false);
		super.onPageFinished(view, url);
		// 将页面正文交给 HTMLOUT 接口
		activity.webView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// 首次失败时重新加载，再次失败则显示错误视图
		if(activity.ready) {
			activity.ready = false;
			activity.webView.clearCache(true);
			activity.webView.clearHistory();
			activity.webView.clearFormData();
			activity.webView.loadUrl(activity.url);
			activity.webView.setWebViewClient(this);
			activity.webView.invalidate();
		} else {
			// On the second failure the progress bar, article and footer are hidden and only the
			// header view is left showing.
			activity.progressBar.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.GONE);
			activity.headerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean settingValue = true;
		// The prefix check ignores case. Any other URL returns false so the WebView loads it
		// itself.
		if (url == null || !url.toLowerCase().startsWith("JSCall".toLowerCase())) return false;
		if (url.toLowerCase().startsWith("JSCall://jsonURL=".toLowerCase())) {
			String json = url.substring("JSCall://jsonURL=".length());
			if (!"".equals(json)) {
				String startIndex = "0";
				if (json.contains("#")) {
					startIndex = json.substring(json.indexOf("#"));
					if (startIndex.length() > 1)
						startIndex = startIndex.substring(1);
					json = json.substring(0, json.indexOf("#"));
				}
				Intent intent = new Intent(activity, PicActivity.class);
				intent.putExtra("title", activity.article.getTitle());
				intent.putExtra("url", json);
				try {
					intent.putExtra("pic_index", Integer.valueOf(startIndex));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.zoom_enter,
						R.anim.zoom_exit);
			}
		}
		// Every JSCall URL, including one with an empty payload, is reported as handled, so the
		// WebView never navigates to it.
		return settingValue;
	}
}
