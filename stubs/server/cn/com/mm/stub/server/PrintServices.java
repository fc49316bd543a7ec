// Stand-in for the magazine server of the older tablet home and the print edition, on every host
// (the app names www.magazine.example). It answers from <content>/pad_print.json (serials, each
// with its issues, sections and items; the app's latest version) and the page images under
// <content>/print/ (an issue's page n shows the (n-1 mod count)-th of them):
//   /pad/magazines.php            the serials (latest issue's cover and date)
//   /pad/sections.php?period=S    serial S's sections      /pad/items.php?period=S   its items
//   /pad/update.php?app_version=V the latest version, "important":"0" when V is not older
//   /print/magazines.php?serial=S serial S's issues (print editions), newest first
//   /print/pages.php?code=C, /print/thumbs.php?code=C   the pages of issue C
//   /print/{large,768x,210x,thumb,small}.php?code=C[&page=N]   a page image (the cover is page 1)
package cn.com.mm.stub.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads pad_print.json and the sorted page images once, when register runs, so later edits to the
 * content folder are not seen. Each endpoint goes through of, which passes IOExceptions on and
 * wraps any other failure in one. Serials and issues are found by scanning the serials in order.
 * The first issue of a serial is taken as its latest. Every image size answers with the same file
 * for a page.
 */
public final class PrintServices {

    static final String BASE = "http://www.magazine.example/print/";

    private final JSONObject content;
    private final File[] pageImages;

    private PrintServices(File dir) throws IOException, JSONException {
        content = new JSONObject(new String(Files.readAllBytes(new File(dir, "pad_print.json").toPath()),
                StandardCharsets.UTF_8));
        pageImages = new File(dir, "print").listFiles();
        Arrays.sort(pageImages);
    }

    private interface Answer {
        StubServer.Response get(StubServer.Request r) throws Exception;
    }

    private static StubServer.Endpoint of(Answer a) {
        return r -> {
            try {
                return a.get(r);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        };
    }

    public static PrintServices register(StubServer server) throws IOException, JSONException {
        PrintServices s = new PrintServices(server.contentDir());
        server.handle("/pad/magazines.php", of(r -> StubServer.Response.json(s.serials().toString())));
        server.handle("/pad/sections.php", of(r -> s.ofSerial(r.param("period"), "sections")));
        server.handle("/pad/items.php", of(r -> s.ofSerial(r.param("period"), "items")));
        server.handle("/pad/update.php", of(r -> StubServer.Response.json(s.update(r.param("app_version")).toString())));
        server.handle("/print/magazines.php", of(r -> s.issues(r.param("serial"))));
        server.handle("/print/pages.php", of(r -> s.pages(r.param("code"))));
        server.handle("/print/thumbs.php", of(r -> s.pages(r.param("code"))));
        for (String size : new String[] { "large", "768x", "210x", "thumb", "small" }) {
            server.handle("/print/" + size + ".php", of(r -> s.image(r.param("code"), r.param("page"))));
        }
        return s;
    }

    JSONArray serialList() throws JSONException {
        return content.getJSONArray("serials");
    }

    private JSONObject serial(String id) throws JSONException {
        for (int i = 0; i < serialList().length(); i++) {
            if (serialList().getJSONObject(i).getString("serial").equals(id)) return serialList().getJSONObject(i);
        }
        return null;
    }

    private JSONObject issue(String code) throws JSONException {
        for (int i = 0; i < serialList().length(); i++) {
            JSONArray issues = serialList().getJSONObject(i).getJSONArray("issues");
            for (int j = 0; j < issues.length(); j++) {
                if (issues.getJSONObject(j).getString("code").equals(code)) return issues.getJSONObject(j);
            }
        }
        return null;
    }

    static String cover(String code) {
        return BASE + "thumb.php?code=" + code;
    }

    private JSONArray serials() throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < serialList().length(); i++) {
            JSONObject s = serialList().getJSONObject(i);
            JSONObject latest = s.getJSONArray("issues").getJSONObject(0);
            out.put(new JSONObject().put("title", s.getString("title")).put("serial", s.getString("serial"))
                    .put("date_serial", latest.getString("date_serial")).put("cover", cover(latest.getString("code")))
                    .put("cover_title", latest.getString("title")));
        }
        return out;
    }

    private StubServer.Response ofSerial(String id, String list) throws JSONException {
        JSONObject s = serial(id);
        return s == null ? StubServer.Response.notFound() : StubServer.Response.json(s.getJSONArray(list).toString());
    }

    private JSONObject update(String appVersion) throws JSONException {
        JSONObject latest = new JSONObject(content.getJSONObject("app").toString());
        if (appVersion == null || !StubServer.older(appVersion, latest.getString("version"))) latest.put("important", "0");
        return latest;
    }

    private StubServer.Response issues(String id) throws JSONException {
        JSONObject s = serial(id);
        if (s == null) return StubServer.Response.notFound();
        JSONArray out = new JSONArray();
        JSONArray issues = s.getJSONArray("issues");
        for (int i = 0; i < issues.length(); i++) {
            JSONObject m = issues.getJSONObject(i);
            out.put(new JSONObject().put("title", m.getString("title")).put("serial", id)
                    .put("date_serial", m.getString("date_serial")).put("code", m.getString("code"))
                    .put("cover", cover(m.getString("code"))).put("category_id", m.getString("category_id")));
        }
        return StubServer.Response.json(out.toString());
    }

    private StubServer.Response pages(String code) throws JSONException {
        JSONObject m = issue(code);
        if (m == null) return StubServer.Response.notFound();
        JSONArray out = new JSONArray();
        for (int n = 1; n <= m.getInt("pages"); n++) {
            String q = ".php?code=" + code + "&page=" + n;
            out.put(new JSONObject().put("pageid", code + "-" + n).put("number", String.valueOf(n))
                    .put("largeurl", BASE + "large" + q).put("thumburl", BASE + "thumb" + q).put("smallurl", BASE + "small" + q));
        }
        return StubServer.Response.json(out.toString());
    }

    private StubServer.Response image(String code, String page) throws IOException, JSONException {
        JSONObject m = issue(code);
        int n = page == null ? 1 : Integer.parseInt(page);
        if (m == null || n < 1 || n > m.getInt("pages")) return StubServer.Response.notFound();
        return StubServer.Response.file(pageImages[(n - 1) % pageImages.length]);
    }
}
