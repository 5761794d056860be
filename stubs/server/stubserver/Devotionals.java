// Stand-in for the backend's devotional endpoints: the list, add / edit / delete with the date
// check, and the comments of a devotional.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class Devotionals {

    static void register() {
        StubServer.route("MobileDevotionalListController.php", Devotionals::list);
        StubServer.route("MobileDevotionalAddAndEditController.php", Devotionals::addAndEdit);
        StubServer.route("MobileDevotionalSaveCommentController.php", Devotionals::comments);
    }

    /** Every devotional, the latest date first. */
    static JSONObject list(StubServer.Request request) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Db.rows("devotional")) {
            String id = row.getString("id_devotional");
            rows.add(new JSONObject(row.toString())
                    .put("datedisplay", LocalDate.parse(row.getString("date2")).format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", Locale.US)))
                    .put("picturelink", "http://media.example/upload/imagerenungan/" + row.getString("picture"))
                    .put("total_comment", String.valueOf(Db.where("devotional_comment", c -> c.optString("id_devotional").equals(id)).size())));
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.optString("date2")).reversed());
        return StubServer.ok("devational", rows);
    }

    static JSONObject addAndEdit(StubServer.Request request) throws JSONException {
        JSONObject row = Db.find("devotional", "id_devotional", request.get("id_devotional"));
        switch (request.op("whattodo")) {
            case "s_3":
                if (Db.find("devotional", "date2", request.get("date")) != null) {
                    return StubServer.fail("There is a devotional on that date already");
                }
                return StubServer.ok("devational", Collections.emptyList());
            case "i_2":
                row = Db.insert("devotional", "id_devotional", fill(new JSONObject().put("id_user", request.get("id_user")).put("closing", ""), request));
                return StubServer.ok("devational", Collections.singletonList(row));
            case "u_1":
                if (row == null) {
                    return StubServer.fail("No such devotional");
                }
                return StubServer.ok("devational", Collections.singletonList(fill(row, request)));
            case "d_1":
                Db.delete("devotional_comment", "id_devotional", request.get("id_devotional"));
                return Db.delete("devotional", "id_devotional", request.get("id_devotional"))
                        ? StubServer.ok("devational", Collections.emptyList()) : StubServer.fail("No such devotional");
            default:
                return StubServer.fail("Unknown action");
        }
    }

    private static JSONObject fill(JSONObject row, StubServer.Request request) throws JSONException {
        return row.put("date2", request.get("date")).put("namedevotional", request.get("title"))
                .put("verse", request.get("verse")).put("versecontent", request.get("verse_content"))
                .put("description", request.get("desc")).put("descriptionend", request.get("desc_end"))
                .put("author", request.get("autor")).put("picture", request.get("image"));
    }

    /** The comments of a devotional, the newest first; an insert answers with the list after it. */
    static JSONObject comments(StubServer.Request request) throws JSONException {
        String id = request.get("id_devotional");
        if (request.op("whattodo").equals("i_1")) {
            Db.insert("devotional_comment", "id_comment", new JSONObject().put("id_devotional", id)
                    .put("id_member", request.get("id_member")).put("comments", request.get("comment"))
                    .put("createddate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
        } else if (!request.op("whattodo").equals("s_2")) {
            return StubServer.fail("Unknown action");
        }
        List<JSONObject> stored = Db.where("devotional_comment", c -> c.optString("id_devotional").equals(id));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : stored) {
            JSONObject member = Db.find("member", "id_member", comment.getString("id_member"));
            rows.add(0, new JSONObject(comment.toString()).put("namemember", member == null ? "" : member.getString("fullname"))
                    .put("total_comment", String.valueOf(stored.size())));
        }
        return StubServer.ok("devational", rows);
    }
}
