/*
 * Handles one page preload in the shared WebView and writes the result into its DownloadTask.
 * Errors set loadFailed. onPageFinished then sets resultState, reports success to the listener at
 * most once, and clears loading.
 */
package cn.com.mm.download;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.log.Logger;
import cn.com.mm.ui.pad.PadMainAct_new;

final class WebPageClient extends WebViewClient {
	boolean loadFailed = false;

	private boolean itemReported = false;

	private final WebSettings webSettings;

	final DownloadTask task;

	WebPageClient(DownloadTask task, WebSettings webSettings) {
		this.task = task;
		this.webSettings = webSettings;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String destUrl) {
		// JSCall链接在预加载时一律拦截，不做处理
		if (destUrl != null && destUrl.startsWith("JSCall")) {
			if (destUrl.startsWith("JSCall://touchBlank")) {
				
			} else if (destUrl.startsWith("JSCall://jsonURL")) {				
			} else if (destUrl.startsWith("JSCall://OpenURL=")) {
				
			} else if (destUrl.startsWith("JSCall://OpenVideoForAndroid")) {
				
			} else {
				
			}
			return true;
		} else {			
			view.loadUrl(destUrl);
		}
		return true;
	}



	@Override
	public void onPageFinished(WebView view, String url) {
		webSettings.setBlockNetworkImage(false);
		super.onPageFinished(view, url);
		Logger.logInfo("onPageFinished "+ url);
		PadMainAct_new.webView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
		// A failure skips onItemDone, so the item keeps its old status. loadFailed is never reset,
		// so later finishes of this client also count as failed.
		if (loadFailed) {
			task.resultState = 0;
		} else {
			task.resultState = 1;
			// onPageFinished can fire more than once per load; this flag keeps the report to one
			// call.
			if (!itemReported) {
				itemReported = true;
				task.item.setDownloaded(task.resultState);
				task.listener.onItemDone(task.item);
			}
		}
		task.loading = false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.logInfo("onPageStarted "+ url);
		task.loading = true;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.logInfo("onReceivedError "+ failingUrl);
		loadFailed = true;
	}

}
