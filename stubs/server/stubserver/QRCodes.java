// Stand-in for the backend's QR attendance controller (MobileQRcodeController.php): the events a
// user scans for, the members behind scanned member numbers, and saving an event's attendance.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

class QRCodes {

    static void register() {
        StubServer.route("MobileQRcodeController.php", QRCodes::controller);
    }

    static JSONObject controller(StubServer.Request request) throws JSONException {
        switch (request.op("whattodo")) {
            case "s_2":
                // the app sends the user's id in the member-number slot
                return StubServer.ok("member", Db.where("qrevent", row -> row.optString("id_user").equals(request.get("nomember"))));
            case "s_1":
                return StubServer.ok("member", lookup(request.get("nomember")));
            case "i_1":
                return save(request);
            default:
                return StubServer.fail("Unknown action");
        }
    }

    /** One row per scanned number that belongs to a member, in the order sent; the rest are skipped. */
    private static List<JSONObject> lookup(String numbers) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (String number : new LinkedHashSet<>(Arrays.asList(numbers.split(",")))) {
            JSONObject member = Db.find("member", "numbermember", number);
            if (member != null) {
                found.add(new JSONObject()
                        .put("id_member", member.getString("id_member"))
                        .put("numbermember", member.getString("numbermember"))
                        .put("namemember", member.getString("fullname"))
                        .put("address", member.getString("streetaddress"))
                        .put("phone1", member.getString("phonenumber"))
                        .put("photomember", member.getString("profileimage")));
            }
        }
        return found;
    }

    /** nomember holds "1;id_member;numbermember;name;address;phone;photo;time;" entries joined by "#". */
    private static JSONObject save(StubServer.Request request) throws JSONException {
        if (Db.find("qrevent", "id_event", request.get("id_event")) == null) {
            return StubServer.fail("Unknown event");
        }
        List<JSONObject> saved = new ArrayList<>();
        for (String entry : request.get("nomember").split("#")) {
            String[] field = entry.split(";", -1);
            if (field.length < 8 || Db.find("member", "id_member", field[1]) == null) {
                return StubServer.fail("Unknown member in " + entry);
            }
            saved.add(new JSONObject().put("id_event", request.get("id_event")).put("id_member", field[1])
                    .put("numbermember", field[2]).put("time", field[7]));
        }
        for (JSONObject row : saved) {
            Db.insert("qrattendance", "id_attendance", row);
        }
        return StubServer.ok("member", saved);
    }
}
