// Stand-in for the social services the share screens reach. Sign-in pages are not rebuilt: each
// sign-in endpoint hands a token for the service's account in <content>/accounts.json. Posts are
// kept and answered from what the server holds.
//   Sina Weibo, OAuth 2 (api.weibo.com): /oauth2/access_token, /2/users/show.json,
//       /2/statuses/update.json, /2/statuses/upload.json (multipart, field "pic")
//   QQ Zone (graph.qq.com): /oauth2.0/token, /user/get_simple_userinfo, /share/add_share
//   Tencent Weibo, OAuth 1 (open.t.qq.com): /cgi-bin/request_token, /cgi-bin/authorize (a page
//       that links to the callback with the verifier), /cgi-bin/access_token, /api/t/add,
//       /api/t/add_pic_url
//   Instapaper simple API (www.instapaper.com): /api/authenticate, /api/add
//   Evernote (app.yinxiang.com, www.evernote.com): /oauth, /edam/note (the ENML's en-media
//       hashes must be the MD5 of the attached data)
package cn.com.mm.stub.server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocialServices {

    /** Something posted to a service. */
    public static final class Post {
        public final String service, account, title, text, link, pictureUrl;
        public final byte[] picture;

        Post(String service, String account, String title, String text, String link, String pictureUrl,
                byte[] picture) {
            this.service = service;
            this.account = account;
            this.title = title;
            this.text = text;
            this.link = link;
            this.pictureUrl = pictureUrl;
            this.picture = picture;
        }
    }

    public final List<Post> posts = Collections.synchronizedList(new ArrayList<>());
    /** Sina token -> uid. */
    final Map<String, String> sinaTokens = new ConcurrentHashMap<>();
    private final Map<String, String> qzoneTokens = new ConcurrentHashMap<>();
    /** Tencent Weibo request token -> secret, callback, verifier. */
    private final Map<String, String[]> qqRequestTokens = new ConcurrentHashMap<>();
    private final Map<String, String> qqAccessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> evernoteTokens = new ConcurrentHashMap<>();
    private final JSONObject accounts;
    private int count;

    private SocialServices(JSONObject accounts) {
        this.accounts = accounts;
    }

    public static SocialServices register(StubServer server) throws IOException, JSONException {
        SocialServices s = new SocialServices(new JSONObject(UserApi.read(new java.io.File(server.contentDir(), "accounts.json"))));
        String[] paths = { "/oauth2/access_token", "/2/users/show.json", "/2/statuses/update.json",
                "/2/statuses/upload.json", "/oauth2.0/token", "/user/get_simple_userinfo", "/share/add_share",
                "/cgi-bin/request_token", "/cgi-bin/authorize", "/cgi-bin/access_token", "/api/t/add",
                "/api/t/add_pic_url", "/api/authenticate", "/api/add", "/oauth", "/edam/note" };
        for (String path : paths) {
            server.handle(path, r -> {
                try {
                    return s.answer(r);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            });
        }
        return s;
    }

    private synchronized String token(String prefix) {
        return prefix + "-" + (++count);
    }

    private StubServer.Response answer(StubServer.Request r) throws JSONException {
        switch (r.path) {
            // Sina Weibo
            case "/oauth2/access_token": {
                // Only client_id is checked. No authorization code, client secret or redirect URI
                // is needed, unlike the real OAuth 2 token endpoint, and every call hands out a
                // new token for the one accounts.json account.
                if (r.param("client_id") == null) return status(400);
                String token = token("sina");
                sinaTokens.put(token, accounts.getJSONObject("sina").getString("uid"));
                // expires_in is only reported: tokens stay in sinaTokens until the server stops,
                // whereas real ones lapse after that time.
                return json(new JSONObject().put("access_token", token).put("expires_in", "86400")
                        .put("uid", accounts.getJSONObject("sina").getString("uid")));
            }
            case "/2/users/show.json": {
                String uid = sinaTokens.get(r.param("access_token"));
                if (uid == null || !uid.equals(r.param("uid"))) return status(403);
                return json(new JSONObject().put("id", Long.parseLong(uid))
                        .put("screen_name", accounts.getJSONObject("sina").getString("screen_name")));
            }
            case "/2/statuses/update.json":
            case "/2/statuses/upload.json": {
                Map<String, byte[]> form = r.path.endsWith("upload.json") ? multipart(r.body) : null;
                String token = form != null ? text(form.get("access_token")) : r.param("access_token");
                String status = form != null ? text(form.get("status")) : r.param("status");
                String uid = sinaTokens.get(token);
                if (uid == null) return status(403);
                if (status == null || status.trim().isEmpty() || status.length() > 140) return status(400);
                byte[] pic = form != null ? form.get("pic") : null;
                if (form != null && (pic == null || pic.length == 0)) return status(400);
                posts.add(new Post("sina", uid, null, status, null, null, pic));
                return json(new JSONObject().put("id", posts.size()).put("text", status));
            }
            // QQ Zone
            case "/oauth2.0/token": {
                // As with Sina, the grant and client secret are not checked, unlike the real token
                // endpoint; any request naming oauth_consumer_key gets a token.
                if (r.param("oauth_consumer_key") == null) return status(400);
                String token = token("qzone");
                qzoneTokens.put(token, accounts.getJSONObject("qzone").getString("openid"));
                return json(new JSONObject().put("access_token", token).put("expires_in", "7776000")
                        .put("openid", accounts.getJSONObject("qzone").getString("openid")));
            }
            case "/user/get_simple_userinfo":
            case "/share/add_share": {
                String openid = qzoneTokens.get(r.param("access_token"));
                if (openid == null || !openid.equals(r.param("openid"))) {
                    return json(new JSONObject().put("ret", 100014).put("msg", "token is invalid"));
                }
                if (r.path.startsWith("/user")) {
                    return json(new JSONObject().put("ret", 0)
                            .put("nickname", accounts.getJSONObject("qzone").getString("nickname")));
                }
                if (r.param("title") == null || r.param("url") == null) {
                    return json(new JSONObject().put("ret", 100000).put("msg", "title and url are needed"));
                }
                posts.add(new Post("qzone", openid, r.param("title"), r.param("summary"), r.param("url"),
                        r.param("images"), null));
                return json(new JSONObject().put("ret", 0).put("msg", "ok"));
            }
            // Tencent Weibo, OAuth 1
            case "/cgi-bin/request_token": {
                Map<String, String> oauth = oauth(r);
                // No oauth_signature, timestamp or nonce is verified here or in the calls below. A
                // real OAuth 1 provider refuses a request whose signature does not match; here
                // only the presence of the consumer key and callback is checked.
                if (oauth.get("oauth_consumer_key") == null || oauth.get("oauth_callback") == null) return status(401);
                String token = token("qqrt");
                String secret = token("qqrs");
                qqRequestTokens.put(token, new String[] { secret, oauth.get("oauth_callback"), null });
                return StubServer.Response.text("oauth_token=" + token + "&oauth_token_secret=" + secret
                        + "&oauth_callback_confirmed=true");
            }
            case "/cgi-bin/authorize": {
                String[] request = qqRequestTokens.get(r.param("oauth_token"));
                if (request == null) return status(401);
                request[2] = token("verifier");
                String back = request[1] + (request[1].contains("?") ? "&" : "?") + "oauth_token="
                        + r.param("oauth_token") + "&oauth_verifier=" + request[2];
                return new StubServer.Response(200, "text/html; charset=utf-8",
                        ("<html><body><a href=\"" + back + "\">授权</a></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            case "/cgi-bin/access_token": {
                Map<String, String> oauth = oauth(r);
                String[] request = qqRequestTokens.remove(String.valueOf(oauth.get("oauth_token")));
                if (request == null || request[2] == null || !request[2].equals(oauth.get("oauth_verifier"))) {
                    return status(401);
                }
                String token = token("qqat");
                String secret = token("qqas");
                qqAccessTokens.put(token, secret);
                return StubServer.Response.text("oauth_token=" + token + "&oauth_token_secret=" + secret + "&name="
                        + accounts.getJSONObject("qqweibo").getString("name"));
            }
            case "/api/t/add":
            case "/api/t/add_pic_url": {
                if (!qqAccessTokens.containsKey(String.valueOf(oauth(r).get("oauth_token")))) {
                    return json(new JSONObject().put("ret", 3).put("msg", "check sign error"));
                }
                String content = r.param("content");
                if (content == null || content.trim().isEmpty()
                        || (r.path.endsWith("pic_url") && r.param("pic_url") == null)) {
                    return json(new JSONObject().put("ret", 1).put("msg", "content is empty"));
                }
                posts.add(new Post("qqweibo", accounts.getJSONObject("qqweibo").getString("name"), null, content,
                        null, r.param("pic_url"), null));
                return json(new JSONObject().put("ret", 0).put("msg", "ok")
                        .put("data", new JSONObject().put("id", posts.size())));
            }
            // Instapaper
            case "/api/authenticate":
            case "/api/add": {
                // Username and password are read only from the query or form; the real simple API
                // also accepts them through HTTP Basic authentication.
                if (!instapaperUser(r.param("username"), r.param("password"))) return status(403);
                if (r.path.endsWith("authenticate")) return status(200, "200");
                if (r.param("url") == null || r.param("url").isEmpty()) return status(400);
                posts.add(new Post("instapaper", r.param("username"), r.param("title"), r.param("selection"),
                        r.param("url"), null, null));
                return status(201, "201");
            }
            // Evernote
            case "/oauth": {
                // Only consumer_key is checked, and a token comes back at once as JSON; the real
                // endpoint runs the signed OAuth 1 steps and answers with form-encoded text.
                if (r.param("consumer_key") == null) return status(401);
                String token = token("evernote");
                evernoteTokens.put(token, accounts.getJSONObject("evernote").getString("username"));
                return json(new JSONObject().put("oauth_token", token)
                        .put("username", accounts.getJSONObject("evernote").getString("username")));
            }
            case "/edam/note": {
                String user = evernoteTokens.get(r.param("token"));
                if (user == null) return status(401);
                String content = String.valueOf(r.param("content"));
                byte[] data = r.param("resource_data") == null ? null : Base64.getDecoder().decode(r.param("resource_data"));
                Matcher media = Pattern.compile("<en-media hash=\"([0-9a-f]+)\"").matcher(content);
                // Only the first en-media hash is compared, against the single resource_data. The
                // real note store takes a Thrift createNote call, checks the ENML against its DTD
                // and can hold several resources, each matched to its own en-media.
                boolean mediaOk = media.find() ? data != null && media.group(1).equals(md5(data)) : data == null;
                if (!content.contains("<en-note>") || !mediaOk) return status(400);
                posts.add(new Post("evernote:" + r.host, user, r.param("title"), content, null, null, data));
                return json(new JSONObject().put("guid", token("note")));
            }
            default:
                return StubServer.Response.notFound();
        }
    }

    private boolean instapaperUser(String username, String password) throws JSONException {
        JSONArray users = accounts.getJSONArray("instapaper");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (u.getString("username").equals(username) && u.getString("password").equals(password)) return true;
        }
        return false;
    }

    /** The OAuth 1 parameters of a request: its Authorization header, else its query and form. */
    private static Map<String, String> oauth(StubServer.Request r) {
        Map<String, String> out = new HashMap<>(r.params);
        String header = r.headers.get("authorization");
        if (header != null) {
            Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
            while (m.find()) out.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The parts of a multipart/form-data body, by field name; the boundary is its first line. */
    private static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = all.substring(0, all.indexOf("\r\n"));
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (head < 0 || !name.find()) continue;
            String value = part.substring(head + 4, part.length() - 2);
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubServer.Response json(JSONObject json) {
        return StubServer.Response.json(json.toString());
    }

    private static StubServer.Response status(int status) {
        return new StubServer.Response(status, "text/plain; charset=utf-8", null);
    }

    private static StubServer.Response status(int status, String body) {
        return new StubServer.Response(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
