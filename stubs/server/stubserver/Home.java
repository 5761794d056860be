// Stand-in for the backend's home screen endpoints: the counts of new items of each kind (rows
// dated in the last seven days) and the birthday flag, the slider's news images, and the lists
// of videos, live streams and church locations.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Home {

    /** Each badge's key, with the table and the date field whose recent rows it counts. */
    private static final String[][] COUNTS = {
            {"notifdevotional", "devotional", "date2"},
            {"notiftheme", "theme", "createddate"},
            {"notifevent", "event", "dateevent"},
            {"notifdiscuss", "discussion", "createddate"},
            {"notifnews", "news", "createddate"},
            {"notifvisit", "visnew_schedule", "dateschedule"},
            {"notifvideo", "video", "date"},
            {"notiflive", "livestreaming", "schedule"},
    };

    static void register() {
        StubServer.route("MobileLandingController.php", Home::counts);
        StubServer.route("image_landing.php", Home::slider);
        StubServer.route("MobileVideoController.php", request -> list(request, "video"));
        StubServer.route("MobileLiveStreamingController.php", request -> list(request, "livestreaming"));
        StubServer.route("MobileLocationController.php", request -> list(request, "location"));
    }

    static JSONObject counts(StubServer.Request request) throws JSONException {
        JSONObject member = Db.find("member", "id_user", request.get("id_user"));
        if (member == null) {
            return StubServer.fail("Unknown user");
        }
        LocalDate today = LocalDate.now();
        JSONObject row = new JSONObject();
        for (String[] count : COUNTS) {
            row.put(count[0], String.valueOf(Db.where(count[1], r -> recent(r.optString(count[2]), today)).size()));
        }
        row.put("isbirthdate", member.optString("birthdate").endsWith(today.toString().substring(4)) ? "1" : "0");
        return StubServer.ok("notif", Collections.singletonList(row));
    }

    private static boolean recent(String date, LocalDate today) {
        if (date.length() < 10) {
            return false;
        }
        LocalDate day = LocalDate.parse(date.substring(0, 10));
        return !day.isAfter(today) && day.isAfter(today.minusDays(7));
    }

    /** The slider shows the stored news pictures. */
    static JSONObject slider(StubServer.Request request) throws JSONException {
        List<JSONObject> images = new ArrayList<>();
        for (JSONObject news : Db.rows("news")) {
            images.add(new JSONObject().put("img", news.getString("photonews")));
        }
        return StubServer.ok("news", images);
    }

    static JSONObject list(StubServer.Request request, String table) throws JSONException {
        if (!request.op("whattodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        return StubServer.ok(table, Db.rows(table));
    }
}
