/*
 * Checks what the request list and its detail screen show to a member and to an admin, including
 * the location map. The member test enters from the schedule list and opens one request to read
 * its map marker. It then lists again without the admin flag, and then without a connection. The
 * admin test checks that every request is listed and that the approve step is offered.
 */
package velrerix.aplysit.VisitationNew;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    @Test
    public void listsTheMembersRequestsAndShowsOneWithItsMap() throws Exception {
        StandIn.member();
        sys_vis_schedule_list schedules = Robolectric.buildActivity(sys_vis_schedule_list.class).setup().get();
        // On the schedule list, the new button opens the request list.
        schedules.findViewById(R.id.sdl_bt_new).performClick();
        sys_vis_request_list list = StandIn.next(schedules, sys_vis_request_list.class);
        ListView rows = list.findViewById(R.id.ord_listview);
        // Each row joins the upper-cased title, the description, the weekday with the date on a
        // second line, the member name and the status; the member sees two requests, the admin
        // below sees three.
        assertEquals(Arrays.asList(
                "VISIT RUTH AFTER SURGERY | She is recovering at home | Friday\n2026-11-20 | YOHANES WIJAYA | WAITING",
                "WELCOME THE NEW FAMILY | They joined last sunday | Sunday\n2026-11-22 | YOHANES WIJAYA | REJECTED"),
                StandIn.rows(rows));

        rows.performItemClick(null, 0, 0);
        sys_vis_request_list_detail detail = StandIn.next(list, sys_vis_request_list_detail.class);
        assertEquals("RUTH HALIM", StandIn.text(detail.findViewById(R.id.svrld_tv_name_visitie)));
        assertEquals("SICK", StandIn.text(detail.findViewById(R.id.svrld_tv_reason)));
        assertEquals("braga.jpg", StandIn.text(detail.findViewById(R.id.svrld_tv_upload_photo_1)));
        // only an admin may go on to approve or reject
        assertEquals(View.GONE, detail.findViewById(R.id.svrld_ll_submit).getVisibility());

        // getMapAsync hands the map over later through the main looper, so it is collected into a
        // list and the test waits until the callback has run before reading markers.
        List<GoogleMap> map = new ArrayList<>();
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::add);
        StandIn.waitFor(() -> !map.isEmpty());
        // The first marker carries the upper-cased address and the coordinates stored with the
        // request.
        Marker marker = map.get(0).getMarkers().get(0);
        assertEquals("JL. BRAGA NO.22, BANDUNG", marker.getTitle());
        assertEquals(-6.917464, marker.getPosition().latitude, 1e-9);
        assertEquals(107.609081, marker.getPosition().longitude, 1e-9);

        // a session without the admin flag lists the member's own requests and hides the step
        RuntimeEnvironment.getApplication().getSharedPreferences("session_login", Context.MODE_PRIVATE).edit().remove("isadmin").commit();
        list = Robolectric.buildActivity(sys_vis_request_list.class).setup().get();
        list.ord_listview.performItemClick(null, 0, 0);
        detail = StandIn.next(list, sys_vis_request_list_detail.class);
        assertEquals(View.GONE, detail.findViewById(R.id.svrld_ll_submit).getVisibility());

        // a lost connection shows no request, and a new one can still be started
        StandIn.unreachable();
        list = Robolectric.buildActivity(sys_vis_request_list.class).setup().get();
        assertEquals(0, StandIn.rows(list.ord_listview).size());
        list.sdl_bt_new.performClick();
        StandIn.next(list, sys_vis_request_list_add.class);
    }

    @Test
    public void anAdminSeesEveryRequestAndTheStepToApproveIt() throws Exception {
        StandIn.admin();
        sys_vis_request_list list = Robolectric.buildActivity(sys_vis_request_list.class).setup().get();
        ListView rows = list.findViewById(R.id.ord_listview);
        assertEquals(3, StandIn.rows(rows).size());

        // Row 1 on the admin's list is "COMFORT THE SIMON FAMILY", a request the member's list
        // does not show.
        rows.performItemClick(null, 1, 1);
        sys_vis_request_list_detail detail = StandIn.next(list, sys_vis_request_list_detail.class);
        assertEquals("COMFORT THE SIMON FAMILY", StandIn.text(detail.findViewById(R.id.svrld_tv_title)));
        // For an admin the detail screen offers svrld_ll_submit, the step to the decision form.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.svrld_ll_submit).getVisibility());
    }
}
