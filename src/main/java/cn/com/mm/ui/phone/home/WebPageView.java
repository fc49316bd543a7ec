package cn.com.mm.ui.phone.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.R;
import cn.com.mm.cache.model.CacheRow;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.ui.pad.view.MyViewFlipper;

/**
 * A unit shown as a web page: the unit's title over a WebView that loads the unit's URL
 * (row.path) when the page is started. With showBack, a back button returns to the flipper's
 * first page.
 */
public final class WebPageView implements Startable {
	final MyViewFlipper flipper;
	private final String url;
	private final WebView webView;

	public WebPageView(Context context, CacheRow row, MyViewFlipper flipper, Handler handler,
			boolean showBack) {
		this.flipper = flipper;
		this.url = row.path;
		View page = LayoutInflater.from(context).inflate(R.layout.web_page, null);
		flipper.addView(page);
		((TextView) page.findViewById(R.id.title)).setText(ResourceUtil.getStringId(row.content));
		webView = (WebView) page.findViewById(R.id.web_view);
		View back = page.findViewById(R.id.back_button);
		if (showBack) {
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					WebPageView.this.flipper.setDisplayedChild(1);
					WebPageView.this.flipper.showPrevious();
				}
			});
		} else {
			back.setVisibility(View.GONE);
		}
	}

	@Override
	public final void start2() {
		webView.loadUrl(url);
	}
}
