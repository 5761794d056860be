// Stand-in for the backend's visitation service (MobileVisitationServiceController.php): the
// option lists of a visit request (reasons, privacy, priorities); and for the old visitation
// module, a member's visit requests (list, insert, update, delete), the search of the member or
// guest to visit, the visit schedules (all, or those a member joined and must report), the join
// and its check, and the visit reports.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class Visitations {

    static void register() {
        StubServer.route("MobileVisitationServiceController.php", Visitations::service);
    }

    static JSONObject service(StubServer.Request request) throws JSONException {
        switch (request.op("whattodo")) {
            case "s_3":
                return StubServer.ok("visitation_schedule", Db.rows("visreason"));
            case "s_4":
                return StubServer.ok("visitation_schedule", Db.rows("visprivacy"));
            case "s_5":
                return StubServer.ok("visitation_schedule", Db.rows("vispriority"));
            case "s_1":
                return schedules(request.get("var_6"));
            case "s_s":
                return toReport(request.get("var_6"));
            case "s_2":
                return requests(request.get("var_6"));
            case "s_6":
                return search("member", "id_member", request.get("var_6"));
            case "s_7":
                return search("visit_guest", "id_guest", request.get("var_6"));
            case "s_8":
                return joinCheck(request.get("var_7"), request.get("var_13"));
            case "i_1":
                return insertRequest(request);
            case "u_req_1":
                return updateRequest(request);
            case "d_1":
                return deleteRequest(request.get("var_16"));
            case "j_1":
                return join(request.get("var_7"), request.get("var_13"));
            case "u_1":
                return report(request);
            default:
                return StubServer.fail("Unknown action");
        }
    }

    /** The requests the member made. */
    private static JSONObject requests(String idMember) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject request : Db.where("visit_request", r -> r.optString("reqid").equals(idMember))) {
            rows.add(requestRow(request));
        }
        return StubServer.ok("visitation_request", rows);
    }

    /** "-9" gives every schedule; a member id gives the schedules of that member's requests. */
    private static JSONObject schedules(String idMember) throws JSONException {
        List<JSONObject> schedules = new ArrayList<>();
        for (JSONObject schedule : Db.rows("visit_schedule")) {
            if (idMember.equals("-9") || request(schedule).optString("reqid").equals(idMember)) {
                schedules.add(schedule);
            }
        }
        return scheduleRows(schedules);
    }

    /** The schedules the member joined that have no report yet. */
    private static JSONObject toReport(String idMember) throws JSONException {
        List<JSONObject> schedules = new ArrayList<>();
        for (JSONObject schedule : Db.rows("visit_schedule")) {
            String id = schedule.getString("id_schedule");
            if (joined(id, idMember) && Db.find("visit_report", "id_schedule", id) == null) {
                schedules.add(schedule);
            }
        }
        return scheduleRows(schedules);
    }

    private static JSONObject scheduleRows(List<JSONObject> schedules) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject schedule : schedules) {
            JSONObject row = requestRow(request(schedule));
            for (String key : new String[]{"id_schedule", "dateschedule", "timeschedule", "quotalimit", "visiteeaddressvisit", "visiteephonevisit"}) {
                row.put(key, schedule.getString(key));
            }
            row.put("quotacurrent", String.valueOf(joiners(schedule.getString("id_schedule"))));
            row.put("namepriorityx", row.getString("namepriority"));
            row.put("numregmemreq", row.getString("numregreq"));
            row.put("numregmemvis", row.getString("numregvis"));
            row.put("jumlahdata", String.valueOf(schedules.size()));
            rows.add(row);
        }
        return StubServer.ok("visitation_schedule", rows);
    }

    /** A stored request with its requester, the person to visit and the names of its options. */
    private static JSONObject requestRow(JSONObject request) throws JSONException {
        JSONObject row = new JSONObject(request.toString());
        JSONObject requester = Db.find("member", "id_member", request.getString("reqid"));
        JSONObject visitee = visitee(request.getString("ismember"), request.getString("visid"));
        row.put("reqname", requester.getString("fullname"));
        row.put("reqage", age(requester));
        row.put("reqaddress", requester.getString("streetaddress"));
        row.put("reqphone", requester.getString("phonenumber"));
        row.put("reqgender", requester.getString("gender"));
        row.put("rephoto", requester.getString("image_name"));
        row.put("numregreq", requester.getString("numbermember"));
        row.put("visage", age(visitee));
        row.put("visgender", visitee.optString("gender"));
        row.put("visiteeimage_1", visitee.optString("image_name"));
        row.put("visiteeimage_2", visitee.optString("image_name"));
        row.put("numregvis", visitee.optString("numbermember"));
        row.put("namevisreason", label("visreason", request.getString("id_reason")));
        row.put("nameprivacy", label("visprivacy", request.getString("id_vis_privacy")));
        row.put("namepriority", label("vispriority", request.getString("id_vispriority")));
        row.put("namestatus", label("visstatus", request.getString("id_visstatus")));
        return row;
    }

    /** Members (activated) or guests whose name holds the text, as the PIC list shows them. */
    private static JSONObject search(String table, String idKey, String name) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject person : Db.rows(table)) {
            if (person.getString("fullname").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))
                    && person.optString("istriedactivation", "1").equals("1")) {
                rows.add(new JSONObject()
                        .put("id_member", person.getString(idKey))
                        .put("id_gender", person.getString("gender"))
                        .put("namemember", person.getString("fullname"))
                        .put("address", person.getString("streetaddress"))
                        .put("phone1", person.getString("phonenumber"))
                        .put("photomember", person.getString("image_name"))
                        .put("age", age(person)));
            }
        }
        return StubServer.ok("chc_member", rows);
    }

    private static JSONObject insertRequest(StubServer.Request request) throws JSONException {
        if (request.get("var_11").isEmpty()) {
            return StubServer.fail("Request title can't be empty");
        }
        if (Db.find("member", "id_member", request.get("var_9")) == null) {
            return StubServer.fail("Unknown requester");
        }
        JSONObject row = fill(new JSONObject(), request);
        JSONObject visitee = visitee(request.get("var_15"), request.get("var_10"));
        row.put("visname", visitee.optString("fullname"));
        row.put("visaddress", visitee.optString("streetaddress"));
        row.put("visphone", visitee.optString("phonenumber"));
        row.put("id_visstatus", "1");
        Db.insert("visit_request", "id_request", row);
        return StubServer.ok();
    }

    /** The requester updates their own request; the PIC's name, address and phone come as sent. */
    private static JSONObject updateRequest(StubServer.Request request) throws JSONException {
        JSONObject row = Db.find("visit_request", "id_request", request.get("var_16"));
        if (row == null) {
            return StubServer.fail("Request not found");
        }
        if (!row.getString("reqid").equals(request.get("var_9"))) {
            return StubServer.fail("Not your request");
        }
        if (request.get("var_11").isEmpty()) {
            return StubServer.fail("Request title can't be empty");
        }
        fill(row, request);
        row.put("visname", request.get("var_17"));
        row.put("visaddress", request.get("var_18"));
        row.put("visphone", request.get("var_19"));
        return StubServer.ok();
    }

    private static JSONObject fill(JSONObject row, StubServer.Request request) throws JSONException {
        String[][] fields = {{"id_reason", "var_6"}, {"id_vis_privacy", "var_7"}, {"id_vispriority", "var_8"},
                {"reqid", "var_9"}, {"visid", "var_10"}, {"title", "var_11"}, {"visiteelatitude", "var_12"},
                {"visiteelongitude", "var_13"}, {"visiteegoogleaddress", "var_14"}, {"ismember", "var_15"}};
        for (String[] field : fields) {
            row.put(field[0], request.get(field[1]));
        }
        return row;
    }

    /** A request that has a schedule stays. */
    private static JSONObject deleteRequest(String idRequest) throws JSONException {
        if (Db.find("visit_schedule", "id_request", idRequest) != null) {
            return StubServer.fail("A scheduled request can't be deleted");
        }
        if (!Db.delete("visit_request", "id_request", idRequest)) {
            return StubServer.fail("Request not found");
        }
        return StubServer.ok();
    }

    /** Whether the member may join visits; with a schedule, whether they may join that one. */
    private static JSONObject joinCheck(String idSchedule, String idMember) throws JSONException {
        JSONObject member = Db.find("member", "id_member", idMember);
        if (member == null || !member.getString("istriedactivation").equals("1")) {
            return StubServer.fail("Only an activated member can join a visit");
        }
        if (idSchedule.isEmpty()) {
            return StubServer.ok();
        }
        JSONObject schedule = Db.find("visit_schedule", "id_schedule", idSchedule);
        if (schedule == null) {
            return StubServer.fail("Schedule not found");
        }
        if (joined(idSchedule, idMember)) {
            return StubServer.fail("Already joined");
        }
        if (joiners(idSchedule) >= Integer.parseInt(schedule.getString("quotalimit"))) {
            return StubServer.fail("The quota is full");
        }
        return StubServer.ok();
    }

    private static JSONObject join(String idSchedule, String idMember) throws JSONException {
        if (idSchedule.isEmpty()) {
            return StubServer.fail("Schedule not found");
        }
        JSONObject check = joinCheck(idSchedule, idMember);
        if (check.getInt("success") != 1) {
            return check;
        }
        Db.insert("visit_joiner", "id_joiner", new JSONObject().put("id_schedule", idSchedule).put("id_member", idMember));
        return StubServer.ok();
    }

    private static JSONObject report(StubServer.Request request) throws JSONException {
        if (Db.find("visit_schedule", "id_schedule", request.get("var_7")) == null) {
            return StubServer.fail("Schedule not found");
        }
        try {
            LocalDate.parse(request.get("var_8"));
            Integer.parseInt(request.get("var_9"));
        } catch (DateTimeParseException | NumberFormatException e) {
            return StubServer.fail("Date or number of visitors is wrong");
        }
        if (request.get("var_10").isEmpty()) {
            return StubServer.fail("Summary can't be empty");
        }
        Db.insert("visit_report", "id_report", new JSONObject()
                .put("id_schedule", request.get("var_7"))
                .put("dateactual", request.get("var_8"))
                .put("numbvisitor", request.get("var_9"))
                .put("summary", request.get("var_10"))
                .put("namefollowup", request.get("var_11"))
                .put("isfollowup", request.get("var_12"))
                .put("id_member", request.get("var_13")));
        return StubServer.ok();
    }

    private static JSONObject request(JSONObject schedule) throws JSONException {
        return Db.find("visit_request", "id_request", schedule.getString("id_request"));
    }

    /** The member ("1") or guest to visit; an id that names no one (typed by hand) gives {}. */
    private static JSONObject visitee(String isMember, String id) {
        JSONObject person = isMember.equals("1") ? Db.find("member", "id_member", id) : Db.find("visit_guest", "id_guest", id);
        return person == null ? new JSONObject() : person;
    }

    private static boolean joined(String idSchedule, String idMember) {
        return !Db.where("visit_joiner", j -> j.optString("id_schedule").equals(idSchedule) && j.optString("id_member").equals(idMember)).isEmpty();
    }

    private static int joiners(String idSchedule) {
        return Db.where("visit_joiner", j -> j.optString("id_schedule").equals(idSchedule)).size();
    }

    private static String label(String table, String id) {
        JSONObject option = Db.find(table, "id", id);
        return option == null ? "" : option.optString("val");
    }

    private static String age(JSONObject person) {
        String birthdate = person.optString("birthdate");
        return birthdate.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthdate), LocalDate.now()).getYears());
    }
}
