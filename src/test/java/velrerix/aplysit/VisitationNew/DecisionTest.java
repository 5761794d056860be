/*
 * Drives the admin's decision on a request under Robolectric, from the request list through the
 * detail screen to the approve-or-reject form. It then checks what the form writes to the
 * visnew_request and visnew_schedule rows that Db holds. Screens are followed with StandIn.next,
 * and dialogs are answered through StandIn and Robolectric shadows, so each step must come in the
 * order a user would take it. The second test covers a missing choice, a rejection and a lost
 * connection.
 */
package velrerix.aplysit.VisitationNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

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

@RunWith(RobolectricTestRunner.class)
public class DecisionTest {

    @Test
    public void anAdminApprovesARequestAndSchedulesItWithAnInvitee() throws Exception {
        // An admin session is needed here; RequestsTest shows that for a member the detail screen
        // hides svrld_ll_submit.
        StandIn.admin();
        sys_vis_request_list list = Robolectric.buildActivity(sys_vis_request_list.class).setup().get();
        ((ListView) list.findViewById(R.id.ord_listview)).performItemClick(null, 0, 0);
        sys_vis_request_list_detail detail = StandIn.next(list, sys_vis_request_list_detail.class);
        detail.findViewById(R.id.svrld_ll_submit).performClick();
        sys_vis_request_list_next decide = StandIn.next(detail, sys_vis_request_list_next.class);

        decide.svrln_rb_approve.performClick();
        decide.findViewById(R.id.svrln_ll_choose_invite).performClick();
        sys_vis_request_list_next_search invite = StandIn.next(decide, sys_vis_request_list_next_search.class);
        invite.svrlns_et_namemember.setText("yohanes");
        invite.svrlns_btn_search.performClick();
        // The search result reaches the list through the main looper, so the looper is idled
        // before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The row view is built from the adapter and passed to performItemClick, so the click
        // toggles the CheckBox inside that same view, which the next line inspects.
        View row = invite.svrlal_lv_list.getAdapter().getView(0, null, invite.svrlal_lv_list);
        invite.svrlal_lv_list.performItemClick(row, 0, 0);
        assertTrue(((CheckBox) row.findViewById(R.id.svrlnsr_cb_member)).isChecked());
        invite.findViewById(R.id.svrlns_btn_invite).performClick();
        // The invite button leads back to the decision form, so decide is taken again from that
        // screen before the chosen name is read.
        decide = StandIn.next(invite, sys_vis_request_list_next.class);
        assertEquals("yohanes wijaya", StandIn.text(decide.svrln_tv_list_invite));

        decide.svrln_ll_choose_date.performClick();
        StandIn.pickDate(2026, 12, 6);
        decide.svrln_ll_choose_time_schedule.performClick();
        // The time picker is fetched as the latest dialog shown, so no other dialog may open
        // between the click and this line.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(15, 30);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        decide.svrln_et_quota_limit.setText("4");
        decide.svrln_et_note_schedule.setText("bring the communion set");

        // The save leads back to the request list, whose first row now ends with the status
        // APPROVED.
        list = StandIn.next(RequestFormTest.submit(decide, R.id.svrln_ll_submit), sys_vis_request_list.class);
        assertTrue(StandIn.rows((ListView) list.findViewById(R.id.ord_listview)).get(0).endsWith("| APPROVED"));
        // The schedule row is found by id_request "1", the request opened from row 0, and its
        // fields are joined with spaces: name, date "2026-12-06", time "15:30", quota "4", note
        // and invitee.
        JSONObject schedule = Db.find("visnew_schedule", "id_request", "1");
        assertEquals("visit ruth after surgery 2026-12-06 15:30 4 bring the communion set yohanes wijaya",
                String.join(" ", schedule.getString("nameschedule"), schedule.getString("dateschedule"),
                        schedule.getString("timeschedule"), schedule.getString("quota"),
                        schedule.getString("noteschedule"), schedule.getString("invite")));
    }

    @Test
    public void saveWantsAChoiceAndARejectionSchedulesNothing() throws Exception {
        StandIn.admin();
        sys_vis_request_list_next decide = Robolectric.buildActivity(sys_vis_request_list_next.class,
                new Intent().putExtra("id_request", "1").putExtra("status", "")).setup().get();
        // Saving with neither Approve nor Reject checked is answered with a toast, and the form
        // stays open for the reject that follows.
        decide.svrln_ll_submit.performClick();
        assertEquals("Please select one (Approve or Reject)", ShadowToast.getTextOfLatestToast());

        decide.svrln_rb_reject.performClick();
        decide.svrln_et_note_cancellation.setText("she is in hospital again");
        RequestFormTest.submit(decide, R.id.svrln_ll_submit);
        JSONObject request = Db.find("visnew_request", "id_request", "1");
        assertEquals("3 she is in hospital again", request.getString("id_visstatus") + " " + request.getString("notecancel"));
        // Three schedule rows after the rejection, so the reject branch wrote no schedule.
        assertEquals(3, Db.rows("visnew_schedule").size());

        // a lost connection keeps the decision on screen, and a search lists no one
        StandIn.unreachable();
        decide = Robolectric.buildActivity(sys_vis_request_list_next.class,
                new Intent().putExtra("id_request", "2").putExtra("status", "3")).setup().get();
        RequestFormTest.submit(decide, R.id.svrln_ll_submit);
        assertEquals("Failed save your request.", ShadowToast.getTextOfLatestToast());
        assertFalse(decide.isFinishing());
        sys_vis_request_list_next_search invite = Robolectric.buildActivity(sys_vis_request_list_next_search.class,
                new Intent().putExtra("status", "5")).setup().get();
        invite.svrlns_btn_search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, invite.svrlal_lv_list.getAdapter().getCount());
    }
}
