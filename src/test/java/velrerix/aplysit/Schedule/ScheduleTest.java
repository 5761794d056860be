/*
 * Checks the duty rows a logged-in member sees: StandIn.member() resets the server tables and
 * stores the member's session, then the schedule list activity is built and each row is read as
 * its visible texts joined with " | ".
 */
package velrerix.aplysit.Schedule;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Test
    public void listsTheMembersDuties() throws Exception {
        StandIn.member();
        sys_schedule_list activity = Robolectric.buildActivity(sys_schedule_list.class).setup().get();

        // assertEquals on lists also compares order, so the 06 Dec duty must be drawn before the
        // 24 Dec one.
        assertEquals(Arrays.asList("Sun | 06 | Dec | SW-01 | usher | main hall | 07:30 10:00 | Team : TEAM A | welcome guests at the main door",
                        "Thu | 24 | Dec | CE-24 | usher | main hall | 17:00 20:00 | Team : TEAM B | hand out candles"),
                StandIn.rows((ListView) activity.findViewById(R.id.ord_listview)));
    }
}
