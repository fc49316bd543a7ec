// Stand-in for the daily news servers: the content API (api_app_ios_300.php and the search of
// api_app_ios_120.php, on every host the app names for them), the ad server (ads.php), the picture
// stories (album_xml.php, album_photos.php) and the update check ((t_)app_init_android.php).
// Every answer is computed from <content>/daily/:
// - articles.json: the articles. "section" (news, culture, style, life) gives the category lists
//   and the label "classify" (news shows as hot); "place" puts one on the home page as a headline
//   or a top story, the others are the home page's paged "secondnews"; "comments" are its own.
//   Lists are paged with pagenum/perpage (10 by default), each article carrying the list's "total".
//   hot is every article by comment count; tag_article_list matches tags ("a b": both, "a|b":
//   either); search matches the title, subtitle or tags. An article's "pdf_url" (a file under
//   <content>/files/) makes the reader show that PDF in place of its page; "type" "ad" makes it an
//   ad, whose picture opens its page as an ad.
// - Comments posted to the user API (action=add_comment) are listed after the stored ones; the
//   poster's name is the nickname UserApi holds for the login cookie.
// - ads.json: the ads of each position; albums.json: the picture stories and their photos;
//   issues.json: the past issues, their sections and the linkids of their articles;
//   update.json: the release that the update check answers, forced for apps older than its
//   "forced_below"; the APK it points to is a file under <content>/files/.
package cn.com.mm.stub.server;

