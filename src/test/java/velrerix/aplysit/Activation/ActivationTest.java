/*
 * Drives the member-activation screens under Robolectric, from search through detail to the
 * confirmation form. Each test calls StandIn.start() first and checks results through toasts,
 * started intents and the "mail" rows in Db. search() and confirm() fill and submit the two forms,
 * answering the date picker and the Yes button. The first test follows one member to a sent mail,
 * and the second covers an already active member, a refused confirmation and an invalid email.
 */
package velrerix.aplysit.Activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private sys_activation_search_list search(String name) {
        sys_activation_search_list activity = Robolectric.buildActivity(sys_activation_search_list.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name_Activation)).setText(name);
        // The list is read right after the click, so the search results must already be in the
        // ListView when performClick returns.
        activity.findViewById(R.id.btn_Search_Activation).performClick();
        return activity;
    }

    private sys_activation_confirmation confirm(String email, String number) {
        sys_activation_confirmation activity = Robolectric.buildActivity(sys_activation_confirmation.class).setup().get();
        ((EditText) activity.findViewById(R.id.sac_et_email)).setText(email);
        activity.findViewById(R.id.sac_ll_choose_date).performClick();
        // pickDate is called after the click that opens the date chooser, so the dialog exists
        // when the date is answered.
        StandIn.pickDate(1995, 7, 2);
        ((EditText) activity.findViewById(R.id.sac_et_numbermember)).setText(number);
        View submit = activity.findViewById(R.id.sac_ll_submit);
        // Asserting that submit is enabled first means a refusal later comes from the server
        // reply, not from local validation.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submit opens a confirmation dialog, and nothing is sent until its positive button is
        // answered.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    @Test
    public void findsTheMemberAndSendsTheActivationMail() throws Exception {
        StandIn.start();
        sys_activation_search_list list = search("ruth");
        ListView rows = list.findViewById(R.id.lv_memberActivation);
        assertEquals(Arrays.asList("ruth halim | Account not active"), StandIn.rows(rows));

        shadowOf(rows).performItemClick(0);
        // The detail screen is built from the exact intent the list started, so the extras it
        // reads are the ones the list put in.
        Intent detail = shadowOf(list).getNextStartedActivity();
        sys_activation_search_list_detail shown = Robolectric.buildActivity(sys_activation_search_list_detail.class, detail).setup().get();
        assertTrue(StandIn.text(shown.findViewById(android.R.id.content))
                .contains("RUTH HALIM | Address | JL. BRAGA 22 | Phone | 081200000003 | Status | Account not active"));
        shown.findViewById(R.id.sasld_ll_submit).performClick();
        assertEquals(sys_activation_confirmation.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());

        sys_activation_confirmation confirmation = confirm("ruth@mail.test", "M003");
        assertEquals("Check your email to verified your account", ShadowToast.getTextOfLatestToast());
        assertEquals("ruth@mail.test", Db.rows("mail").get(0).getString("to"));
        // A successful confirmation finishes the form.
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void anActivatedMemberIsNotOpenedAndARefusedMailKeepsTheForm() throws Exception {
        StandIn.start();
        sys_activation_search_list list = search("maria");
        shadowOf((ListView) list.findViewById(R.id.lv_memberActivation)).performItemClick(0);
        assertEquals("This account has ben activated, You can activated another data!", ShadowToast.getTextOfLatestToast());
        // Tapping an active member shows the toast and starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());

        sys_activation_confirmation confirmation = confirm("ruth@mail.test", "M001");
        assertTrue(ShadowToast.showedToast("Failed to send email confirmation"));
        assertFalse(confirmation.isFinishing());

        EditText email = confirmation.findViewById(R.id.sac_et_email);
        email.setText("ruth@mail");
        // Setting the text alone triggers the error and disables submit, with no click needed.
        assertEquals("Invalid email address", email.getError().toString());
        assertFalse(confirmation.findViewById(R.id.sac_ll_submit).isEnabled());
        // Neither refused path wrote a mail row.
        assertTrue(Db.rows("mail").isEmpty());
    }
}
