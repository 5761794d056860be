/*
 * Covers the visitation request form: creating a request for a guest picked from the search
 * dialog, editing and then deleting a stored request, and the map's places, range circle and
 * check-in. Each test logs in as admin, which resets the server tables, and places the phone with
 * StandIn.deviceAt because the form's map reads the last GPS fix. Saves and deletes pass through a
 * confirmation dialog answered with its positive button. Results are checked on screen through
 * toasts and started activities, and in the tables through Db. The helpers build a new form, fetch
 * its GoogleMap once the map fragment delivers it, and list the markers' titles.
 */
package velrerix.aplysit.Visitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrerix.aplysit.Visitation.VisitationTest.hub;
import static velrerix.aplysit.Visitation.VisitationTest.open;
import static velrerix.aplysit.Visitation.VisitationTest.text;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;
import velrerix.aplysit.Visitation.Request.AddNew.sys_visitation_request_map;
import velrerix.aplysit.Visitation.Request.AddNew.sys_visitation_request_tab;

@RunWith(RobolectricTestRunner.class)
public class VisitationRequestTest {

    @Test
    public void submitARequestToVisitAPickedGuest() throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.914744, 107.609810);
        sys_visitation_tab_activity hub = hub();
        hub.findViewById(R.id.fab).performClick();
        sys_visitation_request_tab form = StandIn.next(hub, sys_visitation_request_tab.class);
        // A new request has no stored row, so its delete button is hidden but keeps its space
        // (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, form.findViewById(R.id.ord_btn_del).getVisibility());
        form.findViewById(R.id.ord_btn_save).performClick();
        // Saving with an empty title puts this error on the title field.
        assertEquals("Request title can't empty!", ((EditText) form.findViewById(R.id.request_title)).getError().toString());

        ((EditText) form.findViewById(R.id.request_title)).setText("Visit ibu sarah at home");
        // Spinner positions are stored one higher for reason and privacy: position 1 is saved as
        // id 2, and priority position 0 as id 1, as the row checked below shows.
        select(form, R.id.spinner_reason, 1);
        select(form, R.id.spinner_privacy, 1);
        select(form, R.id.spinner_priority, 0);
        ((EditText) form.findViewById(R.id.name_PIC)).setText("sarah");
        form.findViewById(R.id.image_search_PIC).performClick(); // before Member or Guest: the guests
        // The search opens a support AlertDialog whose list holds the names found for "sarah".
        ListView pics = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("ibu sarah", pics.getAdapter().getItem(0).toString());
        // Picking the first entry fills the address and phone fields from that guest.
        pics.performItemClick(pics.getAdapter().getView(0, null, pics), 0, 0);
        assertEquals("jl. riau 8", text(form, R.id.txt_address_PIC));
        assertEquals("081300000012", text(form, R.id.txt_phone_PIC));
        // RBguest marks the request as being for a guest, which is saved as ismember 0.
        form.findViewById(R.id.RBguest).performClick();
        form.findViewById(R.id.ord_btn_save).performClick();
        // Save asks for confirmation first. The positive answer sends the request, and
        // StandIn.answer idles the looper so the reply is handled.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Success save your request.", ShadowToast.getTextOfLatestToast());
        // After saving, the form starts the hub again.
        assertEquals(sys_visitation_tab_activity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject row = Db.find("visit_request", "title", "Visit ibu sarah at home");
        // reqid 1 is the admin's id_user, the same id the check-in test stores. visid 2 and
        // visname belong to the picked guest.
        assertEquals(Arrays.asList("1", "2", "2", "1", "0", "2", "ibu sarah"), Arrays.asList(row.getString("reqid"),
                row.getString("id_reason"), row.getString("id_vis_privacy"), row.getString("id_vispriority"),
                row.getString("ismember"), row.getString("visid"), row.getString("visname")));
    }

    @Test
    public void editThenDeleteARequest() throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.914744, 107.609810);
        sys_visitation_tab_activity hub = hub();
        sys_visitation_request_tab form = Robolectric.buildActivity(sys_visitation_request_tab.class,
                open(hub, (ListView) hub.findViewById(R.id.visitation_request_listview), 1)).setup().get();
        // An existing request shows Update on the save button and loads its stored values into the
        // fields.
        assertEquals("Update", text(form, R.id.ord_btn_save));
        assertEquals("Pray with ruth's family", text(form, R.id.request_title));
        assertEquals("Grief", ((Spinner) form.findViewById(R.id.spinner_reason)).getSelectedItem().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.RBmember)).isChecked());

        ((EditText) form.findViewById(R.id.request_title)).setText("Pray with the halim family");
        ((EditText) form.findViewById(R.id.txt_address_PIC)).setText("jl. braga 24");
        form.findViewById(R.id.ord_btn_save).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Success save your request.", ShadowToast.getTextOfLatestToast());
        // Row 2 is the request just opened. Its reason and member flag keep their loaded values
        // because only the title and address were changed.
        JSONObject row = Db.find("visit_request", "id_request", "2");
        assertEquals(Arrays.asList("Pray with the halim family", "jl. braga 24", "2", "1"), Arrays.asList(row.getString("title"),
                row.getString("visaddress"), row.getString("id_reason"), row.getString("ismember")));

        // Delete also asks for confirmation; after the positive answer the row is gone from the
        // table.
        form.findViewById(R.id.ord_btn_del).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete succes.", ShadowToast.getTextOfLatestToast());
        assertNull(Db.find("visit_request", "id_request", "2"));
    }

    @Test
    public void theMapShowsThePlacesNearbyAndChecksInAtTheNearestInRange() throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.914744, 107.609810);
        sys_visitation_request_tab form = newRequest();
        GoogleMap map = map(form);

        // The range circle has a 50 m radius and is centred on the phone's fix.
        assertEquals(50, map.getCircles().get(0).getRadius(), 0);
        assertEquals(-6.914744, map.getCircles().get(0).getCenter().latitude, 1e-9);
        // The first marker is the phone's own and has no title; the places follow in the order
        // their markers were added.
        assertEquals(Arrays.asList(null, "GKI Maranatha", "Parish Hall", "Bandung City Hall"), titles(map));
        form.findViewById(R.id.btnCheckIn).performClick();
        // The check-in reply arrives on the main looper, so the looper is idled before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Success Save to Database", ShadowToast.getTextOfLatestToast());
        JSONObject checkIn = Db.rows("checkin").get(0);
        // The stored check-in names GKI Maranatha and records that place's coordinates, not the
        // phone's fix.
        assertEquals(Arrays.asList("1", "GKI Maranatha", "-6.914800", "107.609850"), Arrays.asList(checkIn.getString("id_user"),
                checkIn.getString("lokasi"), checkIn.getString("latitude"), checkIn.getString("longitude")));
    }

    @Test
    public void noPlaceWithin50mOrNoFixMeansNoCheckIn() throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.912500, 107.609500); // 170 m from the city hall
        sys_visitation_request_tab form = newRequest();
        map(form);
        form.findViewById(R.id.btnCheckIn).performClick();

        // With no place in range, a check-in gives no toast and stores nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Db.rows("checkin").isEmpty());

        // Clearing the last fix while the provider stays enabled leaves the next form with no
        // location.
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        form = newRequest(); // GPS on, but no fix yet
        // Without a fix, no range circle is drawn and a toast asks for GPS.
        assertTrue(map(form).getCircles().isEmpty());
        assertEquals("Location not found, please turn on your GPS", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.btnCheckIn).performClick();
        assertTrue(Db.rows("checkin").isEmpty());
    }

    @Test
    public void offlineTheFormStillOpensAndItsSearchFindsNoOne() throws Exception {
        StandIn.admin();
        StandIn.deviceAt(-6.914744, 107.609810);
        StandIn.unreachable();
        sys_visitation_request_tab form = newRequest();
        // The reason spinner gets no entries when its request fails.
        assertEquals(0, ((Spinner) form.findViewById(R.id.spinner_reason)).getCount());
        assertEquals(Arrays.asList((String) null), titles(map(form))); // the phone's own marker, no places

        ((EditText) form.findViewById(R.id.name_PIC)).setText("sarah");
        form.findViewById(R.id.image_search_PIC).performClick();
        // The search still opens its dialog, with an empty list.
        assertEquals(0, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    private static sys_visitation_request_tab newRequest() {
        // An empty id_request opens the form with no stored request to load.
        return Robolectric.buildActivity(sys_visitation_request_tab.class, new Intent().putExtra("id_request", "")).setup().get();
    }

    private static GoogleMap map(sys_visitation_request_tab form) {
        // A one-element array lets the lambda hand the map out. It stays null when no
        // sys_visitation_request_map fragment is attached.
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof sys_visitation_request_map) {
                ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
            }
        }
        // getMapAsync delivers its callback through the main looper, so idle() runs the callback
        // before the map is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        // Titles are collected in getMarkers order; a marker without a title adds null.
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private static void select(sys_visitation_request_tab form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        // Idling lets the spinner's selection callbacks run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
