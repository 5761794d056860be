/*
 * Exercises the member's request form: creating a request with a visitee picked from the member
 * search, editing and then deleting one, and the checks on empty fields. Each test moves between
 * screens with StandIn.next and confirms saves through submit, which answers the Yes dialog.
 * choose opens a pick list and clicks one item. Results are checked on screen and in the
 * visnew_request rows that Db holds, and DecisionTest reuses submit.
 */
package velrerix.aplysit.VisitationNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RequestFormTest {

    @Test
    public void createsARequestWithTheVisiteePickedFromMembers() throws Exception {
        StandIn.member();
        sys_vis_request_list list = Robolectric.buildActivity(sys_vis_request_list.class).setup().get();
        list.findViewById(R.id.sdl_bt_new).performClick();
        sys_vis_request_list_add add = StandIn.next(list, sys_vis_request_list_add.class);
        add.svrla_et_title.setText("pray for ruth's recovery");
        add.svrla_ll_choose_date.performClick();
        StandIn.pickDate(2026, 12, 24);
        // Pick-list indexes land as ids one higher in this data: reason 0 is stored as id_reason
        // 1, privacy 1 as id_visprivacy 2, and priority 0 as id_vispriority 1, as the stored row
        // below shows.
        choose(add.svrla_ll_choose_reason, 0);
        choose(add.svrla_ll_choose_privacy, 1);
        choose(add.svrla_ll_choose_priority, 0);
        // The typed name is the query the member search runs when the visitee row is clicked.
        add.svrla_et_namevisitie.setText("ruth");

        add.findViewById(R.id.svrla_ll_choose_namevisitie).performClick();
        sys_vis_request_list_add_search_list search = StandIn.next(add, sys_vis_request_list_add_search_list.class);
        // The expected age runs from the birth date 1995-07-02 to the day of the run, so it
        // follows the clock: on 2026-12-24 it is 31, and on 2026-06-30 it would be 30.
        String age = String.valueOf(Period.between(LocalDate.of(1995, 7, 2), LocalDate.now()).getYears());
        assertEquals(Collections.singletonList("RUTH HALIM | " + age + " | Female"), StandIn.rows(search.svrlal_lv_list));
        search.svrlal_lv_list.performItemClick(null, 0, 0);
        // Picking a member returns to the form and fills the visitee fields, while the title, date
        // and choices made before the search stay, as the joined text shows.
        add = StandIn.next(search, sys_vis_request_list_add.class);
        assertEquals("pray for ruth's recovery | 2026-12-24 | Sick | Private | High | ruth halim | " + age
                        + " | Female | jl. braga 22 | 081200000003",
                String.join(" | ", text(add.svrla_et_title), text(add.svrla_tv_date), text(add.svrla_tv_reason),
                        text(add.svrla_tv_privacy), text(add.svrla_tv_priority), text(add.svrla_et_namevisitie),
                        text(add.svrla_tv_age_visitie), text(add.svrla_tv_gender_visitie),
                        text(add.svrla_et_address_visitie), text(add.svrla_et_phone_number_visitie)));

        add.svrla_et_desc.setText("she asked for communion");
        add.svrla_ll_choose_photo_1.performClick();
        StandIn.pickPicture(add);
        // The file name the picture pick puts in the label is kept to compare with visiteeimage_1
        // after the save.
        String photoName = text(add.svrla_tv_upload_photo_1);

        // This device position is what the save stores as visiteelatitude and visiteelongitude;
        // the geocoder result supplies the address text.
        StandIn.deviceAt(-6.917464, 107.609081);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Jl. Braga No.22, Bandung");
        shadowOf(add.geocoder).setFromLocation(Collections.singletonList(address));
        add.svrla_ll_autocomplete.performClick();
        assertEquals("Jl. Braga No.22, Bandung", text(add.svrla_tv_address));

        sys_vis_request_list shown = StandIn.next(submit(add, R.id.svrla_ll_submit), sys_vis_request_list.class);
        assertEquals("Success save your request.", ShadowToast.getTextOfLatestToast());
        assertEquals("PRAY FOR RUTH'S RECOVERY | She asked for communion | WAITING",
                StandIn.rows((ListView) shown.findViewById(R.id.ord_listview)).get(2).replaceAll(" \\| \\w+day\n[-0-9]+ \\| YOHANES WIJAYA", ""));
        JSONObject stored = Db.find("visnew_request", "namerequest", "pray for ruth's recovery");
        assertEquals("2 3 1 2 1 -6.917464 107.609081 " + photoName, String.join(" ", stored.getString("id_member"),
                stored.getString("id_visitee"), stored.getString("id_reason"), stored.getString("id_visprivacy"),
                stored.getString("id_vispriority"), stored.getString("visiteelatitude"),
                stored.getString("visiteelongitude"), stored.getString("visiteeimage_1")));
    }

    @Test
    public void editsThenDeletesARequest() throws Exception {
        StandIn.member();
        sys_vis_request_list_add edit = editFirstRequest();
        assertEquals("visit ruth after surgery", text(edit.svrla_et_title));
        assertEquals("High", text(edit.svrla_tv_priority));
        edit.svrla_et_title.setText("visit agnes at home");
        edit.svrla_et_namevisitie.setText("agnes");
        edit.findViewById(R.id.svrla_ll_choose_namevisitie).performClick();
        sys_vis_request_list_add_search_list search = StandIn.next(edit, sys_vis_request_list_add_search_list.class);
        search.svrlal_lv_list.performItemClick(null, 0, 0);
        // Picking agnes replaces the visitee, while the description, address and photo loaded from
        // request 1 keep their values.
        edit = StandIn.next(search, sys_vis_request_list_add.class);
        assertEquals("she is recovering at home | Jl. Braga No.22, Bandung | braga.jpg", String.join(" | ",
                text(edit.svrla_et_desc), text(edit.svrla_tv_address), text(edit.svrla_tv_upload_photo_1)));
        assertEquals(View.VISIBLE, edit.svrla_btn_del.getVisibility());
        sys_vis_request_list list = StandIn.next(submit(edit, R.id.svrla_ll_submit), sys_vis_request_list.class);
        assertEquals("Success save your request.", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.rows((ListView) list.findViewById(R.id.ord_listview)).get(0).startsWith("VISIT AGNES AT HOME | She is recovering"));
        JSONObject stored = Db.find("visnew_request", "id_request", "1");
        // id_visitee becomes 5 for agnes susanti; latitude and photo keep their stored values
        // because neither was changed.
        assertEquals("5 agnes susanti -6.917464 braga.jpg", String.join(" ", stored.getString("id_visitee"),
                stored.getString("namevisitee"), stored.getString("visiteelatitude"), stored.getString("visiteeimage_1")));
        // Still three rows, so the edit updated request 1 instead of adding one.
        assertEquals(3, Db.rows("visnew_request").size());

        // Delete asks the same Yes confirmation as save, so submit serves for both.
        list = StandIn.next(submit(editFirstRequest(), R.id.svrla_btn_del), sys_vis_request_list.class);
        assertEquals("Delete succes.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandIn.rows((ListView) list.findViewById(R.id.ord_listview)).size());
        assertEquals(null, Db.find("visnew_request", "id_request", "1"));
    }

    @Test
    public void aNewRequestNeedsItsFieldsAndTheSearchKeepsThem() throws Exception {
        StandIn.member();
        sys_vis_request_list_add add = Robolectric.buildActivity(sys_vis_request_list_add.class,
                new Intent().putExtra("status", "insert")).setup().get();
        assertEquals(View.GONE, add.svrla_btn_del.getVisibility());
        add.svrla_ll_submit.performClick();
        // The title is checked before the date: an empty title marks the field, and only with a
        // title set does the missing date show as a toast.
        assertEquals("Title can't empty!", add.svrla_et_title.getError());
        add.svrla_et_title.setText("visit");
        add.svrla_ll_submit.performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());

        // Item 2 of the priority list is "Low", which must survive the trip to the search and
        // back.
        choose(add.svrla_ll_choose_priority, 2);
        add.svrla_et_namevisitie.setText("nobody");
        add.findViewById(R.id.svrla_ll_choose_namevisitie).performClick();
        sys_vis_request_list_add_search_list search = StandIn.next(add, sys_vis_request_list_add_search_list.class);
        assertEquals(0, search.svrlal_lv_list.getAdapter().getCount());
        // Going back from the search returns to the form with the typed title, priority and name
        // still set.
        search.onBackPressed();
        add = StandIn.next(search, sys_vis_request_list_add.class);
        assertEquals("visit | Low | nobody", text(add.svrla_et_title) + " | " + text(add.svrla_tv_priority) + " | " + text(add.svrla_et_namevisitie));
        // The chosen priority id is kept too, not just its label.
        assertFalse(add.idPriority.isEmpty());

        // a lost connection lists no one
        StandIn.unreachable();
        add.findViewById(R.id.svrla_ll_choose_namevisitie).performClick();
        assertEquals(0, StandIn.next(add, sys_vis_request_list_add_search_list.class).svrlal_lv_list.getAdapter().getCount());
    }

    /**
     * Opens row 0 of a freshly built request list, then its detail screen and edit button, and
     * returns the form filled from request 1.
     */
    private static sys_vis_request_list_add editFirstRequest() {
        sys_vis_request_list list = Robolectric.buildActivity(sys_vis_request_list.class).setup().get();
        ((ListView) list.findViewById(R.id.ord_listview)).performItemClick(null, 0, 0);
        sys_vis_request_list_detail detail = StandIn.next(list, sys_vis_request_list_detail.class);
        detail.findViewById(R.id.svrld_btn_edit).performClick();
        return StandIn.next(detail, sys_vis_request_list_add.class);
    }

    /** Clicks the view and answers Yes to the confirmation. */
    static Activity submit(Activity form, int click) {
        form.findViewById(click).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        return form;
    }

    private static void choose(View option, int item) {
        option.performClick();
        // Idling the main looper lets the click's work finish, so the pick list is the latest
        // AlertDialog when its item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static String text(View view) {
        return StandIn.text(view);
    }
}