import cn.com.mm.stub.server.StubServer.Request;
import cn.com.mm.stub.server.StubServer.Response;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DailyServices {

    private static final String[] LIST_FIELDS = { "title", "subtitle", "image", "tags", "dateinfo",
            "timeStamp", "author", "info", "linkid", "share_count", "type", "udid", "image_real_width",
            "image_real_height", "pdf_url" };

    private final StubServer server;
    private final File dir;

    private DailyServices(StubServer server) {
        this.server = server;
        this.dir = new File(server.contentDir(), "daily");
    }

    /** An endpoint that reads JSON. */
    private interface Answer {
        Response answer(Request r) throws IOException, JSONException;
    }

    /** Registers the endpoints on the server. */
    public static DailyServices register(StubServer server) {
        DailyServices s = new DailyServices(server);
        server.keep(s);
        s.handle("/api_app_ios_300.php", s::content);
        s.handle("/api_app_ios_120.php", s::content);
        s.handle("/ads.php", r -> json(s.load("ads.json").getJSONArray(r.param("ads_position")).toString()));
        s.handle("/album_xml.php", s::albums);
        s.handle("/album_photos.php", s::photos);
        s.handle("/app_init_android.php", s::release);
        s.handle("/t_app_init_android.php", s::release);
        return s;
    }

    private void handle(String path, Answer answer) {
        server.handle(path, r -> {
            try {
                return answer.answer(r);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }

    private Response content(Request r) throws IOException, JSONException {
        String action = String.valueOf(r.param("action"));
        List<JSONObject> all = articles();
        switch (action) {
        case "index":
            return json(home(r, all));
        case "news": case "culture": case "style": case "life": {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : all) if (action.equals(a.optString("section"))) list.add(a);
            return page(r, list);
        }
        case "hot": {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : all) list.add(a.put("count", comments(a).length()));
            list.sort(Comparator.comparingInt((JSONObject a) -> a.optInt("count")).reversed());
            return page(r, list);
        }
        case "tag_article_list": {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : all) if (tagged(a, r.param("tag"))) list.add(a);
            return page(r, list);
        }
        case "search": {
            String q = r.param("q");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : all) {
                if ((a.optString("title") + a.optString("subtitle") + a.optString("tags")).contains(q)) list.add(a);
            }
            return page(r, list);
        }
        case "link_comment": {
            JSONObject a = find(all, r.param("linkid"));
            if (a == null) return Response.notFound();
            return json(new JSONObject().put("link", listed(a, 1)).put("comment", comments(a)).toString());
        }
        case "comment": {
            JSONArray c = comments(find(all, r.param("linkid")));
            JSONArray latest = new JSONArray();
            for (int i = Math.max(0, c.length() - 3); i < c.length(); i++) latest.put(c.get(i));
            return json(latest.toString());
        }
        case "catalog":
            return issues(r);
        case "issue":
            return issue(r.param("serial"), all);
        default:
            return null;
        }
    }

    private String home(Request r, List<JSONObject> all) throws JSONException {
        JSONArray headline = new JSONArray();
        JSONArray top = new JSONArray();
        List<JSONObject> second = new ArrayList<>();
        for (JSONObject a : all) {
            String place = a.optString("place");
            if ("headline".equals(place)) headline.put(listed(a, 0));
            else if ("top".equals(place)) top.put(listed(a, 0));
            else second.add(a);
        }
        JSONObject home = new JSONObject().put("secondnews", listed(paged(r, second), second.size()));
        if (pageNumber(r) == 1) home.put("headline", headline).put("topnews", top);
        return home.toString();
    }

    private Response albums(Request r) throws IOException, JSONException {
        JSONArray albums = load("albums.json").getJSONArray("albums");
        List<JSONObject> all = articles();
        JSONArray out = new JSONArray();
        for (int i = 0; i < albums.length(); i++) {
            JSONObject album = albums.getJSONObject(i);
            out.put(new JSONObject().put("id", album.getString("id")).put("title", album.getString("title"))
                    .put("thumb_url", album.getString("thumb_url"))
                    .put("url", "http://www.photoalbum.example/album_photos.php?id=" + album.getString("id"))
                    .put("article_url", listed(find(all, album.getString("article")), 0)));
        }
        return json(out.toString());
    }

    private Response photos(Request r) throws IOException, JSONException {
        JSONArray albums = load("albums.json").getJSONArray("albums");
        for (int i = 0; i < albums.length(); i++) {
            if (albums.getJSONObject(i).getString("id").equals(r.param("id"))) {
                return json(albums.getJSONObject(i).getJSONArray("photos").toString());
            }
        }
        return Response.notFound();
    }

    private Response issues(Request r) throws IOException, JSONException {
        JSONArray issues = load("issues.json").getJSONArray("issues");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.getJSONObject(i);
            JSONArray covers = new JSONArray();
            JSONArray sections = issue.getJSONArray("sections");
            for (int j = 0; j < sections.length(); j++) covers.put(catalog(sections.getJSONObject(j)));
            list.add(new JSONObject().put("title", issue.getString("title"))
                    .put("serial_date", issue.getString("serial_date")).put("sub_cover", covers)
                    .put("article_list", "http://www.magazine.example/api_app_ios_300.php?action=issue&serial="
                            + issue.getString("serial")));
        }
        return json(new JSONArray(paged(r, list)).toString());
    }

    private Response issue(String serial, List<JSONObject> all) throws IOException, JSONException {
        JSONArray issues = load("issues.json").getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.getJSONObject(i);
            if (!issue.getString("serial").equals(serial)) continue;
            JSONArray catalogs = new JSONArray();
            JSONArray groups = new JSONArray();
            JSONArray sections = issue.getJSONArray("sections");
            for (int j = 0; j < sections.length(); j++) {
                JSONObject section = sections.getJSONObject(j);
                catalogs.put(catalog(section));
                JSONArray articles = new JSONArray();
                JSONArray ids = section.getJSONArray("articles");
                for (int k = 0; k < ids.length(); k++) articles.put(listed(find(all, ids.getString(k)), 0));
                groups.put(new JSONObject().put("title", section.getString("title")).put("article_list", articles));
            }
            return json(new JSONObject().put("title", issue.getString("title"))
                    .put("serial_date", issue.getString("serial_date")).put("catalogs", catalogs)
                    .put("articles", groups).toString());
        }
        return Response.notFound();
    }

    /** The latest release; it is forced ("important" 3) on an app older than "forced_below". */
    private Response release(Request r) throws IOException, JSONException {
        JSONObject release = load("update.json");
        if (StubServer.older(String.valueOf(r.param("app_version")), release.getString("forced_below"))) {
            release.put("important", "3");
        }
        release.remove("forced_below");
        return json(release.toString());
    }

    private static JSONObject catalog(JSONObject section) throws JSONException {
        return new JSONObject().put("title", section.getString("title")).put("image", section.getString("image"))
                .put("category_id", section.getString("category_id"));
    }

    /** A page of the list in the parsers' article shape. */
    private Response page(Request r, List<JSONObject> list) throws JSONException {
        return json(listed(paged(r, list), list.size()).toString());
    }

    private JSONArray listed(List<JSONObject> list, int total) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : list) out.put(listed(a, total));
        return out;
    }

    /** Every article, as the parsers read it. */
    List<JSONObject> listed() throws IOException, JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : articles()) out.add(listed(a, 0));
        return out;
    }

    private static List<JSONObject> paged(Request r, List<JSONObject> list) {
        int perPage = r.param("perpage") == null ? 10 : Integer.parseInt(r.param("perpage"));
        int from = Math.min(list.size(), (pageNumber(r) - 1) * perPage);
        return list.subList(from, Math.min(list.size(), from + perPage));
    }

    private static int pageNumber(Request r) {
        return r.param("pagenum") == null ? 1 : Integer.parseInt(r.param("pagenum"));
    }

    /** An article as the app's parsers read it. */
    private JSONObject listed(JSONObject a, int total) throws JSONException {
        JSONObject out = new JSONObject();
        for (String f : LIST_FIELDS) if (a.has(f)) out.put(f, a.get(f));
        String section = a.optString("section");
        return out.put("url", "http://www.appserver.example/article/" + a.getString("linkid") + ".html")
                .put("share_url", "http://www.mediashare.example/s/" + a.getString("linkid"))
                .put("classify", "news".equals(section) ? "hot" : section)
                .put("comment_count", String.valueOf(comments(a).length())).put("total", String.valueOf(total));
    }

    private static boolean tagged(JSONObject a, String tag) {
        List<String> tags = List.of(a.optString("tags").split(" "));
        for (String either : tag.split("\\|")) {
            if (tags.containsAll(List.of(either.split(" ")))) return true;
        }
        return false;
    }

    private static JSONObject find(List<JSONObject> all, String linkid) throws JSONException {
        for (JSONObject a : all) if (a.getString("linkid").equals(linkid)) return a;
        return null;
    }

    /** The article's stored comments, then those posted for it. */
    private JSONArray comments(JSONObject a) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray stored = a.optJSONArray("comments");
        for (int i = 0; stored != null && i < stored.length(); i++) out.put(stored.get(i));
        for (Request p : server.requests("/api_app_user.php")) {
            if ("add_comment".equals(p.param("action")) && a.getString("linkid").equals(p.param("linkid"))) {
                out.put(new JSONObject().put("username", nickname(p.param("login_cookie")))
                        .put("content", p.param("comment"))
                        .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)));
            }
        }
        return out;
    }

    /** The nickname the user server (UserApi) holds for a login cookie; "" without one. */
    private String nickname(String cookie) {
        UserApi users = server.service(UserApi.class);
        UserApi.User user = users == null ? null : users.cookies.get(String.valueOf(cookie));
        return user == null ? "" : user.nickname;
    }

    private List<JSONObject> articles() throws IOException, JSONException {
        JSONArray array = load("articles.json").getJSONArray("articles");
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) all.add(array.getJSONObject(i));
        return all;
    }

    private JSONObject load(String name) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static Response json(String text) {
        return Response.json(text);
    }
}
