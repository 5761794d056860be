// Stand-in for the backend's event endpoints: the event list (MobileEventListController.php) and
// an admin saving a new event (MobileSaveEventController.php), on the event table.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

class Events {

    static void register() {
        StubServer.route("MobileEventListController.php", Events::list);
        StubServer.route("MobileSaveEventController.php", Events::save);
    }

    static JSONObject list(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        return StubServer.ok("event_activity", Db.rows("event"));
    }

    /** The list shows the day, date and month apart: they are made from the date sent (yyyy-MM-dd). */
    static JSONObject save(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("i_1")) {
            return StubServer.fail("Unknown action");
        }
        JSONObject user = Db.find("member", "id_user", request.get("id_user"));
        if (user == null || !user.getString("isadmin").equals("1")) {
            return StubServer.fail("Only an admin can add events");
        }
        if (request.get("title").trim().isEmpty()) {
            return StubServer.fail("The event needs a title");
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(request.get("date"));
        } catch (ParseException e) {
            return StubServer.fail("The date must be yyyy-MM-dd");
        }
        JSONObject row = Db.set(new JSONObject(), request, "id_user", "timestart", "timeend", "privacy", "lat", "address", "location");
        row.put("nameofevent", request.get("title")).put("description", request.get("desc")).put("lng", request.get("long"))
                .put("dateevent", request.get("date"))
                .put("day", new SimpleDateFormat("EEE", Locale.US).format(date))
                .put("date", new SimpleDateFormat("dd", Locale.US).format(date))
                .put("month", new SimpleDateFormat("MMM", Locale.US).format(date));
        Db.insert("event", "id_event", row);
        return StubServer.ok("event_activity", Collections.singletonList(new JSONObject().put("success", "1")));
    }
}
