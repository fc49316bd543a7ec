// Stand-in for the photo list service of the older phone UI: the pictures of an article (what the
// JSCall://jsonURL= links of its page name) and of an album (an album's "url"), as the JSON arrays
// JsonParser.parsePhotos reads. GET or POST /photo_list.php?article=<id> or ?album=<id>, on any host.
// The lists are computed from <content>/phone/pictures.json, which names each article's and album's
// pictures (title, text, image file under files/img/): the image, thumbnail and large URLs point at
// that file on the asking host, share_url at the picture's place in the list. An unknown id is 404.
package cn.com.mm.stub.server;

import cn.com.mm.stub.server.StubServer.Request;
import cn.com.mm.stub.server.StubServer.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoLists {

    private PhotoLists() {
    }

    /** Registers /photo_list.php on the server. */
    public static void register(StubServer server) {
        server.handle("/photo_list.php", r -> answer(server.contentDir(), r));
    }

    private static Response answer(File content, Request r) throws IOException {
        String kind = r.param("article") != null ? "article" : "album";
        String id = r.param(kind);
        try {
            JSONObject all = new JSONObject(Files.readString(new File(content, "phone/pictures.json").toPath()));
            JSONObject owner = id == null ? null : all.getJSONObject(kind + "s").optJSONObject(id);
            if (owner == null) return Response.notFound();
            JSONArray pictures = owner.getJSONArray("pictures");
            JSONArray list = new JSONArray();
            for (int i = 0; i < pictures.length(); i++) {
                JSONObject p = pictures.getJSONObject(i);
                String image = "http://" + r.host + "/img/" + p.getString("file");
                list.put(new JSONObject().put("title", p.getString("title")).put("breif", p.optString("text"))
                        .put("image_url", image).put("thumb_url", image).put("large_url", image)
                        .put("share_url", "http://" + r.host + r.path + "?" + kind + "=" + id + "#" + i));
            }
            return Response.json(list.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
