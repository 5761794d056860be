// Stand-in for the backend's check-in endpoints: map_search.php (the places within var_3 km of
// the position sent, nearest first) and save_CheckIn.php (stores a check-in at a place).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Maps {

    static void register() {
        StubServer.route("map_search.php", Maps::search);
        StubServer.route("save_CheckIn.php", Maps::checkIn);
    }

    static JSONObject search(StubServer.Request request) throws JSONException {
        if (!request.get("whattodo").equals("jarak_terdekat")) {
            return StubServer.fail("Unknown action");
        }
        double lat, lng, km;
        try {
            lat = Double.parseDouble(request.get("var_1"));
            lng = Double.parseDouble(request.get("var_2"));
            km = Double.parseDouble(request.get("var_3"));
        } catch (NumberFormatException e) {
            return StubServer.fail("Position not sent");
        }
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject place : Db.rows("checkin_place")) {
            if (metres(lat, lng, place) <= km * 1000) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> metres(lat, lng, place)));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject place : near) {
            rows.add(new JSONObject().put("N1", place.getString("lat")).put("N2", place.getString("lng")).put("N3", place.getString("name")));
        }
        return StubServer.ok("map_marker", rows);
    }

    static JSONObject checkIn(StubServer.Request request) throws JSONException {
        if (!request.get("whattodo").equals("saveCheckIn")) {
            return StubServer.fail("Unknown action");
        }
        if (request.get("var_6").isEmpty() || request.get("var_9").isEmpty()) {
            return StubServer.fail("User or place not sent");
        }
        try {
            Double.parseDouble(request.get("var_7"));
            Double.parseDouble(request.get("var_8"));
        } catch (NumberFormatException e) {
            return StubServer.fail("Position not sent");
        }
        Db.insert("checkin", "id_checkin", new JSONObject()
                .put("id_user", request.get("var_6"))
                .put("latitude", request.get("var_7"))
                .put("longitude", request.get("var_8"))
                .put("lokasi", request.get("var_9"))
                .put("time", LocalDateTime.now().withNano(0).toString()));
        return StubServer.ok();
    }

    /** Great-circle distance from the position to the place, in metres. */
    private static double metres(double lat, double lng, JSONObject place) {
        double lat2 = Math.toRadians(Double.parseDouble(place.optString("lat")));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(place.optString("lng")) - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
