// Stand-in for the backend's visitation service (MobileVisitationServiceController.php): the
// option lists of a visit request (reasons, privacy, priorities).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

class Visitations {

    static void register() {
        StubServer.route("MobileVisitationServiceController.php", Visitations::service);
    }

    static JSONObject service(StubServer.Request request) throws JSONException {
        switch (request.op("whattodo")) {
            case "s_3":
                return StubServer.ok("visitation_schedule", Db.rows("visreason"));
            case "s_4":
                return StubServer.ok("visitation_schedule", Db.rows("visprivacy"));
            case "s_5":
                return StubServer.ok("visitation_schedule", Db.rows("vispriority"));
            default:
                return StubServer.fail("Unknown action");
        }
    }
}
