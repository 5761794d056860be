/*
 * Checks sys_login. A valid id and password store the member's session in the session_login
 * preferences and start sys_landing. A wrong password or an empty id stores nothing and leaves the
 * screen open.
 */
package velrerix.aplysit.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velrerix.aplysit.LandingPage.sys_landing;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private sys_login login(String id, String password) {
        // Each call builds a fresh activity, so a second login in the same test starts from empty
        // fields.
        sys_login activity = Robolectric.buildActivity(sys_login.class).setup().get();
        ((EditText) activity.findViewById(R.id.sl_et_hpnumber)).setText(id);
        ((EditText) activity.findViewById(R.id.sl_et_password)).setText(password);
        activity.findViewById(R.id.sl_bt_login).performClick();
        // The login reply is handled on the main looper, so the looper is drained before the
        // caller reads toasts or preferences.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void storesTheMembersSessionAndOpensHome() throws Exception {
        StandIn.start();
        sys_login activity = login("081200000002", "usher123");

        SharedPreferences session = activity.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // The nine session values are joined with spaces and compared as one string, so a failure
        // prints every field at once.
        assertEquals("2 2 M002 0 yohanes wijaya 081200000002 1 http://media.example/upload/member/yohanes.jpg 3",
                String.join(" ", session.getString("id_user", null), session.getString("id_member", null), session.getString("numbermember", null),
                        session.getString("isadmin", null), session.getString("namemember", null), session.getString("phone1", null),
                        session.getString("ismember", null), session.getString("photomember", null), session.getString("id_group", null)));
        assertEquals(sys_landing.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOrAnEmptyIdStoresNoSession() throws Exception {
        StandIn.start();
        sys_login activity = login("081200000002", "wrong");
        assertEquals("sys_login Gagal, Harap Aktifkan Akun Anda", ShadowToast.getTextOfLatestToast());
        // A missing id_user key shows that the failed login wrote no session.
        assertNull(activity.getSharedPreferences("session_login", Context.MODE_PRIVATE).getString("id_user", null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = login("", "usher123");
        // The toast text has two spaces after ID, which is exactly what the screen shows.
        assertEquals("ID  can't empty!", ShadowToast.getTextOfLatestToast());
        // For an empty id the screen stays open and flags the field by turning its hint red.
        assertEquals(Color.RED, ((EditText) activity.findViewById(R.id.sl_et_hpnumber)).getCurrentHintTextColor());
        assertFalse(activity.isFinishing());
    }
}
