// Stand-in for the tablet content server, its ad report and its update check (stand-in server
// part, test scope). Everything is computed from <content>/pad/magazines.json (magazines, their
// sections, articles, pictures and ads), <content>/pad/start_ads.json (the start-up web ads) and
// <content>/pad/update.json (the latest release):
//   /pad/magazines.php                        the magazine list (serials with sections and ads)
//   /pad/articles.php?period=S&category_id=C  one section's articles
//   /pad/pictures.php?period=S&article=A      one article's pictures
//   /pad/page.php?period=S&article=A          one article's page (HTML)
//   /pad/offline.php?serial=S                 what reading magazine S offline needs (url, timestamp)
//   /pad/start_ads.php                        the start-up web ads (start_ads.json), shown on the logo
//   /ad_report.php?ad_id=I&action=0|1         an ad (a magazine's or a start-up one) shown (0) or
//                                             clicked (1): counted per ad
//   /app_init_android.php, /t_app_init_android.php   the latest release
package cn.com.mm.stub.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PadService {
	public static final String BASE = "http://www.magazine.example/pad/";

	/** "ad_id/action" to the number of reports received. */
	public final Map<String, Integer> adReports = new ConcurrentHashMap<>();
	private final File dir;

	private PadService(File contentDir) {
		dir = new File(contentDir, "pad");
	}

	public static PadService register(StubServer server) {
		PadService pad = new PadService(server.contentDir());
		server.handle("/pad/magazines.php", r -> StubServer.Response.json(pad.magazines().toString()));
		server.handle("/pad/articles.php", r -> pad.articles(r));
		server.handle("/pad/pictures.php", r -> pad.pictures(r));
		server.handle("/pad/page.php", r -> pad.page(r));
		server.handle("/pad/offline.php", r -> pad.offline(r));
		server.handle("/pad/start_ads.php", r -> StubServer.Response.json(pad.read("start_ads.json")));
		server.handle("/ad_report.php", r -> pad.adReport(r));
		StubServer.Endpoint update = r -> StubServer.Response.json(pad.read("update.json"));
		server.handle("/app_init_android.php", update);
		server.handle("/t_app_init_android.php", update);
		return pad;
	}

	public static String articlesUrl(String serial, String categoryId) {
		return BASE + "articles.php?app=pad&period=" + serial + "&category_id=" + categoryId + "&type=json";
	}

	public static String pageUrl(String serial, String articleId) {
		return BASE + "page.php?period=" + serial + "&article=" + articleId;
	}

	public static String picturesUrl(String serial, String articleId) {
		return BASE + "pictures.php?period=" + serial + "&article=" + articleId;
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	private JSONArray store() throws IOException {
		try {
			return new JSONArray(read("magazines.json"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private JSONObject magazine(String serial) throws IOException {
		JSONArray all = store();
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i).optString("serial").equals(serial)) return all.optJSONObject(i);
		}
		return null;
	}

	private JSONObject section(JSONObject magazine, String categoryId) {
		JSONArray sections = magazine.optJSONArray("sections");
		for (int i = 0; i < sections.length(); i++) {
			if (sections.optJSONObject(i).optString("category_id").equals(categoryId)) return sections.optJSONObject(i);
		}
		return null;
	}

	private JSONObject article(JSONObject magazine, String articleId) {
		JSONArray sections = magazine.optJSONArray("sections");
		for (int i = 0; i < sections.length(); i++) {
			JSONArray articles = sections.optJSONObject(i).optJSONArray("articles");
			for (int j = 0; j < articles.length(); j++) {
				if (articles.optJSONObject(j).optString("id").equals(articleId)) return articles.optJSONObject(j);
			}
		}
		return null;
	}

	private JSONArray magazines() throws IOException {
		JSONArray out = new JSONArray();
		JSONArray all = store();
		try {
			for (int i = 0; i < all.length(); i++) {
				JSONObject m = all.getJSONObject(i);
				String serial = m.getString("serial");
				JSONArray sections = new JSONArray();
				for (int j = 0; j < m.getJSONArray("sections").length(); j++) {
					JSONObject s = m.getJSONArray("sections").getJSONObject(j);
					sections.put(new JSONObject().put("title", s.getString("title")).put("image", s.getString("image"))
							.put("category_id", s.getString("category_id"))
							.put("article_list", articlesUrl(serial, s.getString("category_id"))));
				}
				JSONArray ads = new JSONArray();
				for (int j = 0; j < m.getJSONArray("ads").length(); j++) {
					JSONObject a = m.getJSONArray("ads").getJSONObject(j);
					String page = pageUrl(serial, a.getString("article"));
					ads.put(new JSONObject().put("title", a.getString("title")).put("image", a.getString("image"))
							.put("action_type", "article").put("category_id", a.getString("category_id"))
							.put("ad_id", a.getString("ad_id")).put("unit_width", a.getInt("unit_width"))
							.put("article_list", page).put("url", page));
				}
				out.put(new JSONObject().put("title", m.getString("title")).put("serial", serial)
						.put("date_serial", m.getString("title") + " " + m.getString("subtitle"))
						.put("cover", m.getString("cover")).put("cover_title", m.getString("title"))
						.put("sub_cover", sections).put("sub_ad", ads));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return out;
	}

	private StubServer.Response articles(StubServer.Request r) throws IOException {
		JSONObject m = magazine(r.param("period"));
		JSONObject s = m == null ? null : section(m, r.param("category_id"));
		if (s == null) return StubServer.Response.notFound();
		JSONArray out = new JSONArray();
		JSONArray articles = s.optJSONArray("articles");
		try {
			for (int i = 0; i < articles.length(); i++) {
				JSONObject a = articles.getJSONObject(i);
				String id = a.getString("id");
				out.put(new JSONObject().put("first_image", a.getString("image")).put("title", a.getString("title"))
						.put("subheading", a.getString("subheading")).put("url", pageUrl(m.getString("serial"), id))
						.put("share_url", pageUrl(m.getString("serial"), id)).put("image", a.getString("image"))
						.put("large_image", a.getString("image")).put("tags", s.getString("title"))
						.put("introduction", a.getString("introduction"))
						.put("has_small_image", picturesUrl(m.getString("serial"), id))
						.put("category_id", s.getString("category_id")).put("period", m.getString("serial"))
						.put("ad_id", a.optString("ad_id")).put("is_ad", a.optString("is_ad", "0")));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return StubServer.Response.json(out.toString());
	}

	private StubServer.Response pictures(StubServer.Request r) throws IOException {
		JSONObject m = magazine(r.param("period"));
		JSONObject a = m == null ? null : article(m, r.param("article"));
		if (a == null) return StubServer.Response.notFound();
		JSONArray out = new JSONArray();
		JSONArray pictures = a.optJSONArray("pictures");
		try {
			for (int i = 0; pictures != null && i < pictures.length(); i++) {
				JSONObject p = pictures.getJSONObject(i);
				out.put(new JSONObject().put("imageid", a.getString("id") + "_" + i).put("note", p.getString("note"))
						.put("large_img", p.getString("image")).put("small_img", p.getString("image")));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return StubServer.Response.json(out.toString());
	}

	private StubServer.Response page(StubServer.Request r) throws IOException {
		JSONObject m = magazine(r.param("period"));
		JSONObject a = m == null ? null : article(m, r.param("article"));
		if (a == null) return StubServer.Response.notFound();
		String html = "<html><body><h1>" + a.optString("title") + "</h1>" + a.optString("body")
				+ "<a href=\"JSCall://jsonURL=" + picturesUrl(r.param("period"), r.param("article")) + "\">图片</a>"
				+ (a.has("video") ? "<a href=\"JSCall://OpenVideoForAndroid=" + a.optString("video") + "\">视频</a>" : "")
				+ (a.has("link") ? "<a href=\"JSCall://OpenURL=" + a.optString("link") + "\">链接</a>" : "")
				+ "</body></html>";
		return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private StubServer.Response offline(StubServer.Request r) throws IOException {
		JSONObject m = magazine(r.param("serial"));
		if (m == null) return StubServer.Response.notFound();
		JSONArray out = new JSONArray();
		try {
			String serial = m.getString("serial");
			String stamp = m.getString("updated");
			JSONArray sections = m.getJSONArray("sections");
			for (int i = 0; i < sections.length(); i++) {
				JSONObject s = sections.getJSONObject(i);
				out.put(new JSONObject().put("url", articlesUrl(serial, s.getString("category_id"))).put("timestamp", stamp));
				JSONArray articles = s.getJSONArray("articles");
				for (int j = 0; j < articles.length(); j++) {
					out.put(new JSONObject().put("url", pageUrl(serial, articles.getJSONObject(j).getString("id")))
							.put("timestamp", stamp));
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return StubServer.Response.json(out.toString());
	}

	private StubServer.Response adReport(StubServer.Request r) throws IOException {
		String adId = r.param("ad_id");
		JSONArray all = store();
		try {
			all.put(new JSONObject().put("ads", new JSONArray(read("start_ads.json"))));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		for (int i = 0; i < all.length(); i++) {
			JSONArray ads = all.optJSONObject(i).optJSONArray("ads");
			for (int j = 0; j < ads.length(); j++) {
				if (ads.optJSONObject(j).optString("ad_id").equals(adId)) {
					adReports.merge(adId + "/" + r.param("action"), 1, Integer::sum);
					return StubServer.Response.text("ok");
				}
			}
		}
		return StubServer.Response.notFound();
	}
}
