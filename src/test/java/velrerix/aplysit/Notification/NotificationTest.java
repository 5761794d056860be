/*
 * Checks that sys_notification_list shows the user's notifications newest first. A tapped row
 * opens sys_notification_list_detail, whose share button sends plain text and whose speaker reads
 * aloud.
 */
package velrerix.aplysit.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void listsTheUsersNotificationsAndOpensOneToShareAndHear() throws Exception {
        StandIn.admin();
        sys_notification_list list = Robolectric.buildActivity(sys_notification_list.class).setup().get();
        ListView rows = list.findViewById(R.id.ord_listview);
        assertEquals(Arrays.asList("Devotional | 2026-12-15 | 3", "Event | 2026-12-10 | 1"), StandIn.rows(rows));

        // Position 1 is the older notification, and the detail shows its category and date.
        rows.performItemClick(null, 1, 1);
        sys_notification_list_detail detail = StandIn.next(list, sys_notification_list_detail.class);
        assertEquals("Event", StandIn.text(detail.findViewById(R.id.snld_tv_category)));
        assertEquals("2026-12-10", StandIn.text(detail.findViewById(R.id.snld_tv_date)));

        detail.findViewById(R.id.sdld_ll_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text starts with the category and the date on separate lines, then a blank
        // line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Event\n2026-12-10\n\n"));

        detail.findViewById(R.id.sdld_ll_speaker).performClick();
        TextToSpeech tts = detail.textToSpeech;
        // Only the date is spoken, not the category.
        assertEquals("2026-12-10", shadowOf(tts).getLastSpokenText());
    }
}
