/*
 * Reports one share to the server with a GET request that carries the link id and share type as
 * query parameters, then logs the response text.
 */
package cn.com.mm.ui.daily.share;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.DailyLog;

final class ShareCounterTask implements Runnable {
	private final String linkId;
	private final String shareType;

	ShareCounterTask(String linkId, String shareType) {
		this.linkId = linkId;
		this.shareType = shareType;
	}

	@Override
	public void run() {
		String sUrl = "http://www.mediashare.example/api_app_ios_300.php?action=link_share&linkid="+linkId+"&type="+shareType;
		String text = HttpUtil.httpGetText(sUrl);
		DailyLog.info("ShareCounterUtil id: "+linkId+" type:"+shareType+" result:"+text);
	}
}
