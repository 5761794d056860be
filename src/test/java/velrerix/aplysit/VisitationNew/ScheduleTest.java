/*
 * Checks the member's schedule list and a schedule's detail screen: which schedules are listed,
 * the detail text, the share intent and the speaker button. It then checks a session without a
 * member id and a lost connection. Each row shows title, note, date with time, and the member who
 * posted it.
 */
package velrerix.aplysit.VisitationNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Test
    public void listsTheMembersSchedulesAndOpensOneToShareAndHear() throws Exception {
        StandIn.member();
        sys_vis_schedule_list list = Robolectric.buildActivity(sys_vis_schedule_list.class).setup().get();
        ListView rows = list.findViewById(R.id.ord_listview);
        // the admin's visit to ruth neither is the member's nor invites him
        assertEquals(Arrays.asList(
                "COMFORT THE SIMON FAMILY | Bring the prayer team | 2026-11-14 16:00 | MARIA SANTOSO",
                "HOME PRAYER FOR NEW MEMBERS | Meet at the church first | 2026-11-28 19:00 | YOHANES WIJAYA"),
                StandIn.rows(rows));

        rows.performItemClick(null, 0, 0);
        // Row 0 was posted by MARIA SANTOSO, so the detail shows her name and not the session
        // member's.
        sys_vis_schedule_list_detail detail = StandIn.next(list, sys_vis_schedule_list_detail.class);
        assertEquals("COMFORT THE SIMON FAMILY", StandIn.text(detail.findViewById(R.id.sdld_tv_title)));
        assertEquals("MARIA SANTOSO", StandIn.text(detail.findViewById(R.id.sdld_tv_namemember)));
        assertEquals("Posted on 2026-11-14 16:00", StandIn.text(detail.findViewById(R.id.sdld_tv_date)));

        detail.findViewById(R.id.sdld_ll_share).performClick();
        // Share starts an ACTION_SEND intent whose text begins with date and time, a blank line,
        // the lower-cased title, the note and another blank line.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("2026-11-14 16:00\n\ncomfort the simon family\nbring the prayer team\n\n"));

        detail.findViewById(R.id.sdld_ll_speaker).performClick();
        // The speaker button reads the note aloud through the activity's textToSpeech.
        assertEquals("Bring the prayer team", shadowOf(detail.textToSpeech).getLastSpokenText());

        // a session without a member id still opens a schedule; a lost connection lists none
        RuntimeEnvironment.getApplication().getSharedPreferences("session_login", Context.MODE_PRIVATE).edit().remove("id_member").commit();
        // The detail is rebuilt from the same intent after id_member is removed and still shows
        // the title.
        detail = Robolectric.buildActivity(sys_vis_schedule_list_detail.class, detail.getIntent()).setup().get();
        assertEquals("COMFORT THE SIMON FAMILY", StandIn.text(detail.findViewById(R.id.sdld_tv_title)));
        StandIn.unreachable();
        list = Robolectric.buildActivity(sys_vis_schedule_list.class).setup().get();
        assertEquals(0, StandIn.rows(list.ord_listview).size());
    }
}
