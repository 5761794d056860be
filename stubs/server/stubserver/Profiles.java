// Stand-in for the backend's profile endpoint (MobileEditProfilController.php): a member's
// profile and its update, on the member table.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;

class Profiles {

    /** The profile's fields, in the order the app sends them in var_3 to var_19. */
    static final String[] UPDATED = {"fullname", "gender", "birthdate", "streetaddress", "postcode", "phonenumber", "email",
            "companyname", "countries", "district", "city", "state", "ismember", "ispublic", "lat", "lng", "image_name"};
    static final String[] GENDERS = {"", "Men", "Women"};

    static void register() {
        StubServer.route("MobileEditProfilController.php", Profiles::profile);
    }

    /** var_1 is the user, var_2 the member whose profile it is. */
    static JSONObject profile(StubServer.Request request) throws JSONException {
        JSONObject member = Db.find("member", "id_member", request.get("var_2"));
        switch (request.op("whattodo")) {
            case "s_1":
                if (member == null) {
                    return StubServer.ok("editprofil", Collections.emptyList());
                }
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id_member", "numbermember", "fullname", "birthdate", "phonenumber", "companyname",
                        "countries", "ismember", "streetaddress", "district", "city", "state", "postcode", "description",
                        "profileimage", "email", "lat", "lng", "image_name", "ispublic"}) {
                    row.put(key, member.optString(key));
                }
                row.put("createpassword", member.optString("createpassword"));
                row.put("isactivated", member.optString("istriedactivation"));
                // the table keeps the gender's number (1 men, 2 women), the profile its name
                int gender = member.optInt("gender");
                row.put("gender", gender > 0 && gender < GENDERS.length ? GENDERS[gender] : "");
                return StubServer.ok("editprofil", Collections.singletonList(row));
            case "u_1":
                if (member == null) {
                    return StubServer.fail("Member not found");
                }
                for (int i = 0; i < UPDATED.length; i++) {
                    member.put(UPDATED[i], request.get("var_" + (i + 3)));
                }
                member.put("gender", String.valueOf(Arrays.asList(GENDERS).indexOf(request.get("var_4"))));
                member.put("ismember", request.get("var_15").equals("Member") ? "1" : "0");
                member.put("profileimage", "http://media.example/upload/member/" + member.getString("image_name"));
                return StubServer.ok();
            default:
                return StubServer.fail("Unknown action");
        }
    }
}
