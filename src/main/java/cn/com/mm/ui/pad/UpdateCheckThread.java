/*
 * Fetches update info on a background thread and decides whether to post the update dialog.
 */
package cn.com.mm.ui.pad;

import java.util.Map;

import cn.com.mm.net.HttpUtil;

// 版本检查
final class UpdateCheckThread extends Thread {
	final PadMainAct activity;

	UpdateCheckThread(PadMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String param = activity.buildQueryParams();
		String json = HttpUtil.httpGet(param);
		// A null or empty response ends the check without any prompt.
		if ("".equals(json) || json == null) {
			return;
		}
		Map info = activity.dataLoader.parseUpdateInfo(json);
		if (info == null || info.size() <= 0) {
			return;
		}
		// "0" never prompts, "2" always prompts, and "1" prompts only when shouldShowUpdateAlert
		// allows; any other value, or a missing key, shows nothing.
		String type = (String) info.get("important");
		if ("0".equals(type)) {
			return;
		}
		boolean showUpdate = "1".equals(type) && PadMainAct.shouldShowUpdateAlert(activity);
		if (showUpdate || "2".equals(type)) {
			activity.handler.post(new UpdateDialogRunnable(this, info));
		}
	}
}
