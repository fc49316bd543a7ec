/*
 * Fetches update information on a background thread, parses it into a map, and posts an
 * UpdateDialogTask to the activity's handler depending on the value under "important".
 */
package cn.com.mm.ui.phone;

import java.util.Map;

import cn.com.mm.net.HttpUtil;

final class ImportantNoticeLoader extends Thread {
	final MainActivity activity;

	ImportantNoticeLoader(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final String updateUrl = activity.buildDeviceInfoQuery();
		final String updateInfoStr = HttpUtil
				.httpGet(updateUrl);
		// A null or empty response, or an empty parse result, ends the thread with no dialog.
		if (!"".equals(updateInfoStr) && updateInfoStr != null) {
			Map<String, String> resultMap = activity.parser
					.parseUpdateInfo(updateInfoStr);
			if (resultMap == null || resultMap.size() <= 0) {
				return;
			}
			String updateInfo = resultMap.get("important");
			// "0", null or any other value shows nothing; "1" shows the dialog only if
			// shouldShowUpdateAlert returns true; "2" always shows it.
			if (!"0".equals(updateInfo)) {
				if ("1".equals(updateInfo)) {
					if (activity.shouldShowUpdateAlert()) {
						activity.handler.post(new UpdateDialogTask(this,
								resultMap));
					}
				} else if ("2".equals(updateInfo)) {
					activity.handler.post(new UpdateDialogTask(this, resultMap));
				}
			}
		}
	}
}
