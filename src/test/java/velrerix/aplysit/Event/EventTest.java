/*
 * Robolectric tests that drive the event list, detail and add screens through their views, dialogs
 * and map, and check the rows shown, the detail text, the map marker and the rows in the Db event
 * table. Each test first calls a StandIn session method (admin, member or unreachable), then
 * builds the first activity. It reaches each later screen with StandIn.next, called on the
 * activity that started that screen. Creating events goes through the New button, so the add tests
 * run with the admin session.
 */
package velrerix.aplysit.Event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.Event.Event.sys_event_list_detail;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /**
     * Expected text of the first stored event's row: weekday, day, short month, upper-cased title,
     * time range, place, privacy and description, joined by " | ".
     */
    private static final String WORSHIP = "Sun | 06 | Dec | SUNDAY WORSHIP | 08:00 - 10:00 | MAIN HALL | Public | Main service with holy communion";

    private static ListView list(sys_event_list activity) {
        return (ListView) activity.findViewById(R.id.ord_listview);
    }

    @Test
    public void listsTheStoredEventsWithNewForAnAdminOnly() throws Exception {
        // With the admin session the list shows both stored events in stored order and the New
        // button is visible.
        StandIn.admin();
        sys_event_list activity = Robolectric.buildActivity(sys_event_list.class).setup().get();
        assertEquals(Arrays.asList(WORSHIP, "Sat | 12 | Dec | YOUTH CAMP | 09:00 - 16:00 | CAMP GROUND | Private | Games, songs and prayer for the youth"),
                StandIn.rows(list(activity)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sdl_bt_new).getVisibility());

        // A member sees the same two events, but the New button is GONE rather than just
        // invisible.
        StandIn.member();
        activity = Robolectric.buildActivity(sys_event_list.class).setup().get();
        assertEquals(2, list(activity).getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.sdl_bt_new).getVisibility());

        // With the server unreachable, setup must still succeed and leave the list with zero rows.
        StandIn.unreachable();
        activity = Robolectric.buildActivity(sys_event_list.class).setup().get();
        assertEquals(0, list(activity).getCount());
    }

    @Test
    public void tappingAnEventShowsItsDetailAndItsPlaceOnTheMap() throws Exception {
        StandIn.member();
        sys_event_list activity = Robolectric.buildActivity(sys_event_list.class).setup().get();
        ListView list = list(activity);
        // performItemClick is passed the view the adapter builds for position 0, so the list's
        // item listener fires the way a real tap on the first row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        sys_event_list_detail detail = StandIn.next(activity, sys_event_list_detail.class);
        // The detail adds day-and-date formatting and the street address, which the list row does
        // not show.
        assertTrue(StandIn.text(detail.findViewById(android.R.id.content)).contains("SUNDAY WORSHIP | Day | Sun, 06 Dec | Time | 08:00 - 10:00"
                + " | Place | MAIN HALL | Address | Jl. Merdeka 10, Bandung | Privacy | Public | Description | Main service with holy communion"));

        // A one-element array lets the callback store the map, because a lambda may only capture
        // effectively final locals; getMapAsync answers later, so waitFor polls until the slot is
        // filled.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.seld_map)).getMapAsync(ready -> map[0] = ready);
        StandIn.waitFor(() -> map[0] != null);
        LatLng marker = map[0].getMarkers().get(0).getPosition();
        // The marker must sit at the stored coordinates, with a tolerance of 1e-9 degrees for the
        // double comparison.
        assertEquals(-6.914744, marker.latitude, 1e-9);
        assertEquals(107.609810, marker.longitude, 1e-9);
    }

    @Test
    public void anAdminAddsAnEventThatThenShowsInTheList() throws Exception {
        StandIn.admin();
        sys_event_list_add add = openAdd();
        // Input is typed in lower case; the expected row has an upper-cased title and a
        // capitalised description, so the case is changed on the way to the list.
        add.sela_et_title.setText("christmas concert");
        add.sdld_ll_choose_date.performClick();
        StandIn.pickDate(2026, 12, 20);
        chooseTime(add.sdld_ll_choose_time_start, 18, 30);
        chooseTime(add.sdld_ll_choose_time_end, 20, 0);
        add.sdld_ll_choose_privacy.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        add.sela_et_location.setText("main hall");

        // The shadow geocoder is loaded with this single Address, so the place search returns it
        // instead of asking a real geocoding service.
        Address found = new Address(Locale.US);
        found.setAddressLine(0, "Jl. Braga 22, Bandung");
        found.setLatitude(-6.917464);
        found.setLongitude(107.609081);
        shadowOf(add.geocoder).setFromLocation(Collections.singletonList(found));
        add.sdld_ll_autocomplete.performClick();
        android.support.v7.app.AlertDialog search = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The search dialog's text field has no id used here, so editText walks the dialog's view
        // tree to find it.
        editText(search.getWindow().getDecorView()).setText("braga 22");
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        add.sela_et_desc.setText("carols by the choir");

        // Submitting opens a confirmation dialog, and the positive answer performs the save.
        add.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Saving succes!", ShadowToast.getTextOfLatestToast());
        sys_event_list list = StandIn.next(add, sys_event_list.class);
        // Index 2: the new event is expected as the third row, after the two stored ones.
        assertEquals("Sun | 20 | Dec | CHRISTMAS CONCERT | 18:30 - 20:00 | MAIN HALL | Private | Carols by the choir",
                StandIn.rows(list(list)).get(2));
        assertEquals("Jl. Braga 22, Bandung", Db.rows("event").get(2).getString("address"));
        // The longitude is stored as a string with the same six decimals that were set on the
        // Address.
        assertEquals("107.609081", Db.rows("event").get(2).getString("lng"));
    }

    @Test
    public void anEventWithoutTitleIsRefused() throws Exception {
        StandIn.admin();
        sys_event_list_add add = openAdd();
        // The dialog count is taken before submitting; an equal count afterwards proves that the
        // empty title stopped the flow before the confirmation dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        add.spla_ll_submit.performClick();

        assertEquals("Title can't empty, Please write here!", String.valueOf(add.sela_et_title.getError()));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Still only the two stored events, so nothing was saved.
        assertEquals(2, Db.rows("event").size());
    }

    /**
     * Opens the add screen from a fresh list via the New button, which the tests above show
     * visible only for an admin.
     */
    private static sys_event_list_add openAdd() {
        sys_event_list list = Robolectric.buildActivity(sys_event_list.class).setup().get();
        list.findViewById(R.id.sdl_bt_new).performClick();
        return StandIn.next(list, sys_event_list_add.class);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if none exists;
     * the instanceof check in the loop condition skips children of plain views.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the row to open its time dialog, sets the picker to hour and minute, and confirms
     * with the positive button so the dialog reports that time to the screen.
     */
    private static void chooseTime(View row, int hour, int minute) {
        row.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
    }
}
