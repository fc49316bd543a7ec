/*
 * Background job run on FavoriteManager's executor that sends one remove-favorite request for a
 * list of link ids with the stored login cookie. It parses the JSON reply and, on failure, posts a
 * RemoveFavoriteErrorToast to the manager's Handler.
 */
package cn.com.mm.ui.daily.favorites;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.mm.R;
import cn.com.mm.net.HttpUtil;
import org.json.JSONObject;

final class RemoveFavoriteTask implements Runnable {
	final FavoriteManager manager;
	private final List linkIds;
	private final FavoriteListener callback;

	RemoveFavoriteTask(FavoriteManager manager,
			List linkIds) {
		this.manager = manager;
		this.linkIds = linkIds;
		callback = null;
	}

	@Override
	public final void run() {
		try {
			// A null or empty list ends the task with no request and no toast.
			if (linkIds == null || linkIds.isEmpty()) {
				return;
			}

			Map params = new HashMap();
			params.put("action", "remove_favorite");
			String linkIdParam = "";
			// Each id is followed by the literal "/n", so a single "12" becomes "12/n".
			for (int i = 0; i < linkIds.size(); i++) {
				linkIdParam = linkIdParam
						+ (String) linkIds.get(i)
						+ "/n";
			}
			params.put("linkids", linkIdParam);
			params.put("login_cookie",
					LoginPrefs.getCookie());
			String result = HttpUtil.httpPost("http://www.magazine.example/api_app_user.php",
					params);
			System.out.println("----" + result);
			JSONObject json = new JSONObject(result);
			if (json.getString("success")
					.equalsIgnoreCase("true")) {
				// the callback is never invoked
				if (callback != null) {
					FavoriteListener pending = callback;
				}
			} else {
				// The server's "error" text is shown as is; a missing key throws and falls into
				// the catch instead.
				String errorMsg = json.getString("error");
				manager.handler
						.post(new RemoveFavoriteErrorToast(this, errorMsg));
			}
		} catch (Exception e) {
			// Network, parse and cast failures all show the outof_connection string.
			e.printStackTrace();
			manager.handler
					.post(new RemoveFavoriteErrorToast(this, manager.context.getString(R.string.outof_connection)));
			if (callback != null) {
				FavoriteListener pending = callback;
			}
		}
	}
}
