// Stand-in for the backend's attendance endpoint (MobileAttendanceUserController.php): a member's
// attendance at the events.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

class Attendances {

    static void register() {
        StubServer.route("MobileAttendanceUserController.php", Attendances::attendance);
    }

    static JSONObject attendance(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        return StubServer.ok("attendance", Db.where("attendance", row -> row.optString("id_member").equals(request.get("id_member"))));
    }
}
