// Stand-in for the backend's member search (MobileDataMemberSearch.php): members filtered by the
// values the search form sends, or the members whose birthday falls in this month.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class MemberSearch {

    static void register() {
        StubServer.route("MobileDataMemberSearch.php", MemberSearch::search);
    }

    static JSONObject search(StubServer.Request request) throws JSONException {
        String op = request.op("whattodo");
        if (!op.equals("s_3") && !op.equals("s_3_2")) {
            return StubServer.fail("Unknown action");
        }
        String month = String.format(Locale.ROOT, "-%02d-", LocalDate.now().getMonthValue());
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject member : Db.rows("member")) {
            boolean match = op.equals("s_3_2")
                    ? member.optString("birthdate").contains(month)
                    : oneOf(request.get("MT"), member.optString("ismember").equals("1") ? "1" : "2")
                            && oneOf(request.get("IB"), member.optString("blooddonor"))
                            && oneOf(request.get("MS"), member.optString("maritalstatus"))
                            && oneOf(request.get("FS"), member.optString("familystatus"))
                            && oneOf(request.get("id_blood"), member.optString("id_blood"))
                            && oneOf(request.get("id_gender"), member.optString("gender"))
                            && oneOf(request.get("id_occupation"), member.optString("id_occupation"))
                            && oneOf(request.get("id_exertise"), member.optString("id_expertise"))
                            && (request.get("name_member").equals("-9") || member.optString("fullname").toLowerCase(Locale.ROOT)
                                    .contains(request.get("name_member").toLowerCase(Locale.ROOT)));
            if (match) {
                found.add(new JSONObject()
                        .put("id_member", member.getString("id_member"))
                        .put("namemember", member.getString("fullname"))
                        .put("address", member.getString("streetaddress"))
                        .put("photomember", member.getString("profileimage"))
                        .put("ispublic", member.getString("ispublic")));
            }
        }
        return StubServer.ok("members", found);
    }

    /** A filter is a comma-separated list of ids; "-9" lets every value through. */
    private static boolean oneOf(String filter, String value) {
        return filter.equals("-9") || Arrays.asList(filter.split(",")).contains(value);
    }
}
