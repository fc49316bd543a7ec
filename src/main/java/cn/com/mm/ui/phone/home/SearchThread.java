/*
 * Runs one search off the UI thread, downloading JSON for the page's current query, and posts
 * exactly one UI task for each outcome it handles. No response, or a reply with no articles, just
 * hides the loading view. An error reply shows an alert. Articles become a new adapter that is
 * then shown.
 */
package cn.com.mm.ui.phone.home;

import cn.com.mm.R;
import cn.com.mm.log.ResourceUtil;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ArticleListAdapter;

import java.util.List;

final class SearchThread extends Thread {
	SearchThread(SearchPageView owner) {
		super();
		this.owner = owner;
	}

	final SearchPageView owner;

	@Override
	public final void run () {
		// The address is the server URL resource followed directly by "&q=" and the encoded query.
		final StringBuilder url = new StringBuilder();
		url.append(owner.context.getString(R.string.search_server_url));
		url.append("&q=");
		url.append(ResourceUtil.urlEncode(owner.query));
		final String json =
				HttpUtil.httpGet(url.toString());
		// A null reply from httpGet hides the loading view and leaves earlier results on screen.
		if (json == null) {
			owner.handler.post(new HideLoadingTask(this));
			return;
		}
		// Any reply containing the literal {"error": text is handled as an error, whatever else it
		// holds.
		if (json.contains("{\"error\":")) {
			final String error = owner.parser.parseError(json);
			owner.handler.post(new ShowSearchErrorTask(this, error));
		} else {
			final List results = owner.parser.parseArticleList(json);
			// Null or empty results only hide the loading view; the previous adapter stays in
			// place.
			if (results != null && !results.isEmpty()) {
				owner.adapter = new ArticleListAdapter(owner.context, results, owner.listView, owner.handler, "");
			} else {
				owner.handler.post(new HideLoadingTask(this));
				return;
			}

			owner.handler.post(new ShowSearchResultsTask(this));
		}
	}
}
