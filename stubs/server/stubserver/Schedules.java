// Stand-in for the backend's duty roster endpoint (MobileMyScheduleController.php): a member's
// duties. The app sends no action code here.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

class Schedules {

    static void register() {
        StubServer.route("MobileMyScheduleController.php", Schedules::mySchedule);
    }

    static JSONObject mySchedule(StubServer.Request request) throws JSONException {
        return StubServer.ok("my_schedule", Db.where("schedule", row -> row.optString("id_member").equals(request.get("id_member"))));
    }
}
