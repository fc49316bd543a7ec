// Stand-in for the content and update servers of the older phone UI (MainActivity, MainActivity_new
// and their pages). Every answer is computed from <content>/phone/catalog.json: channels (sort id,
// title), articles (channel, magazine serial, tags, picture under files/img/), magazine serials with
// their covers, albums (the first one is the album page's header; their pictures are PhotoLists'),
// the latest release, the page size and the text of a search that finds nothing.
// - /phone/columns.php: every channel with its articles, as JsonParser.parseColumns reads them;
//   /phone/column.php?sort=<id>: one channel and all its articles (parseColumn);
// - /phone/list.php?channel=<id> or ?tag=<tag>, &page=<n>: the articles, a page at a time, each
//   with the list's total (parseArticleList, parseArticles); an article's url names its first tag
//   after '#', its tag_article_list is the list of that tag;
// - /phone/search.php?q=<keyword>: the articles whose title, subtitle or tags hold the keyword, or
//   [{"error": <not_found>}] when none does;
// - /phone/featured.php: the albums (parseFeaturedArticles); /phone/serials.php: the serials
//   (parseSerials); /serial_catalog.php?serial=<s>: a serial's covers (parseSerialCovers);
//   /iphone_xml.php?period=<s>: a serial's articles with their channel as sortid (parseColumnMap);
// - /phone/sysinfo.php?app_version=<v>: the release when it is newer than v, else important "0".
package cn.com.mm.stub.server;

