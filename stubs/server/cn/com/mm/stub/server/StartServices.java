// Stand-in for the servers the start screen calls besides the tablet's (stand-in server part, test
// scope; the tablet's start-up web ads and every ad report are PadService's):
//   /tstartup_ad.php?version=&platform=&device=   the phone's start-up image ad, computed from
//       <content>/start/startup_ad.json (id, title, hide flag, display seconds, image file under
//       files/img/) in the shape JsonParser.parseAd reads; the image URL points at the file on the
//       asking host.
//   /bug_report.php (the app's log_url)   a crash log posted as a form (device, app_version, app,
//       platform, ios, bug_desc): kept in `logs`, answered "success" when it holds a bug_desc, else
//       "fail".
package cn.com.mm.stub.server;

import cn.com.mm.stub.server.StubServer.Request;
import cn.com.mm.stub.server.StubServer.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartServices {

    /** The crash logs received, as posted. */
    public final List<Map<String, String>> logs = new CopyOnWriteArrayList<>();
    private final File dir;

    private StartServices(File contentDir) {
        dir = new File(contentDir, "start");
    }

    /** Registers the endpoints on the server. */
    public static StartServices register(StubServer server) {
        StartServices s = new StartServices(server.contentDir());
        server.handle("/tstartup_ad.php", s::startupAd);
        server.handle("/bug_report.php", s::log);
        return s;
    }

    private Response startupAd(Request r) throws IOException {
        try {
            JSONObject ad = new JSONObject(Files.readString(new File(dir, "startup_ad.json").toPath()));
            return Response.json(new JSONObject().put("ad_title", ad.getString("title"))
                    .put("hideADView", ad.getString("hide")).put("displayTime", ad.getString("seconds"))
                    .put("id", ad.getString("id")).put("img", "http://" + r.host + "/img/" + ad.getString("image"))
                    .toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private Response log(Request r) {
        logs.add(r.params);
        return Response.text(r.params.containsKey("bug_desc") ? "success" : "fail");
    }
}
