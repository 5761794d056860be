// Stand-in for the backend's discussion endpoints: the discussions members start
// (MobileDiscussionController.php) and their comments (MobileDiscussionSaveCommentController.php).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class Discussions {

    static void register() {
        StubServer.route("MobileDiscussionController.php", Discussions::discussions);
        StubServer.route("MobileDiscussionSaveCommentController.php", Discussions::comments);
    }

    /** s_1 lists every discussion, newest first; i_1 starts one; u_1 and d_1 only by its poster. */
    static JSONObject discussions(StubServer.Request request) throws JSONException {
        String op = request.op("whattodo");
        if (op.equals("s_1")) {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject stored : Db.rows("discussion")) {
                JSONObject row = new JSONObject(stored.toString());
                row.put("picturelink", "http://media.example/upload/imagediscussion/" + stored.getString("image"));
                row.put("namemember", Db.find("member", "id_member", stored.getString("id_member")).getString("fullname"));
                row.put("totalcomment", count(stored.getString("id_discussion")));
                row.put("namediscussiontopic", Db.find("discussiontopic", "id_discussiontopic", stored.getString("id_discussiontopic")).getString("namediscussiontopic"));
                rows.add(0, row);
            }
            return StubServer.ok("discussion", rows);
        }
        if (op.equals("i_1")) {
            Db.insert("discussion", "id_discussion", new JSONObject().put("id_member", request.get("id_member"))
                    .put("createddate", now()).put("id_discussiontopic", request.get("id_topic"))
                    .put("title", request.get("title")).put("deskription", request.get("desc")).put("image", request.get("image")));
            return StubServer.ok("discussion", Collections.emptyList());
        }
        JSONObject discussion = Db.find("discussion", "id_discussion", request.get("id_discussion"));
        if (discussion == null || !discussion.getString("id_member").equals(request.get("id_member"))) {
            return StubServer.fail("Not a discussion of yours");
        }
        if (op.equals("u_1")) {
            discussion.put("title", request.get("title")).put("deskription", request.get("desc"))
                    .put("image", request.get("image")).put("id_discussiontopic", request.get("id_topic"));
        } else if (op.equals("d_1")) {
            Db.delete("discussion", "id_discussion", request.get("id_discussion"));
            Db.delete("discussioncomment", "id_discussion", request.get("id_discussion"));
        } else {
            return StubServer.fail("Unknown action");
        }
        return StubServer.ok("discussion", Collections.emptyList());
    }

    /** s_2 lists a discussion's comments, newest first; i_2 adds one and answers the new list. */
    static JSONObject comments(StubServer.Request request) throws JSONException {
        String id = request.get("id_discussion");
        String op = request.op("whattodo");
        if (Db.find("discussion", "id_discussion", id) == null) {
            return StubServer.fail("No such discussion");
        }
        if (op.equals("i_2")) {
            Db.insert("discussioncomment", "id_comment", new JSONObject().put("id_discussion", id)
                    .put("id_member", request.get("id_member")).put("comments", request.get("comment")).put("createddate", now()));
        } else if (!op.equals("s_2")) {
            return StubServer.fail("Unknown action");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject stored : Db.where("discussioncomment", row -> row.optString("id_discussion").equals(id))) {
            JSONObject row = new JSONObject(stored.toString());
            row.put("namemember", Db.find("member", "id_member", stored.getString("id_member")).getString("fullname"));
            row.put("totalcomment", count(id));
            rows.add(0, row);
        }
        return StubServer.ok("discussion", rows);
    }

    private static String count(String id) {
        return String.valueOf(Db.where("discussioncomment", row -> row.optString("id_discussion").equals(id)).size());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
