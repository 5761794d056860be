// Stand-in for the backend's prayer request endpoint (MobilePrayerListController.php): a member's
// prayer requests, all of them for an admin (who sends id_member -9), and adding one.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

class Prayers {

    static void register() {
        StubServer.route("MobilePrayerListController.php", Prayers::prayers);
    }

    static JSONObject prayers(StubServer.Request request) throws JSONException {
        switch (request.op("whattodo")) {
            case "s_1":
                JSONObject user = Db.find("member", "id_user", request.get("id_user"));
                if (request.get("id_member").equals("-9") && user != null && user.getString("isadmin").equals("1")) {
                    return StubServer.ok("prayer", Db.rows("prayer"));
                }
                return StubServer.ok("prayer", Db.where("prayer", row -> row.optString("id_member").equals(request.get("id_member"))));
            case "i_1":
                return insert(request);
            default:
                return StubServer.fail("Unknown action");
        }
    }

    /** The category and privacy come as ids; the row carries their names too. The picture, if any, was uploaded under picture_link. */
    static JSONObject insert(StubServer.Request request) throws JSONException {
        if (request.get("title").isEmpty() || request.get("desc").isEmpty()) {
            return StubServer.fail("A prayer request needs a title and a description");
        }
        JSONObject category = Db.find("prayercategory", "id", request.get("id_category"));
        JSONObject privacy = Db.find("prayerprivacy", "id", request.get("idPrivacy"));
        if (category == null || privacy == null) {
            return StubServer.fail("Unknown category or privacy");
        }
        String picture = request.get("picture_link");
        JSONObject row = Db.set(new JSONObject(), request, "id_user", "id_member", "id_category", "requestor")
                .put("nameprayer", request.get("title")).put("noteprayer", request.get("desc"))
                .put("namevisreason", category.getString("val"))
                .put("id_privacy", privacy.getString("id")).put("nameprivacy", privacy.getString("val"))
                .put("picturelink", picture.isEmpty() ? "" : "http://media.example/upload/imageprayerrequest/" + picture);
        return StubServer.ok("prayer", Collections.singletonList(Db.insert("prayer", "id_prayer", row)));
    }
}
