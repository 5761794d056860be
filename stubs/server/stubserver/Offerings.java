// Stand-in for the backend's offering endpoint: a member's offerings.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

class Offerings {

    static void register() {
        StubServer.route("MobileOfferingController.php", Offerings::offerings);
    }

    static JSONObject offerings(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        return StubServer.ok("offering", Db.where("offering", row -> row.optString("id_member").equals(request.get("id_member"))));
    }
}
