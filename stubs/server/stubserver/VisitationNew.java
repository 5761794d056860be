// Stand-in for the backend's visitation endpoints of the home screen's module
// (MobileVisScheduleController.php, MobileVisRequestController.php): visit requests with their
// visitee, the member search that picks the visitee, an admin's approval or rejection, and the
// schedules that an approval makes.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class VisitationNew {

    static final String MEDIA = "http://media.example/upload/visitation/";

    /** Form values of the request screen and the columns of table visnew_request they fill. */
    static final String[][] FORM = {
            {"svrla_et_title", "namerequest"}, {"svrla_tv_date", "datepreferable"}, {"idReason", "id_reason"},
            {"idPrivacy", "id_visprivacy"}, {"idPriority", "id_vispriority"}, {"idMemberVisite", "id_visitee"},
            {"svrla_et_namevisitie", "namevisitee"}, {"svrla_tv_age_visitie", "visiteeage"},
            {"svrla_tv_gender_visitie", "gender_visitie"}, {"svrla_et_address_visitie", "visiteeaddresshome"},
            {"svrla_et_phone_number_visitie", "visiteephonehone"}, {"svrla_tv_address", "visiteegoogleaddress"},
            {"GbLat", "visiteelatitude"}, {"GbLng", "visiteelongitude"}, {"nameImage1", "visiteeimage_1"},
            {"nameImage2", "visiteeimage_2"}, {"svrla_et_desc", "noterequest"}};

    static void register() {
        StubServer.route("MobileVisScheduleController.php", VisitationNew::schedules);
        StubServer.route("MobileVisRequestController.php", VisitationNew::requests);
    }

    /** s_1: the schedules the member asked for or is invited to; an admin gets all of them. */
    static JSONObject schedules(StubServer.Request request) throws JSONException {
        if (!request.op("whattodo").equals("s_1")) {
            return StubServer.fail("Unknown action");
        }
        JSONObject member = Db.find("member", "id_member", request.get("id_member"));
        if (member == null) {
            return StubServer.fail("Unknown member");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject schedule : Db.rows("visnew_schedule")) {
            if (member.optString("isadmin").equals("1") || schedule.optString("id_member").equals(member.optString("id_member"))
                    || schedule.optString("invite").equalsIgnoreCase(member.optString("fullname"))) {
                rows.add(new JSONObject()
                        .put("id_schedule", schedule.optString("id_schedule"))
                        .put("reqname", memberField(schedule.optString("id_member"), "fullname"))
                        .put("nameschedule", schedule.optString("nameschedule"))
                        .put("dateschedule", (schedule.optString("dateschedule") + " " + schedule.optString("timeschedule")).trim())
                        .put("noteschedule", schedule.optString("noteschedule"))
                        .put("picturelink", memberField(schedule.optString("id_member"), "profileimage")));
            }
        }
        return StubServer.ok("visitation_schedule", rows);
    }

    static JSONObject requests(StubServer.Request request) throws JSONException {
        switch (request.op("whattodo")) {
            case "s_1":
                return list(request);
            case "s_search_member":
                return searchMembers(request);
            case "i_1":
                return insert(request);
            case "u_1":
                return update(request);
            case "d_1":
                return delete(request);
            case "i_2":
                return decide(request);
            default:
                return StubServer.fail("Unknown action");
        }
    }

    /** A member's own requests; id_member "-9" asks for all of them, which only an admin gets. */
    static JSONObject list(StubServer.Request request) throws JSONException {
        String idMember = request.get("id_member");
        if (idMember.equals("-9") && !isAdmin(request)) {
            return StubServer.fail("Only an admin sees every request");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Db.rows("visnew_request")) {
            if (idMember.equals("-9") || row.optString("id_member").equals(idMember)) {
                rows.add(shown(row));
            }
        }
        return StubServer.ok("visitation_request", rows);
    }

    /** Members whose name holds the text sent as namemember. */
    static JSONObject searchMembers(StubServer.Request request) throws JSONException {
        String name = request.get("namemember").toLowerCase(Locale.ROOT);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : Db.where("member", m -> m.optString("fullname").toLowerCase(Locale.ROOT).contains(name))) {
            rows.add(new JSONObject()
                    .put("id_member", member.optString("id_member"))
                    .put("fullname", member.optString("fullname"))
                    .put("gender", member.optString("gender").equals("1") ? "Male" : "Female")
                    .put("age", age(member.optString("birthdate")))
                    .put("streetaddress", member.optString("streetaddress"))
                    .put("phonenumber", member.optString("phonenumber"))
                    .put("picturelink", member.optString("profileimage")));
        }
        return StubServer.ok("visitation_request", rows);
    }

    static JSONObject insert(StubServer.Request request) throws JSONException {
        if (Db.find("member", "id_member", request.get("id_member")) == null) {
            return StubServer.fail("Unknown member");
        }
        if (request.get("svrla_et_title").isEmpty() || request.get("svrla_et_namevisitie").isEmpty()) {
            return StubServer.fail("A request needs a title and a visitee");
        }
        JSONObject row = fill(new JSONObject(), request)
                .put("id_member", request.get("id_member"))
                .put("id_visstatus", "1")
                .put("createddate", LocalDate.now().toString());
        return written(Db.insert("visnew_request", "id_request", row));
    }

    static JSONObject update(StubServer.Request request) throws JSONException {
        JSONObject row = Db.find("visnew_request", "id_request", request.get("idRequest"));
        if (row == null) {
            return StubServer.fail("No such request");
        }
        return written(fill(row, request));
    }

    static JSONObject delete(StubServer.Request request) throws JSONException {
        if (!Db.delete("visnew_request", "id_request", request.get("idRequest"))) {
            return StubServer.fail("No such request");
        }
        return StubServer.ok("visitation_request", Collections.emptyList());
    }

    /** An admin approves (status 5, which schedules the visit) or rejects (status 3) a request. */
    static JSONObject decide(StubServer.Request request) throws JSONException {
        if (!isAdmin(request)) {
            return StubServer.fail("Only an admin approves or rejects a request");
        }
        JSONObject row = Db.find("visnew_request", "id_request", request.get("idRequest"));
        if (row == null) {
            return StubServer.fail("No such request");
        }
        String status = request.get("status");
        if (status.equals("5")) {
            Db.insert("visnew_schedule", "id_schedule", new JSONObject()
                    .put("id_request", row.optString("id_request"))
                    .put("id_member", row.optString("id_member"))
                    .put("nameschedule", row.optString("namerequest"))
                    .put("dateschedule", request.get("svrln_tv_date"))
                    .put("timeschedule", request.get("svrln_tv_time_schedule"))
                    .put("quota", request.get("svrln_et_quota_limit"))
                    .put("noteschedule", request.get("svrln_et_note_schedule"))
                    .put("invite", request.get("svrln_tv_list_invite")));
        } else if (status.equals("3")) {
            row.put("notecancel", request.get("svrln_et_note_cancellation"));
        } else {
            return StubServer.fail("Approve or reject");
        }
        return written(row.put("id_visstatus", status));
    }

    private static JSONObject fill(JSONObject row, StubServer.Request request) throws JSONException {
        for (String[] pair : FORM) {
            if (request.params.containsKey(pair[0])) {
                row.put(pair[1], request.get(pair[0]));
            }
        }
        return row;
    }

    private static JSONObject written(JSONObject row) throws JSONException {
        return StubServer.ok("visitation_request", Collections.singletonList(row));
    }

    /** A stored request as the list sends it: with its requestor, visitee photo, labels and links. */
    private static JSONObject shown(JSONObject row) throws JSONException {
        JSONObject out = new JSONObject(row.toString());
        String requestor = row.optString("id_member");
        LocalDate created = LocalDate.parse(row.optString("createddate"));
        return out
                .put("day", created.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                .put("date", created.toString())
                .put("namevisreason", label("visreason", row.optString("id_reason")))
                .put("nameprivacy", label("visprivacy", row.optString("id_visprivacy")))
                .put("namepriority", label("vispriority", row.optString("id_vispriority")))
                .put("namestatus", label("visnew_status", row.optString("id_visstatus")))
                .put("linkvisiteeimage_1", link(row.optString("visiteeimage_1")))
                .put("linkvisiteeimage_2", link(row.optString("visiteeimage_2")))
                .put("fullname", memberField(requestor, "fullname"))
                .put("picturelink", memberField(requestor, "profileimage"))
                .put("gender_req", memberField(requestor, "gender").equals("1") ? "Male" : "Female")
                .put("age_req", age(memberField(requestor, "birthdate")))
                .put("adr_cmr", memberField(requestor, "streetaddress"))
                .put("phn_cmr", memberField(requestor, "phonenumber"))
                .put("picturelink2", memberField(row.optString("id_visitee"), "profileimage"));
    }

    private static boolean isAdmin(StubServer.Request request) {
        JSONObject user = Db.find("member", "id_user", request.get("id_user"));
        return user != null && user.optString("isadmin").equals("1");
    }

    private static String memberField(String idMember, String key) {
        JSONObject member = Db.find("member", "id_member", idMember);
        return member == null ? "" : member.optString(key);
    }

    private static String label(String table, String id) {
        JSONObject row = Db.find(table, "id", id);
        return row == null ? "" : row.optString("val");
    }

    private static String link(String name) {
        return name.isEmpty() ? "" : MEDIA + name;
    }

    private static String age(String birthdate) {
        return birthdate.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthdate), LocalDate.now()).getYears());
    }
}
