// Stand-in for the backend's help request endpoints: the requests (MobileHelpController.php: list,
// insert, update, delete) and their comments (MobileHelpSaveCommentController.php).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class Helps {

    static void register() {
        StubServer.route("MobileHelpController.php", Helps::help);
        StubServer.route("MobileHelpSaveCommentController.php", Helps::comments);
    }

    /**
     * s_1 lists the member's own requests, or everyone's for id_member -9 (an admin), newest first.
     * The other actions answer an empty "help" array, which the app reads on every answer.
     */
    static JSONObject help(StubServer.Request request) throws JSONException {
        switch (request.op("whattodo")) {
            case "s_1":
                String id_member = request.get("id_member");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject help : Db.where("help", row -> id_member.equals("-9") || row.optString("id_member").equals(id_member))) {
                    JSONObject member = Db.find("member", "id_member", help.getString("id_member"));
                    rows.add(0, new JSONObject(help.toString())
                            .put("namemember", member == null ? "" : member.getString("fullname"))
                            .put("total_comment", String.valueOf(commentsOf(help.getString("id_help")).size())));
                }
                return StubServer.ok("help", rows);
            case "i_1":
                Db.insert("help", "id_help", picture(new JSONObject().put("id_member", request.get("id_member"))
                        .put("title", request.get("title")).put("deskription", request.get("desc"))
                        .put("createddate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())), request));
                return saved("Help request saved");
            case "u_1":
            case "d_1":
                JSONObject help = Db.find("help", "id_help", request.get("id_help"));
                if (help == null) {
                    return StubServer.fail("Help request not found");
                }
                if (request.op("whattodo").equals("u_1")) {
                    picture(help.put("title", request.get("title")).put("deskription", request.get("desc")), request);
                    return saved("Help request updated");
                }
                Db.delete("help", "id_help", help.getString("id_help"));
                return saved("Help request deleted");
            default:
                return StubServer.fail("Unknown action");
        }
    }

    /** The picture's file name as sent, and its URL; no name means no picture. */
    private static JSONObject picture(JSONObject help, StubServer.Request request) throws JSONException {
        String image = request.get("image");
        return help.put("image", image).put("picturelink", image.isEmpty() ? "" : "http://media.example/upload/imagehelp/" + image);
    }

    private static JSONObject saved(String message) throws JSONException {
        return StubServer.ok("help", Collections.emptyList()).put("message", message);
    }

    /** s_2 lists the comments of a help request, i_2 adds one and lists them: the newest first. */
    static JSONObject comments(StubServer.Request request) throws JSONException {
        String id_help = request.get("id_help");
        switch (request.op("whattodo")) {
            case "s_2":
                break;
            case "i_2":
                Db.insert("help_comment", "id_comment", new JSONObject().put("id_help", id_help)
                        .put("id_member", request.get("id_member")).put("comments", request.get("comment"))
                        .put("createddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                break;
            default:
                return StubServer.fail("Unknown action");
        }
        List<JSONObject> comments = commentsOf(id_help);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : comments) {
            JSONObject member = Db.find("member", "id_member", comment.getString("id_member"));
            rows.add(0, new JSONObject(comment.toString())
                    .put("namemember", member == null ? "" : member.getString("fullname"))
                    .put("total_comment", String.valueOf(comments.size())));
        }
        return StubServer.ok("help", rows);
    }

    private static List<JSONObject> commentsOf(String id_help) {
        return Db.where("help_comment", row -> row.optString("id_help").equals(id_help));
    }
}
