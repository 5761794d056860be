/*
 * Tests the prayer-request screens. sys_prayer_list shows each request as category, upper-cased
 * title and description. A tap opens sys_prayer_list_detail, which has share and speaker buttons.
 * The New button opens sys_prayer_list_add, which saves after a confirm dialog and returns to the
 * list. The member sees two requests while an admin sees all three stored ones.
 */
package velrerix.aplysit.PrayerList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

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
public class PrayerListTest {

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.ord_listview);
    }

    @Test
    public void aMemberReadsSharesAndHearsTheirOwnPrayerRequest() throws Exception {
        StandIn.member();
        sys_prayer_list activity = Robolectric.buildActivity(sys_prayer_list.class).setup().get();
        ListView list = list(activity);
        assertEquals(Arrays.asList("KESEHATAN | HEALING FOR MY MOTHER | My mother is in hospital after surgery",
                "EKONOMI | A NEW JOB | Pray that i find work soon"), StandIn.rows(list));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        sys_prayer_list_detail detail = StandIn.next(activity, sys_prayer_list_detail.class);
        // The text of the whole content view is searched. The double space after "Requested by" is
        // part of what the screen shows.
        assertTrue(StandIn.text(detail.findViewById(android.R.id.content))
                .contains("HEALING FOR MY MOTHER | My mother is in hospital after surgery | Requested by  | YOHANES WIJAYA"));

        detail.sdld_ll_share.performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text keeps the upper-cased title, names the requester after "By" and ends
        // that block with a blank line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("HEALING FOR MY MOTHER\nMy mother is in hospital after surgery\nBy YOHANES WIJAYA\n\n"));

        detail.sdld_ll_speaker.performClick();
        // The spoken text lower-cases the title and the description but keeps the requester's name
        // as shown.
        assertEquals("healing for my mother\nmy mother is in hospital after surgery\nBy YOHANES WIJAYA",
                shadowOf(detail.textToSpeech).getLastSpokenText());
    }

    @Test
    public void anAdminSeesEveryonesPrayerRequests() throws Exception {
        StandIn.admin();
        sys_prayer_list activity = Robolectric.buildActivity(sys_prayer_list.class).setup().get();
        // An admin gets 3 rows, where the member in the test above gets 2.
        assertEquals(3, list(activity).getCount());
    }

    @Test
    public void aMemberAddsAPrayerRequestWithAPicture() throws Exception {
        StandIn.member();
        sys_prayer_list_add add = newRequest();

        add.spla_et_title.setText("exams next week");
        add.spla_et_description.setText("pray that my son keeps calm");
        // Category option 3 shows in the list as KELUARGA; privacy option 2 is stored as Public.
        choose(add.spla_ll_choose_category, 3);
        choose(add.spla_ll_choose_privacy, 2);
        // With this switch on, the stored requestor is the short form asserted below, not the full
        // name.
        add.spld_sw_initial.setChecked(true);

        add.spla_btn_choose_prayer.performClick();
        StandIn.pickPicture(add);

        add.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Saving succes!", ShadowToast.getTextOfLatestToast());
        sys_prayer_list after = StandIn.next(add, sys_prayer_list.class);
        // The new request becomes the third row of the member's list.
        assertEquals("KELUARGA | EXAMS NEXT WEEK | Pray that my son keeps calm", StandIn.rows(list(after)).get(2));
        // Index 3 is the new row, after the three stored requests.
        JSONObject row = Db.rows("prayer").get(3);
        assertEquals("Y. W. | Public | 2", row.getString("requestor") + " | " + row.getString("nameprivacy") + " | " + row.getString("id_member"));
        // The picture is served only after a while, so the test polls until it comes back as JPEG.
        StandIn.waitFor(() -> "image/jpeg".equals(StandIn.served(row.optString("picturelink"))));
    }

    @Test
    public void aFailedSaveKeepsTheFormOpen() throws Exception {
        StandIn.member();
        sys_prayer_list_add add = newRequest();
        add.spla_et_title.setText("exams next week");
        add.spla_et_description.setText("pray that my son keeps calm");

        StandIn.unreachable();
        add.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Saving failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertFalse(add.isFinishing());
        // The typed text survives the failure, so the form can be sent again without retyping.
        assertEquals("exams next week", add.spla_et_title.getText().toString());
    }

    /** Opens the add form from the list's New button. */
    private static sys_prayer_list_add newRequest() {
        sys_prayer_list activity = Robolectric.buildActivity(sys_prayer_list.class).setup().get();
        activity.spl_bt_new.performClick();
        return StandIn.next(activity, sys_prayer_list_add.class);
    }

    /** Picks the item of a single-choice dialog the row opens, then OK. */
    private static void choose(android.view.View row, int item) {
        row.performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The item is chosen by its position alone, with no row view passed.
        dialog.getListView().performItemClick(null, item, item);
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
    }
}
