// Stand-in for the weibo services' OAuth 1 and posting endpoints: Sina (api.t.sina.com.cn), Sohu
// (api.t.sohu.com), NetEase (api.t.163.com) and Tencent (open.t.qq.com), on the paths their clients
// call. Each host keeps its own tokens and posts:
// - request_token hands a request token to a consumer and keeps its callback;
// - authorize stands for the user approving that token: it makes a verifier and sends the page to
//   the callback with oauth_token and oauth_verifier (with no callback, "oob", to this page with
//   authorize=1 and the verifier last, a page that shows the verifier);
// - access_token trades an approved request token (and its verifier, when one is sent) for an
//   access token, answered with the user's id and name;
// - the post paths take a status ("status" or "content", form or multipart, multipart text being
//   percent-encoded as the clients sign it) and a "pic" from the holder of an access token, and
//   keep it; an upload with a picture alone is kept and served under /pics/, its URL answered.
// The token is read from the Authorization header (or the parameters); signatures are not checked.
package cn.com.mm.stub.server;

import cn.com.mm.stub.server.StubServer.Request;
import cn.com.mm.stub.server.StubServer.Response;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeiboServices {

    /** A kept post. */
    public static final class Post {
        public final String host;
        public final String text;
        public final byte[] pic; // null if none

        Post(String host, String text, byte[] pic) {
            this.host = host;
            this.text = text;
            this.pic = pic;
        }
    }

    private static final class Token {
        final String secret = random();
        final String callback;
        final boolean access;
        volatile String verifier; // set once the user approved a request token

        Token(String callback, boolean access) {
            this.callback = callback;
            this.access = access;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern HEADER_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final StubServer server;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>(); // "host token"
    private final List<Post> posts = new ArrayList<>(); // guarded by itself
    private final AtomicInteger ids = new AtomicInteger();

    private WeiboServices(StubServer server) {
        this.server = server;
    }

    /** Registers the endpoints on the server, with no tokens or posts yet. */
    public static WeiboServices register(StubServer server) {
        WeiboServices s = new WeiboServices(server);
        for (String base : new String[] { "/oauth/", "/cgi-bin/" }) {
            server.handle(base + "request_token", s::requestToken);
            server.handle(base + "authorize", s::authorize);
            server.handle(base + "access_token", s::accessToken);
        }
        for (String path : new String[] { "/statuses/update.json", "/statuses/upload.json", "/api/t/add", "/api/t/add_pic" }) {
            server.handle(path, s::post);
        }
        return s;
    }

    /** The posts kept for a host, oldest first. */
    public List<Post> posts(String host) {
        List<Post> out = new ArrayList<>();
        synchronized (posts) {
            for (Post p : posts) if (p.host.equals(host)) out.add(p);
        }
        return out;
    }

    private Response requestToken(Request r) {
        Map<String, String> oauth = oauthParams(r);
        if (isEmpty(oauth.get("oauth_consumer_key"))) return refused();
        String token = random();
        Token t = new Token(oauth.get("oauth_callback"), false);
        tokens.put(r.host + " " + token, t);
        return Response.text("oauth_token=" + token + "&oauth_token_secret=" + t.secret + "&oauth_callback_confirmed=true");
    }

    private Response authorize(Request r) {
        String token = r.param("oauth_token");
        Token t = token == null ? null : tokens.get(r.host + " " + token);
        if (t == null || t.access) return new Response(400, "text/html; charset=utf-8", utf8("<html><body>无效的令牌</body></html>"));
        if ("1".equals(r.param("authorize"))) {
            return new Response(200, "text/html; charset=utf-8", utf8("<html><body>授权码 " + t.verifier + "</body></html>"));
        }
        t.verifier = String.valueOf(100000 + RANDOM.nextInt(900000));
        if (isEmpty(t.callback) || "oob".equals(t.callback)) {
            return Response.redirect("http://" + r.host + r.path + "?oauth_token=" + token + "&authorize=1&oauth_verifier=" + t.verifier);
        }
        String sep = t.callback.contains("?") ? "&" : "?";
        return Response.redirect(t.callback + sep + "oauth_token=" + token + "&oauth_verifier=" + t.verifier);
    }

    private Response accessToken(Request r) {
        Map<String, String> oauth = oauthParams(r);
        String key = r.host + " " + oauth.get("oauth_token");
        Token t = tokens.get(key);
        String verifier = oauth.get("oauth_verifier");
        if (t == null || t.access || t.verifier == null || (verifier != null && !verifier.equals(t.verifier))) return refused();
        tokens.remove(key);
        String token = random();
        Token access = new Token(null, true);
        tokens.put(r.host + " " + token, access);
        int user = ids.incrementAndGet();
        return Response.text("oauth_token=" + token + "&oauth_token_secret=" + access.secret + "&user_id=" + user + "&name=reader" + user);
    }

    private Response post(Request r) {
        Token t = tokens.get(r.host + " " + oauthParams(r).get("oauth_token"));
        if (t == null || !t.access) return new Response(401, "application/json; charset=utf-8", utf8("{\"error\":\"invalid token\"}"));
        Map<String, String> fields = new HashMap<>(r.params);
        Map<String, byte[]> files = new HashMap<>();
        String type = r.headers.get("content-type");
        if (type != null && type.startsWith("multipart/form-data")) multipart(r.body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        String text = fields.containsKey("status") ? fields.get("status") : fields.get("content");
        byte[] pic = files.get("pic");
        int id = ids.incrementAndGet();
        if (isEmpty(text)) {
            if (pic == null || !r.path.endsWith("upload.json")) return new Response(400, "application/json; charset=utf-8", utf8("{\"error\":\"empty status\"}"));
            server.handle("/pics/" + id + ".png", any -> Response.bytes(pic, "image/png"));
            return Response.json("{\"upload_image_url\":\"http://" + r.host + "/pics/" + id + ".png\"}");
        }
        synchronized (posts) {
            posts.add(new Post(r.host, text, pic));
        }
        if (r.path.startsWith("/api/t/")) return Response.json("{\"ret\":0,\"msg\":\"ok\",\"data\":{\"id\":\"" + id + "\"}}");
        return Response.json("{\"id\":" + id + ",\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
    }

    /** The OAuth parameters of a request: its Authorization header's, else its parameters. */
    private static Map<String, String> oauthParams(Request r) {
        Map<String, String> out = new HashMap<>(r.params);
        String header = r.headers.get("authorization");
        if (header != null) {
            Matcher m = HEADER_PARAM.matcher(header);
            while (m.find()) out.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) files.put(name.group(1), bytes);
            else fields.put(name.group(1), URLDecoder.decode(new String(bytes, StandardCharsets.UTF_8), StandardCharsets.UTF_8));
        }
    }

    private static Response refused() {
        return new Response(401, "text/plain; charset=utf-8", utf8("oauth_problem=permission_denied"));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String random() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
