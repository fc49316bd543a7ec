package cn.com.mm.ui.pad;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.parser.JsonParser;

import java.util.List;

/**
 * Fetches an offline page list (url and timestamp per entry), keeps what the download cache
 * already holds and downloads the rest.
 */
final class DownloadInBackgroundRunnable implements Runnable {
	final PadMainAct_new activity;
	private final String url;

	DownloadInBackgroundRunnable(PadMainAct_new activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		List list = JsonParser.parseUrlTimestamps(HttpUtil.httpGet(url));
		if (list != null && !list.isEmpty()) {
			activity.startDownloadTasks(PadMainAct_new.mergeBeans(list));
		}
	}
}
