// Stand-in for the backend's news endpoints: the news list (MobileNewsController.php), saving news
// (MobileNewsSaveController.php) and the comments on a news item (MobileNewsSaveCommentController.php).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class News {

    static void register() {
        StubServer.route("MobileNewsController.php", News::news);
        StubServer.route("MobileNewsSaveController.php", News::save);
        StubServer.route("MobileNewsSaveCommentController.php", News::comments);
    }

    /** Every news item, newest first, with its count of comments. */
    static JSONObject news(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject news : Db.rows("news")) {
            rows.add(0, new JSONObject(news.toString()).put("countercomment", String.valueOf(commentsOf(news.getString("id_news")).size())));
        }
        return StubServer.ok("news", rows);
    }

    /**
     * The app sends no picture name: it uploads the picture as the news date + ".jpg", so the row's
     * picture is that file (the placeholder image while none was uploaded).
     */
    static JSONObject save(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("i_1")) {
            return StubServer.fail("Unknown action");
        }
        String date = request.get("date");
        JSONObject news = Db.insert("news", "id_news", new JSONObject()
                .put("title", request.get("title")).put("content", request.get("content"))
                .put("photonews", "http://media.example/upload/imagenews/" + date + ".jpg")
                .put("createdby", request.get("id_user")).put("createddate", date)
                .put("updatedby", request.get("id_user")).put("updateddate", date)
                .put("isused", "1").put("isactivated", "1"));
        return StubServer.ok("news", Collections.singletonList(new JSONObject().put("success", news.getString("id_news"))));
    }

    /** s_3 lists the comments of a news item, i_2 adds one and lists them: the newest first. */
    static JSONObject comments(StubServer.Request request) throws JSONException {
        String id_news = request.get("id_news");
        switch (request.op("whattodo")) {
            case "s_3":
                break;
            case "i_2":
                Db.insert("news_comment", "id_comment", new JSONObject().put("id_news", id_news)
                        .put("id_member", request.get("id_member")).put("comments", request.get("comment"))
                        .put("createddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                break;
            default:
                return StubServer.fail("Unknown action");
        }
        List<JSONObject> comments = commentsOf(id_news);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : comments) {
            JSONObject member = Db.find("member", "id_member", comment.getString("id_member"));
            rows.add(0, new JSONObject(comment.toString())
                    .put("namemember", member == null ? "" : member.getString("fullname"))
                    .put("countercomment", String.valueOf(comments.size())));
        }
        return StubServer.ok("news", rows);
    }

    private static List<JSONObject> commentsOf(String id_news) {
        return Db.where("news_comment", row -> row.optString("id_news").equals(id_news));
    }
}
