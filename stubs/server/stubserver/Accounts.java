// Stand-in for the backend's account endpoints: login, on the members table.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

class Accounts {

    static void register() {
        StubServer.route("MobileLoginController.php", Accounts::login);
    }

    /** The ID is the member's phone number; an account that is not activated can't log in. */
    static JSONObject login(StubServer.Request request) throws JSONException {
        JSONObject member = Db.find("member", "phonenumber", request.get("loginid"));
        if (member == null || !member.getString("password").equals(request.get("loginpass"))) {
            return StubServer.fail("Wrong ID or password");
        }
        if (!member.getString("istriedactivation").equals("1")) {
            return StubServer.fail("Account not activated");
        }
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id_user", "id_member", "numbermember", "fullname", "phonenumber", "ismember", "profileimage", "isadmin", "id_group"}) {
            row.put(key, member.getString(key));
        }
        return StubServer.ok("islogged", Collections.singletonList(row));
    }
}
