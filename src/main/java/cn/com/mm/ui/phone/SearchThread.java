/*
 * Runs one search off the UI thread. It builds the request URL from the search_url string and the
 * encoded keyword, fetches JSON, and posts one of three runnables back through the activity
 * handler. An error reply shows a dialog. A non-empty article list replaces the activity's adapter
 * and attaches it. A null reply or an empty list only hides the progress bar.
 */
package cn.com.mm.ui.phone;

import java.util.List;
import cn.com.mm.R;
import cn.com.mm.bean.Article;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ListItemAdapter;

final class SearchThread extends Thread {
	final SearchClickListener owner;

	SearchThread(SearchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		StringBuilder sb = new StringBuilder();
		// The encoded keyword goes after "&q=", appended to the search_url string as it stands.
		sb.append(owner.activity.getString(R.string.search_url))
		.append("&q=")
		.append(ResourceUtil.urlEncode(owner.activity.keyword));
		String url = sb.toString();
		String json = HttpUtil.httpGet(url);
		if(json != null) {
			// Any reply containing {"error": is treated as an error, and no article parsing is
			// tried.
			if(json.contains("{\"error\":")) {
				String error = owner.activity.parser.parseError(json);
				owner.activity.handler.post(new SearchErrorRunnable(this, error));
			} else {
				List<Article> items = owner.activity.parser.parseArticleList(json);
				if(items != null && !items.isEmpty()) {
					// The adapter field is written from this thread. SearchResultRunnable reads it
					// on the UI thread after the post.
					owner.activity.adapter = new ListItemAdapter(owner.activity,items,
							owner.activity.listView,
							owner.activity.handler);
					owner.activity.handler.post(new SearchResultRunnable(this));
				} else {
					owner.activity.handler.post(new SearchEmptyRunnable(this));
				}
			}
		} else {
			// A null reply is handled the same way as an empty result list.
			owner.activity.handler.post(new SearchEmptyRunnable(this));
		}
	}
}
