/*
 * Background job run on FavoriteManager's executor that sends one add-favorite request for paired
 * link ids and dates. It builds form parameters, sends them with the stored login cookie, parses
 * the JSON reply, and reports failures by posting an AddFavoriteErrorToast to the manager's
 * Handler.
 */
package cn.com.mm.ui.daily.favorites;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.mm.R;
import cn.com.mm.net.HttpUtil;
import org.json.JSONObject;

final class AddFavoriteTask implements Runnable {
	final FavoriteManager manager;
	private final List linkIds;
	private final List dates;
	private final FavoriteListener callback;

	AddFavoriteTask(FavoriteManager manager,
			List linkIds, List dates) {
		this.manager = manager;
		this.linkIds = linkIds;
		this.dates = dates;
		callback = null;
	}

	@Override
	public final void run() {
		try {
			// The two lists are paired by index, so null, empty or unequal lists end the task with
			// no request and no toast.
			if (linkIds == null ||
					linkIds.isEmpty() ||
					dates == null ||
					dates.isEmpty() ||
					linkIds.size() != dates.size()) {
				return;
			}

			Map params = new HashMap();
			params.put("action", "add_favorite");
			String linkIdParam = "";
			String dateParam = "";
			// Each entry is followed by the literal "/n"; ids "12" and "34" give "12/n34/n", and
			// the dates are joined the same way.
			for (int i = 0; i < linkIds.size(); i++) {
				linkIdParam = linkIdParam +
						(String) linkIds.get(i)
						+ "/n";
				dateParam = dateParam +
						(String) dates.get(i)
						+ "/n";
			}
			params.put("linkids", linkIdParam);
			params.put("collect_at", dateParam);
			params.put("login_cookie",
					LoginPrefs.getCookie());
			String result = HttpUtil.httpPost("http://www.magazine.example/api_app_user.php",
					params);
			System.out.println("----" + result);
			JSONObject json = new JSONObject(result);
			// A reply with no "success" key throws here and lands in the catch, so the connection
			// message is shown instead of a server error.
			if (json.getString("success")
					.equalsIgnoreCase("true")) {
				// the callback is never invoked
				if (callback != null) {
					FavoriteListener pending = callback;
				}
			} else {
				String errorMsg = json.getString("error");
				manager.handler
						.post(new AddFavoriteErrorToast(this, errorMsg));
			}
		} catch (Exception e) {
			// Any failure, including a network error, an unparsable reply or a non-String list
			// element, shows the outof_connection string.
			e.printStackTrace();
			manager.handler
					.post(new AddFavoriteErrorToast(this, manager.context.getString(R.string.outof_connection)));
			if (callback != null) {
				FavoriteListener pending = callback;
			}
		}
	}
}