import cn.com.mm.stub.server.StubServer.Request;
import cn.com.mm.stub.server.StubServer.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneServices {

    private interface Answer {
        Response answer(Request r, JSONObject catalog) throws JSONException;
    }

    private PhoneServices() {
    }

    /** Registers the endpoints on the server. */
    public static void register(StubServer server) {
        handle(server, "/phone/columns.php", PhoneServices::columns);
        handle(server, "/phone/column.php", PhoneServices::column);
        handle(server, "/phone/list.php", PhoneServices::list);
        handle(server, "/phone/search.php", PhoneServices::search);
        handle(server, "/phone/featured.php", PhoneServices::featured);
        handle(server, "/phone/serials.php", PhoneServices::serials);
        handle(server, "/serial_catalog.php", PhoneServices::covers);
        handle(server, "/iphone_xml.php", PhoneServices::period);
        handle(server, "/phone/sysinfo.php", PhoneServices::release);
    }

    private static void handle(StubServer server, String path, Answer answer) {
        server.handle(path, r -> {
            try {
                File file = new File(server.contentDir(), "phone/catalog.json");
                return answer.answer(r, new JSONObject(Files.readString(file.toPath())));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }

    private static Response columns(Request r, JSONObject c) throws JSONException {
        JSONArray channels = c.getJSONArray("channels");
        JSONArray lists = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            lists.put(listed(r, articles(c, inChannel(channels.getJSONObject(i).getString("sort")))));
        }
        return Response.json(new JSONArray().put(channels).put(lists).toString());
    }

    private static Response column(Request r, JSONObject c) throws JSONException {
        JSONArray channels = c.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (channel.getString("sort").equals(r.param("sort"))) {
                JSONArray articles = listed(r, articles(c, inChannel(channel.getString("sort"))));
                return Response.json(new JSONArray().put(new JSONArray().put(channel))
                        .put(new JSONArray().put(articles)).toString());
            }
        }
        return Response.notFound();
    }

    private static Response list(Request r, JSONObject c) throws JSONException {
        String tag = r.param("tag");
        List<JSONObject> all = articles(c, tag != null ? a -> tags(a).contains(tag) : inChannel(r.param("channel")));
        int perPage = c.getInt("per_page");
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int from = Math.min(all.size(), (page - 1) * perPage);
        JSONArray out = listed(r, all.subList(from, Math.min(all.size(), from + perPage)));
        for (int i = 0; i < out.length(); i++) out.getJSONObject(i).put("total", String.valueOf(all.size()));
        return Response.json(out.toString());
    }

    private static Response search(Request r, JSONObject c) throws JSONException {
        String q = String.valueOf(r.param("q"));
        JSONArray found = listed(r, articles(c, a -> (a.optString("title") + a.optString("subtitle")
                + a.optString("tags")).contains(q)));
        if (found.length() == 0) {
            found.put(new JSONObject().put("error", c.getString("not_found")));
        }
        return Response.json(found.toString());
    }

    private static Response featured(Request r, JSONObject c) throws JSONException {
        JSONArray albums = c.getJSONArray("albums");
        JSONArray out = new JSONArray();
        for (int i = 0; i < albums.length(); i++) {
            JSONObject album = albums.getJSONObject(i);
            String id = album.getString("id");
            out.put(new JSONObject().put("id", id).put("title", album.getString("title"))
                    .put("thumb_url", image(r, album.getString("thumb")))
                    .put("url", "http://www.photoalbum.example/photo_list.php?album=" + id)
                    .put("article_url", listed(r, articles(c, a -> a.getString("id").equals(album.optString("article")))).get(0)));
        }
        return Response.json(out.toString());
    }

    private static Response serials(Request r, JSONObject c) throws JSONException {
        JSONArray serials = c.getJSONArray("serials");
        JSONArray out = new JSONArray();
        for (int i = 0; i < serials.length(); i++) {
            JSONObject s = serials.getJSONObject(i);
            out.put(new JSONObject().put("title", s.getString("title")).put("serial", s.getString("serial"))
                    .put("date_serial", s.getString("date_serial")).put("cover", image(r, s.getString("cover")))
                    .put("cover_title", s.getString("title")));
        }
        return Response.json(out.toString());
    }

    private static Response covers(Request r, JSONObject c) throws JSONException {
        JSONObject s = serial(c, r.param("serial"));
        if (s == null) return Response.notFound();
        JSONArray covers = s.getJSONArray("covers");
        JSONArray out = new JSONArray();
        for (int i = 0; i < covers.length(); i++) {
            JSONObject cover = covers.getJSONObject(i);
            out.put(new JSONObject().put("cover", image(r, cover.getString("cover")))
                    .put("category_id", cover.getString("category_id")));
        }
        return Response.json(out.toString());
    }

    private static Response period(Request r, JSONObject c) throws JSONException {
        String serial = r.param("period");
        if (serial(c, serial) == null) return Response.notFound();
        List<JSONObject> articles = articles(c, a -> serial.equals(a.optString("serial")));
        JSONArray out = listed(r, articles);
        for (int i = 0; i < out.length(); i++) out.getJSONObject(i).put("sortid", articles.get(i).getString("sort"));
        return Response.json(out.toString());
    }

    /** The release, when it is newer than the asking app; else important "0". */
    private static Response release(Request r, JSONObject c) throws JSONException {
        JSONObject release = c.getJSONObject("release");
        if (!StubServer.older(String.valueOf(r.param("app_version")), release.getString("version"))) {
            release = new JSONObject().put("important", "0");
        }
        return Response.json(release.toString());
    }

    private static JSONObject serial(JSONObject c, String serial) throws JSONException {
        JSONArray serials = c.getJSONArray("serials");
        for (int i = 0; i < serials.length(); i++) {
            if (serials.getJSONObject(i).getString("serial").equals(serial)) return serials.getJSONObject(i);
        }
        return null;
    }

    private static Filter inChannel(String sort) {
        return a -> a.optString("sort").equals(sort);
    }

    private static List<String> tags(JSONObject a) {
        return List.of(a.optString("tags").split(" "));
    }

    private interface Filter {
        boolean test(JSONObject a) throws JSONException;
    }

    private static List<JSONObject> articles(JSONObject c, Filter filter) throws JSONException {
        JSONArray all = c.getJSONArray("articles");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (filter.test(all.getJSONObject(i))) out.add(all.getJSONObject(i));
        }
        return out;
    }

    /** The articles in the shape the app's parsers read, their links on the asking host. */
    private static JSONArray listed(Request r, List<JSONObject> articles) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : articles) {
            String id = a.getString("id");
            String tag = tags(a).get(0);
            out.put(new JSONObject().put("title", a.getString("title")).put("subtitle", a.getString("subtitle"))
                    .put("url", "http://" + r.host + "/a/" + id + ".html#" + tag)
                    .put("image", image(r, a.getString("image"))).put("tags", a.optString("tags"))
                    .put("tag", a.optString("label")).put("author", "编辑部")
                    .put("dateinfo", "2026-12-" + id).put("timeStamp", a.getString("time"))
                    .put("linkid", id).put("share_count", id)
                    .put("share_url", "http://www.mediashare.example/s/" + id)
                    .put("tag_article_list", "http://" + r.host + "/phone/list.php?tag=" + tag));
        }
        return out;
    }

    private static String image(Request r, String file) {
        return "http://" + r.host + "/img/" + file;
    }
}
