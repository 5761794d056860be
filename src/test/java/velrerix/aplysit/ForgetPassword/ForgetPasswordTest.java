/*
 * Tests the forgotten-password screen with an email and birth date filled in. A member number that
 * does not match gets a failure toast, no row in the Db mail table, and the screen stays open. The
 * matching number gets a confirmation dialog echoing the entered data, then a mail to that
 * address, after which the screen finishes.
 */
package velrerix.aplysit.ForgetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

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
public class ForgetPasswordTest {

    @Test
    public void mailsThePasswordOnlyWhenTheDataMatchTheMember() throws Exception {
        StandIn.start();
        sys_forget_password activity = Robolectric.buildActivity(sys_forget_password.class).setup().get();
        ((EditText) activity.findViewById(R.id.sfp_et_email)).setText("maria@mail.test");
        activity.findViewById(R.id.sfp_ll_choose_date).performClick();
        StandIn.pickDate(1980, 4, 12);
        EditText number = activity.findViewById(R.id.sfp_et_numbermember);

        // The wrong number still passes the confirmation dialog; only the check after the positive
        // answer fails.
        number.setText("M002");
        activity.findViewById(R.id.sfp_ll_submit).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Failed to send email confirmation", ShadowToast.getTextOfLatestToast());
        assertTrue(Db.rows("mail").isEmpty());
        assertFalse(activity.isFinishing());

        // The same activity is reused, so only the number changes and the email and birth date
        // from the first attempt stay.
        number.setText("M001");
        activity.findViewById(R.id.sfp_ll_submit).performClick();
        // The confirmation dialog repeats every input, with the picked birth date in ISO
        // year-month-day form.
        assertTrue(StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Email | maria@mail.test | Birth date | 1980-04-12 | Member number | M001"));
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Check your email to verified your account", ShadowToast.getTextOfLatestToast());
        assertEquals("maria@mail.test", Db.rows("mail").get(0).getString("to"));
        assertTrue(activity.isFinishing());
    }
}
