/*
 * Reads devotionals as a member: the list with its pictures, a detail screen, text-to-speech and
 * sharing. It also checks that only an admin sees New and Edit. The LIGHT and BREAD constants and
 * the detail helper are also used by DevotionalEditTest. Each detail is opened by clicking a row
 * of a freshly built list.
 */
package velrerix.aplysit.Devotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

/** The devotional jobs that read: the list, a devotional, listening and sharing; and who may write. */
@RunWith(RobolectricTestRunner.class)
public class DevotionalTest {

    /**
     * Expected list rows. LIGHT is stored devotional 1 and sits at index 1; BREAD sits at index 0.
     * DevotionalEditTest edits and deletes LIGHT through these strings.
     */
    static final String LIGHT = "Sunday, 1 November 2026 | light in the morning | Psalm 5:3 | In the morning, Lord, you hear my voice.";
    static final String BREAD = "Monday, 2 November 2026 | bread for today | Matthew 6:11 | Give us today our daily bread.";

    @Test
    public void browsesTheStoredDevotionalsWithTheirPictures() throws Exception {
        StandIn.member();
        sys_devotional_list list = Robolectric.buildActivity(sys_devotional_list.class).setup().get();
        ListView rows = list.findViewById(R.id.ord_listview);

        assertEquals(Arrays.asList(BREAD, LIGHT), StandIn.rows(rows));
        // getView with no recycled view builds a new row, so this checks the adapter's own loading
        // of the picture.
        ImageView picture = rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_devotional);
        // The picture arrives asynchronously, so the test polls until the row's ImageView has a
        // drawable.
        StandIn.waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void aRowOpensTheDevotionalsDetail() throws Exception {
        StandIn.member();
        sys_devotional_list_detail detail = detail(1);

        // The detail shows the title in upper case while the list keeps it as stored. The comment
        // count 2 comes from the two seeded comments.
        assertEquals("Devotional | Sunday, 1 November 2026 | LIGHT IN THE MORNING | Psalm 5:3 | In the morning, Lord, you hear my voice."
                        + " | Begin the day by bringing every worry before God. | Pray before you plan. | Author:  | Pastor Daniel"
                        + " | Listen | Comments  | 2 | Share",
                StandIn.text(detail.findViewById(android.R.id.content)));
    }

    @Test
    public void theSpeakerReadsTheDevotionalAndASecondTapStopsIt() throws Exception {
        StandIn.member();
        // Indonesian is registered as available before the screen exists, and with it the speaker
        // button is enabled.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("id", "ID"));
        sys_devotional_list_detail detail = detail(1);
        // Idling lets the text-to-speech initialisation callback run before the button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech tts = Shadow.extract(detail.textToSpeech);
        View speaker = detail.findViewById(R.id.sdld_ll_speaker);
        assertTrue(speaker.isEnabled());

        speaker.performClick();
        // The spoken text joins title, verse reference, body, author and closing line with
        // newlines and ends with "God bless you."; the verse text itself is not read. QUEUE_FLUSH
        // replaces anything still being spoken.
        assertEquals("LIGHT IN THE MORNING\nPsalm 5:3\nBegin the day by bringing every worry before God.\nPastor Daniel\nPray before you plan..\nGod bless you.",
                tts.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
        // A second tap on the same button stops the speech rather than starting it again.
        speaker.performClick();
        assertTrue(tts.isStopped());
    }

    @Test
    public void shareSendsTheDevotionalAsText() throws Exception {
        StandIn.member();
        sys_devotional_list_detail detail = detail(1);

        detail.findViewById(R.id.sdld_ll_share).performClick();
        // Share starts an ACTION_SEND intent directly. Its text begins with the date, a blank line
        // and the title in its stored lower case.
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Sunday, 1 November 2026\n\nlight in the morning\n\nPsalm 5:3\nBegin the day by bringing every worry before God.\n\n"));
    }

    @Test
    public void onlyAnAdminSeesNewAndEdit() throws Exception {
        StandIn.member();
        sys_devotional_list list = Robolectric.buildActivity(sys_devotional_list.class).setup().get();
        // As a member, both New on the list and Edit on a detail are GONE.
        assertEquals(View.GONE, list.findViewById(R.id.sdl_bt_new).getVisibility());
        assertEquals(View.GONE, detail(0).findViewById(R.id.sdld_bt_edit).getVisibility());

        StandIn.admin();
        // A new list is built so that the admin session applies to the screens opened from it.
        list = Robolectric.buildActivity(sys_devotional_list.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.sdl_bt_new).getVisibility());
        assertEquals(View.VISIBLE, detail(0).findViewById(R.id.sdld_bt_edit).getVisibility());
    }

    static sys_devotional_list_detail detail(int row) {
        sys_devotional_list list = Robolectric.buildActivity(sys_devotional_list.class).setup().get();
        ListView rows = list.findViewById(R.id.ord_listview);
        // Each call builds its own list. The click passes a newly made row view, with the row
        // index as both position and id.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        return StandIn.next(list, sys_devotional_list_detail.class);
    }
}
