// Stand-in for the backend's notification controller (MobileNotificationController.php): the
// notifications of the user whose id is sent.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

class Notifications {

    static void register() {
        StubServer.route("MobileNotificationController.php", Notifications::notifications);
    }

    static JSONObject notifications(StubServer.Request request) throws JSONException {
        return StubServer.ok("notification", Db.where("notification", row -> row.optString("id_user").equals(request.get("id_user"))));
    }
}
