// Stand-in for the backend's account endpoints on the members table: login, the forgotten
// password mail, and the activation search and mail. It sends no mail: it records each mail it
// would send in the table "mail".
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

class Accounts {

    static void register() {
        StubServer.route("MobileLoginController.php", Accounts::login);
        StubServer.route("forgetpassword.php", Accounts::forgetPassword);
        StubServer.route("MobileActivationSearchMemberController.php", Accounts::searchMember);
        StubServer.route("UserSystemController.php", Accounts::activationMail);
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
        return StubServer.ok("islogged", Collections.singletonList(copy(member,
                "id_user", "id_member", "numbermember", "fullname", "phonenumber", "ismember", "profileimage", "isadmin", "id_group")));
    }

    static JSONObject forgetPassword(StubServer.Request request) throws JSONException {
        JSONObject member = identify(request);
        if (member == null) {
            return StubServer.fail("Email, birth date and member number don't match");
        }
        return mail(member.getString("email"), "Your password", "Dear " + member.getString("fullname") + ", your password is " + member.getString("password"));
    }

    /** Members whose name holds the text sent, with their activation status. */
    static JSONObject searchMember(StubServer.Request request) throws JSONException {
        if (!request.op("wahttodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        String name = request.get("namemember").toLowerCase();
        return StubServer.ok("member", Db.where("member", row -> row.optString("fullname").toLowerCase().contains(name)).stream()
                .map(row -> copy(row, "id_member", "fullname", "streetaddress", "istriedactivation", "phonenumber", "profileimage"))
                .collect(java.util.stream.Collectors.toList()));
    }

    /** The activation mail goes to a member not yet activated whose data match. */
    static JSONObject activationMail(StubServer.Request request) throws JSONException {
        JSONObject member = identify(request);
        if (!request.get("whattodo").equals("select_user") || member == null) {
            return StubServer.fail("Email, birth date and member number don't match");
        }
        if (member.getString("istriedactivation").equals("1")) {
            return StubServer.fail("This account has been activated");
        }
        return mail(member.getString("email"), "Activate your account", "Dear " + member.getString("fullname") + ", open the link to activate your account.");
    }

    private static JSONObject identify(StubServer.Request request) {
        JSONObject member = Db.find("member", "numbermember", request.get("numbermember"));
        boolean match = member != null && member.optString("email").equalsIgnoreCase(request.get("email"))
                && member.optString("birthdate").equals(request.get("birthdate"));
        return match ? member : null;
    }

    private static JSONObject mail(String to, String subject, String body) throws JSONException {
        Db.rows("mail").add(new JSONObject().put("to", to).put("subject", subject).put("body", body));
        return StubServer.ok();
    }

    static JSONObject copy(JSONObject row, String... keys) {
        JSONObject copy = new JSONObject();
        try {
            for (String key : keys) {
                copy.put(key, row.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }
}
