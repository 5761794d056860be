/*
 * Covers the news screens. sys_news_list shows items newest first, and a tap opens
 * sys_news_list_detail. The detail shares, speaks, downloads an attachment and opens
 * sys_news_list_detail_comment_list. The New button leads to sys_news_list_add, which saves and
 * returns to the list. The helpers reach each screen as the app does, by tapping and then building
 * the started activity, so Intent extras pass through unchanged. Server failures come from
 * StandIn.unreachable, called just before the step that should fail.
 */
package velrerix.aplysit.News;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void browsesReadsSharesAndListensToNews() throws Exception {
        StandIn.member();
        sys_news_list list = Robolectric.buildActivity(sys_news_list.class).setup().get();
        // List rows shorten long content and end it with "...", as the second row shows.
        assertEquals(Arrays.asList(
                "YOUTH RETREAT | Registration for the youth retreat in lembang is open until the end of the month | 2026-10-11",
                "CHURCH ANNIVERSARY SERVICE | Join us on sunday for the anniversary service of our congregation, followed by a shared ... | 2026-10-04"),
                StandIn.rows(list.ord_listview));

        // Position 1 is the older item, the one with two comments.
        sys_news_list_detail detail = StandIn.next(tap(list, list.ord_listview, 1), sys_news_list_detail.class);
        // Title, date and comment count are joined so that one assertion covers the header.
        assertEquals("CHURCH ANNIVERSARY SERVICE | 2026-10-04 | 2", detail.snld_tv_title.getText() + " | " + detail.sp_tv_date.getText() + " | " + detail.snld_tv_total_comment.getText());
        assertTrue(detail.snld_tv_content.getText().toString().startsWith("Join us on sunday"));
        StandIn.waitFor(() -> detail.img.getDrawable() != null);

        detail.snld_ll_share.performClick();
        String text = shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the date, then the title and the content in lower case, separated by
        // blank lines.
        assertTrue(text.startsWith("2026-10-04\n\nchurch anniversary service\n\njoin us on sunday"));

        ShadowTextToSpeech.addLanguageAvailability(new Locale("id", "ID"));
        // onInit is called by hand with SUCCESS after the id-ID locale is made available. The
        // speaker then becomes enabled and speaks the same text that was shared.
        detail.onInit(TextToSpeech.SUCCESS);
        assertTrue(detail.snld_ll_speaker.isEnabled());
        detail.snld_ll_speaker.performClick();
        assertEquals(text, shadowOf(detail.textToSpeech).getLastSpokenText());
    }

    @Test
    public void downloadsTheAttachmentIntoTheAppsFiles() throws Exception {
        StandIn.member();
        sys_news_list_detail detail = openNews(0);
        detail.snld_btn_download_pdf.performClick();

        // The attachment is written to the app's files directory as pdf.pdf. The download
        // completes later, so the test polls for the Saved toast naming that path.
        File file = new File(detail.getFilesDir(), "pdf.pdf");
        StandIn.waitFor(() -> ("Saved to " + file.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must equal the bytes served at the detail's URL.
        assertArrayEquals(new URL(detail.URL).openStream().readAllBytes(), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void postsACommentAndTheDetailShowsTheNewCount() throws Exception {
        StandIn.member();
        sys_news_list_detail detail = openNews(1);
        detail.snld_ll_comment.performClick();
        sys_news_list_detail_comment_list comments = StandIn.next(detail, sys_news_list_detail_comment_list.class);
        assertEquals(Arrays.asList("MARIA SANTOSO | See you there | 2026-10-05 09:30:00",
                "YOHANES WIJAYA | We will come with the whole family | 2026-10-05 08:10:00"), StandIn.rows(comments.ord_listview));

        comments.sdldcl_et_comment.setText("Count me in");
        comments.sdldcl_ll_submit.performClick();
        // The post is handled on the main looper, so the looper is drained before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = StandIn.rows(comments.ord_listview);
        assertEquals(3, rows.size());
        // The new comment is listed first, under the signed-in member's name.
        assertTrue(rows.get(0).startsWith("YOHANES WIJAYA | Count me in | "));

        comments.onBackPressed();
        // Going back starts the detail again, which reads the count afresh and now shows 3.
        assertEquals("3", StandIn.next(comments, sys_news_list_detail.class).snld_tv_total_comment.getText().toString());
    }

    @Test
    public void refusesAnEmptyCommentAndARepeatOfTheLatest() throws Exception {
        StandIn.member();
        sys_news_list_detail detail = openNews(1);
        detail.snld_ll_comment.performClick();
        sys_news_list_detail_comment_list comments = StandIn.next(detail, sys_news_list_detail_comment_list.class);

        comments.sdldcl_ll_submit.performClick();
        // An empty comment puts an error on the text field.
        assertEquals("Coment can't empty, Please write here!", comments.sdldcl_et_comment.getError().toString());

        comments.sdldcl_et_comment.setText("SEE YOU THERE");
        // The text differs from the latest comment only in case, yet it is refused, and the table
        // keeps its 2 rows.
        comments.sdldcl_ll_submit.performClick();
        assertEquals("Can't enter the same message", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Db.rows("news_comment").size());
    }

    @Test
    public void aCommentThatCannotBeSentKeepsTheListAndTheText() throws Exception {
        StandIn.member();
        sys_news_list_detail detail = openNews(1);
        detail.snld_ll_comment.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The same Intent is reused to build fresh comment screens. This first one loads its rows
        // before the server goes away, so its 2 rows survive the failed send.
        sys_news_list_detail_comment_list comments = Robolectric.buildActivity(sys_news_list_detail_comment_list.class, open).setup().get();
        StandIn.unreachable();
        assertEquals(2, sendFails(comments).size());

        // The list failed to load, then no connection at all.
        sendFails(Robolectric.buildActivity(sys_news_list_detail_comment_list.class, open).setup().get());
        // With no active network at all, the send is refused with its own toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        comments = Robolectric.buildActivity(sys_news_list_detail_comment_list.class, open).setup().get();
        comments.sdldcl_et_comment.setText("Count me in");
        comments.sdldcl_ll_submit.performClick();
        assertEquals("No connection, please turn on your mobile data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsNewsWithAPictureFromTheGallery() throws Exception {
        StandIn.member();
        sys_news_list_add add = newsForm("Choir practice", "practice moves to thursday evening", 20);
        add.slda_btn_select_image.performClick();
        StandIn.pickPicture(add);
        sys_news_list list = save(add);

        assertEquals("CHOIR PRACTICE | Practice moves to thursday evening | 2026-11-20", StandIn.rows(list.ord_listview).get(0));
        // Index 2 is the new row, after the two stored items. Its picture is served only after a
        // while, so the test polls until it comes back as JPEG.
        String picture = Db.rows("news").get(2).getString("photonews");
        StandIn.waitFor(() -> "image/jpeg".equals(StandIn.served(picture)));
    }

    @Test
    public void addsNewsWithoutAPicture() throws Exception {
        StandIn.member();
        sys_news_list list = save(newsForm("Choir practice", "practice moves to thursday evening", 21));

        assertEquals("CHOIR PRACTICE | Practice moves to thursday evening | 2026-11-21", StandIn.rows(list.ord_listview).get(0));
        // Without a picked picture, the stored link still serves an image, a PNG.
        assertEquals("image/png", StandIn.served(Db.rows("news").get(2).getString("photonews")));
    }

    @Test
    public void aFailedSaveKeepsTheForm() throws Exception {
        StandIn.member();
        sys_news_list_add add = newsForm("Choir practice", "practice moves to thursday evening", 22);
        StandIn.unreachable();
        add.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        // The confirm dialog is answered first, as in a successful save; the failure toast follows
        // and the form stays open.
        assertEquals("Saving failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** Sends a comment that fails: the text stays typed; returns the rows still shown. */
    private static List<String> sendFails(sys_news_list_detail_comment_list comments) {
        comments.sdldcl_et_comment.setText("Count me in");
        comments.sdldcl_ll_submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Toast and field text are joined, so one check proves that the failure was reported and
        // that the typed text was kept.
        assertEquals("Failed! | Count me in", ShadowToast.getTextOfLatestToast() + " | " + comments.sdldcl_et_comment.getText());
        return StandIn.rows(comments.ord_listview);
    }

    private static sys_news_list_add newsForm(String title, String content, int day) {
        sys_news_list list = Robolectric.buildActivity(sys_news_list.class).setup().get();
        list.sdl_bt_new.performClick();
        sys_news_list_add add = StandIn.next(list, sys_news_list_add.class);
        add.snla_et_title.setText(title);
        add.snla_et_content.setText(content);
        add.snla_ll_choose_date.performClick();
        // Month 11 goes through unchanged: the list later shows 11 as the month of the saved date.
        StandIn.pickDate(2026, 11, day);
        return add;
    }

    private static sys_news_list save(sys_news_list_add add) {
        add.spla_ll_submit.performClick();
        // Submitting asks for confirmation, so OK must be pressed before the toast and the return
        // to the list.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Save succes", ShadowToast.getTextOfLatestToast());
        return StandIn.next(add, sys_news_list.class);
    }

    private static sys_news_list_detail openNews(int position) {
        sys_news_list list = Robolectric.buildActivity(sys_news_list.class).setup().get();
        // Builds a new list each time, so callers never share list state.
        return StandIn.next(tap(list, list.ord_listview, position), sys_news_list_detail.class);
    }

    private static Activity tap(Activity activity, ListView list, int position) {
        // Passes the adapter's own row view, and returns the activity so the call chains into
        // StandIn.next.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return activity;
    }
}
