// Stand-in for the app's user server, api_app_user.php (on every host the app names for it), and
// the share counter (api_app_ios_300.php?action=link_share). It keeps users, login cookies,
// comments, favourites and share counts, starting from the users of <content>/accounts.json; the
// favourites list is answered with the articles the server serves: those of
// <content>/files/json/list.json and, with DailyServices registered, the daily articles.
// A Sina login is accepted only with a token that SocialServices handed out for that uid.
package cn.com.mm.stub.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserApi {

    /** An account of the app. */
    public static final class User {
        public final String email;
        public String password;
        public String nickname = "";
        public String sinaUid;
        /** linkid -> collect_at, in the order added. */
        public final Map<String, String> favorites = new LinkedHashMap<>();

        User(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> cookies = new ConcurrentHashMap<>();
    /** linkid -> comments, each "nickname: text". */
    public final Map<String, List<String>> comments = new ConcurrentHashMap<>();
    /** e-mails a password reset was sent to. */
    public final List<String> resetMails = new ArrayList<>();
    /** "linkid type" -> shares counted. */
    public final Map<String, Integer> shares = new ConcurrentHashMap<>();

    private final JSONArray articles;
    private final StubServer server;
    private final SocialServices social;
    private int cookieCount;

    private UserApi(StubServer server, SocialServices social) throws IOException, JSONException {
        this.server = server;
        this.social = social;
        File content = server.contentDir();
        JSONObject accounts = new JSONObject(read(new File(content, "accounts.json")));
        JSONArray list = accounts.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            JSONObject u = list.getJSONObject(i);
            User user = new User(u.getString("email"), u.getString("password"));
            user.nickname = u.optString("nickname");
            user.sinaUid = u.optString("sina_uid", null);
            users.put(user.email, user);
        }
        articles = new JSONArray(read(new File(content, "files/json/list.json")));
    }

    /** Registers the user API and the share counter; social: whose Sina tokens a Sina login needs. */
    public static UserApi register(StubServer server, SocialServices social) throws IOException, JSONException {
        UserApi api = new UserApi(server, social);
        server.keep(api);
        server.handle("/api_app_user.php", r -> {
            try {
                return api.answer(r);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.handle("/api_app_ios_300.php", r -> "link_share".equals(r.param("action")) ? api.share(r) : null);
        return api;
    }

    private StubServer.Response share(StubServer.Request r) {
        String key = r.param("linkid") + " " + r.param("type");
        shares.merge(key, 1, Integer::sum);
        return ok().put("share_count", shares.get(key)).toResponse();
    }

    private synchronized StubServer.Response answer(StubServer.Request r) throws IOException, JSONException {
        String action = String.valueOf(r.param("action"));
        User user = cookies.get(String.valueOf(r.param("login_cookie")));
        switch (action) {
            case "register": {
                String email = r.param("email");
                if (users.containsKey(email)) return error("该邮箱已被注册");
                users.put(email, new User(email, r.param("password")));
                // the account is used after the e-mail is verified: no nickname, no cookie yet
                return ok().put("nickname", "").put("login_cookie", "").toResponse();
            }
            case "login": {
                User u = users.get(r.param("email"));
                if (u == null || u.password.isEmpty() || !u.password.equals(r.param("password"))) {
                    return error("邮箱或密码错误");
                }
                return loggedIn(u);
            }
            case "login_with_sina": {
                String uid = r.param("sina_user_id");
                if (uid == null || !uid.equals(social.sinaTokens.get(r.param("access_token")))) {
                    return error("新浪微博授权无效");
                }
                User u = null;
                for (User candidate : users.values()) if (uid.equals(candidate.sinaUid)) u = candidate;
                if (u == null) {
                    u = new User("sina:" + uid, "");
                    u.sinaUid = uid;
                    users.put(u.email, u);
                }
                return loggedIn(u);
            }
            case "logout":
                cookies.remove(String.valueOf(r.param("login_cookie")));
                return ok().toResponse();
            case "forget":
                if (!users.containsKey(r.param("email"))) return error("该邮箱尚未注册");
                resetMails.add(r.param("email"));
                return ok().toResponse();
            case "set_nickname": {
                if (user == null) return error("请先登录", "99");
                String nickname = String.valueOf(r.param("nickname"));
                for (User other : users.values()) {
                    if (other != user && nickname.equals(other.nickname)) return error("该昵称已被使用");
                }
                user.nickname = nickname;
                return ok().toResponse();
            }
            case "add_comment": {
                if (user == null) return error("请先登录", "99");
                if (user.nickname.isEmpty()) return error("请先设置昵称", "98");
                String text = String.valueOf(r.param("comment")).trim();
                if (text.isEmpty()) return error("评论内容不能为空");
                comments.computeIfAbsent(r.param("linkid"), k -> new ArrayList<>()).add(user.nickname + ": " + text);
                return ok().toResponse();
            }
            case "add_favorite": {
                if (user == null) return error("请先登录", "99");
                String[] ids = String.valueOf(r.param("linkids")).split("/n");
                String[] dates = String.valueOf(r.param("collect_at")).split("/n");
                for (int i = 0; i < ids.length; i++) {
                    if (!ids[i].isEmpty()) user.favorites.put(ids[i], i < dates.length ? dates[i] : "");
                }
                return ok().toResponse();
            }
            case "remove_favorite":
                if (user == null) return error("请先登录", "99");
                for (String id : String.valueOf(r.param("linkids")).split("/n")) user.favorites.remove(id);
                return ok().toResponse();
            case "get_favorite_list": {
                if (user == null) return error("请先登录", "99");
                List<JSONObject> served = new ArrayList<>();
                for (int i = 0; i < articles.length(); i++) served.add(articles.getJSONObject(i));
                DailyServices daily = server.service(DailyServices.class);
                if (daily != null) served.addAll(daily.listed());
                JSONArray list = new JSONArray();
                for (JSONObject article : served) {
                    if (user.favorites.containsKey(article.optString("linkid"))) list.put(article);
                }
                return ok().put("list", list.toString()).toResponse();
            }
            default:
                return error("unknown action " + action);
        }
    }

    private StubServer.Response loggedIn(User u) {
        String cookie = "cookie-" + (++cookieCount) + "-" + Integer.toHexString(u.email.hashCode());
        cookies.put(cookie, u);
        return ok().put("nickname", u.nickname).put("login_cookie", cookie).toResponse();
    }

    private static Answer ok() {
        return new Answer().put("success", "true");
    }

    private static StubServer.Response error(String message) {
        return new Answer().put("success", "false").put("error", message).toResponse();
    }

    private static StubServer.Response error(String message, String errno) {
        return new Answer().put("success", "false").put("error", message).put("errno", errno).toResponse();
    }

    /** A JSON answer under construction. */
    static final class Answer {
        private final JSONObject json = new JSONObject();

        Answer put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        StubServer.Response toResponse() {
            return StubServer.Response.json(json.toString());
        }
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
