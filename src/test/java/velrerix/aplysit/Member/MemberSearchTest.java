/*
 * Exercises the member search. The form collects filters through single-choice dialogs, plus a
 * name and a birthday switch. Search starts sys_member_search_list. Tapping a public member's row
 * opens sys_member_search_list_detail, and a private member's row shows a toast instead. The form
 * field is shared by the helpers, so openForm has to run before choose or search.
 */
package velrerix.aplysit.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MemberSearchTest {

    /**
     * Set by openForm and used by choose and search; null until openForm runs.
     */
    private sys_member_search_form form;

    /** Taps the form's row, picks the option in its dialog and presses OK. */
    private void choose(int row, int option) {
        form.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        // Passes the adapter's own row view for the option, then presses OK to confirm the choice.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses Search and opens the result list the form starts. */
    private sys_member_search_list search(String name) {
        ((EditText) form.findViewById(R.id.smf_et_membername)).setText(name);
        form.findViewById(R.id.smsf_ll_search).performClick();
        return StandIn.next(form, sys_member_search_list.class);
    }

    private static List<String> names(sys_member_search_list list) {
        return StandIn.rows((ListView) list.findViewById(R.id.ord_listview));
    }

    private void openForm() throws Exception {
        StandIn.admin();
        form = Robolectric.buildActivity(sys_member_search_form.class).setup().get();
    }

    @Test
    public void findsMembersOpensAPublicOneAndRefusesAPrivateOne() throws Exception {
        openForm();
        // With gender option 2 chosen, the name "san" matches the two rows below, in that order.
        choose(R.id.ss_ll_popup_gender, 2);
        sys_member_search_list list = search("san");

        assertEquals(Arrays.asList("MARIA SANTOSO | JL. MERDEKA 10", "AGNES SUSANTI | JL. RIAU 8"), names(list));
        ListView rows = list.findViewById(R.id.ord_listview);
        rows.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        sys_member_search_list_detail shown = Robolectric.buildActivity(sys_member_search_list_detail.class, detail).setup().get();
        assertEquals("MARIA SANTOSO", StandIn.text(shown.findViewById(R.id.smsld_tv_membername)));
        assertEquals("JL. MERDEKA 10", StandIn.text(shown.findViewById(R.id.smsld_tv_address)));
        // The photo arrives later, so the test polls until the image view has a drawable.
        StandIn.waitFor(() -> shown.img.getDrawable() != null);

        // The second row is a private member: no detail screen starts, and a toast appears
        // instead.
        rows.performItemClick(null, 1, 1);
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertEquals("This member privte, you can't see all data!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void occupationAndExpertiseFilterTheirOwnFields() throws Exception {
        openForm();
        // Occupation option 1 and expertise option 3 each filter their own field, leaving a single
        // match for "agu".
        choose(R.id.ss_ll_occupationchosen, 1);
        choose(R.id.ss_ll_experticechosen, 3);

        assertEquals(Collections.singletonList("AGUS PRATAMA | JL. DAGO 45"), names(search("agu")));
    }

    @Test
    public void noMatchShowsDataNotFound() throws Exception {
        openForm();

        assertEquals(Collections.emptyList(), names(search("zzz")));
        assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSearchShowsAnEmptyList() throws Exception {
        openForm();
        // The server is made unreachable after the form is open, so the search request is what
        // fails; the list comes up empty, and no Data Not Found toast is checked.
        StandIn.unreachable();

        assertEquals(Collections.emptyList(), names(search("san")));
    }

    @Test
    public void birthdaySwitchListsTheMembersBornThisMonth() throws Exception {
        openForm();
        // The years are set apart and the day is pinned to 1, which every month has, so the dates
        // differ only in month. The first falls in the current month, the second in the next. In
        // December, plusMonths(1) gives January, which is still a different month.
        Db.find("member", "id_member", "4").put("birthdate", LocalDate.now().withYear(1975).withDayOfMonth(1).toString());
        Db.find("member", "id_member", "6").put("birthdate", LocalDate.now().plusMonths(1).withYear(2004).withDayOfMonth(1).toString());
        form.findViewById(R.id.smsf_sw_isbirthday).performClick();

        // An empty name with the birthday switch on lists members born in the current month.
        List<String> born = names(search(""));
        assertTrue(born.contains("AGUS PRATAMA | JL. DAGO 45"));
        assertFalse(born.contains("AGUNG SAPUTRA | JL. CIHAMPELAS 60"));
    }
}
