// Stand-in for the backend's weekly theme endpoints: the themes (MobileThemeListController.php)
// and their comments (MobileThemeSaveCommentController.php).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Themes {

    static void register() {
        StubServer.route("MobileThemeListController.php", Themes::themes);
        StubServer.route("MobileThemeSaveCommentController.php", Themes::comments);
    }

    /** s_1 lists every theme with its comment count. */
    static JSONObject themes(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject stored : Db.rows("theme")) {
            String count = count(stored.getString("id_theme"));
            rows.add(new JSONObject(stored.toString()).put("comments", count).put("total_comment", count));
        }
        return StubServer.ok("theme", rows);
    }

    /** s_2 lists a theme's comments, newest first; i_1 adds one and answers the new list. */
    static JSONObject comments(StubServer.Request request) throws JSONException {
        String id = request.get("id_theme");
        String op = request.op("whattodo");
        if (Db.find("theme", "id_theme", id) == null) {
            return StubServer.fail("No such theme");
        }
        if (op.equals("i_1")) {
            Db.insert("themecomment", "id_comment", new JSONObject().put("id_theme", id)
                    .put("id_member", request.get("id_member")).put("comments", request.get("comment")).put("createddate", Discussions.now()));
        } else if (!op.equals("s_2")) {
            return StubServer.fail("Unknown action");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject stored : Db.where("themecomment", row -> row.optString("id_theme").equals(id))) {
            JSONObject row = new JSONObject(stored.toString());
            row.put("namemember", Db.find("member", "id_member", stored.getString("id_member")).getString("fullname"));
            row.put("total_comment", count(id));
            rows.add(0, row);
        }
        return StubServer.ok("theme", rows);
    }

    private static String count(String id) {
        return String.valueOf(Db.where("themecomment", row -> row.optString("id_theme").equals(id)).size());
    }
}
