/*
 * Background update check: fetches the URL built by getSystemInfo, parses the update info, and
 * posts an UpdateNoticeTask to the UI handler depending on the "important" field.
 */
package cn.com.mm.ui.phone;

import java.util.Map;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.json.parser.JsonParser;

/**
 * 检查版本更新线程
 * 
 */
final class UpdateCheckThread extends Thread {
	final MainActivity_new activity;

	UpdateCheckThread(MainActivity_new activity) {
		this.activity = activity;
	}

	public final void run() {
		String url = activity.getSystemInfo();
		String response = HttpUtil.httpGet(url);
		if (!"".equals(response) && response != null) {
			Map updateInfo = JsonParser.parseUpdateInfo(response);
			if (updateInfo != null && updateInfo.size() > 0) {
				String importantType = (String) updateInfo.get("important");
				// "0" never prompts, "2" always prompts, and "1" prompts only when
				// shouldShowUpdateAlert allows it; any other value, including null, shows nothing.
				if ("0".equals(importantType)) {// 非重要更新，不用更新
				} else {
					if (("1".equals(importantType) && MainActivity_new
							.shouldShowUpdateAlert(activity))
							|| "2".equals(importantType)) {// 普通更新或重要更新
						activity.handler
						.post(new UpdateNoticeTask(this, updateInfo));
					}
				}
			}
		}
	}

}
