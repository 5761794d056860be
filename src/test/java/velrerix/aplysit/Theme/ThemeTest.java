/*
 * Drives the theme screens as the logged-in member: the theme list, a theme's detail with its
 * share and video actions, and the comment list where a comment is posted. Each test starts from
 * StandIn.member(), which resets the server tables. Screens are reached only by taps, and each
 * screen is built from the intent the tap started, through StandIn.next. The private helpers
 * detail and comments give the path from the list to a row's detail and then to its comments.
 */
package velrerix.aplysit.Theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Test
    public void browsesThemesAndShares() throws Exception {
        StandIn.member();
        sys_theme_list list = Robolectric.buildActivity(sys_theme_list.class).setup().get();
        // rows draws each row through the adapter, so these texts are what the row views show,
        // with hidden views left out.
        List<String> rows = StandIn.rows(list.ord_listview);
        assertEquals(2, rows.size());
        assertEquals("Sunday | 29 | Nov | LIVING IN LOVE | Love is patient and kind | 1 Corinthians 13:4-7 | FIRST WEEK OF ADVENT"
                + " | 08:00 - 10:00 | Morning and evening service | Comment 2", rows.get(0));

        sys_theme_list_detail detail = detail(list, 0);
        // The detail's date is read from the hint of stld_tv_date, not its text, and is written
        // out in full. The list row splits the same date into Sunday, 29, Nov.
        assertEquals("Sunday, 29 November 2026 | LIVING IN LOVE | 2", detail.stld_tv_date.getHint() + " | "
                + detail.stld_tv_nametheme.getText() + " | " + detail.stld_tv_commenttotal.getText());
        detail.sdld_ll_share.performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        // The started intent itself has ACTION_SEND, so the share is not wrapped in a chooser
        // intent.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the start of EXTRA_TEXT is fixed: the title is lowercased, and the verse, the
        // subtitle and the last line are uppercased.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "29 November 2026\n\nliving in love\n1 CORINTHIANS 13:4-7\nLOVE IS PATIENT AND KIND\nFIRST WEEK OF ADVENT\n\n"));
    }

    @Test
    public void postsACommentAndTheCountFollows() throws Exception {
        StandIn.member();
        sys_theme_list_detail_comment_list comments = comments();
        assertEquals("maria santoso | Amen. | 2026-11-29 13:20", StandIn.rows(comments.ord_listview).get(0));

        comments.sdldcl_et_comment.setText("See you on Sunday.");
        comments.sdldcl_ll_submit.performClick();
        // The answer to the post is delivered on the main looper, so idle() is needed before the
        // list shows the new row.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = StandIn.rows(comments.ord_listview);
        assertEquals(3, rows.size());
        // The new comment is row 0, above the two loaded ones, and it carries the logged-in
        // member's name.
        assertTrue(rows.get(0).startsWith("yohanes wijaya | See you on Sunday. | "));
        // Three stored rows show that the comment was written to the table, not only added to the
        // adapter.
        assertEquals(3, Db.rows("themecomment").size());

        // Back starts the detail activity with a new intent. Its total reads 3, one more than the
        // 2 shown before posting.
        comments.onBackPressed();
        assertEquals("3", StandIn.next(comments, sys_theme_list_detail.class).stld_tv_commenttotal.getText().toString());
    }

    @Test
    public void aFailedOrOfflineCommentKeepsTheScreen() throws Exception {
        StandIn.member();
        sys_theme_list_detail_comment_list comments = comments();
        StandIn.unreachable();
        comments.sdldcl_et_comment.setText("See you on Sunday.");
        comments.sdldcl_ll_submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure gives this toast, and the two rows loaded earlier stay in the list.
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, StandIn.rows(comments.ord_listview).size());

        Intent intent = comments.getIntent();
        // Building the screen again with the same intent while unreachable gives an empty list, so
        // a failed load shows no rows.
        assertEquals(0, StandIn.rows(Robolectric.buildActivity(sys_theme_list_detail_comment_list.class, intent).setup().get().ord_listview).size());

        // With no active network, the check comes before any request: the toast shows right on the
        // click, without idling the looper.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        comments = Robolectric.buildActivity(sys_theme_list_detail_comment_list.class, intent).setup().get();
        comments.sdldcl_et_comment.setText("See you on Sunday.");
        // reset drops the earlier "Failed!" toast, so the assertion can only match a toast from
        // this click.
        ShadowToast.reset();
        comments.sdldcl_ll_submit.performClick();
        assertEquals("No connection, please turn on your mobile data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchesTheThemesVideo() throws Exception {
        StandIn.member();
        sys_theme_list_detail detail = detail(Robolectric.buildActivity(sys_theme_list.class).setup().get(), 0);
        // A null color filter means row 0's video icon is drawn undimmed.
        assertNull(detail.stld_iv_video.getColorFilter());
        detail.sdld_ll_video.performClick();
        sys_theme_list_detail_video video = StandIn.next(detail, sys_theme_list_detail_video.class);
        assertEquals("LIVING IN LOVE", StandIn.text(video.findViewById(velrerix.aplysit.R.id.toolbar)));
        // The web view loads the embed address of the theme's video.
        assertEquals("https://www.youtube.com/embed/k5Jd8sLq2Wz", shadowOf(video.stldv_wv_video).getLastLoadedUrl());
    }

    @Test
    public void aThemeWithoutVideoDimsItsIcon() throws Exception {
        StandIn.member();
        sys_theme_list_detail detail = detail(Robolectric.buildActivity(sys_theme_list.class).setup().get(), 1);
        // Row 1 has no video, so its icon gets a color filter and a tap only toasts.
        assertNotNull(detail.stld_iv_video.getColorFilter());
        detail.sdld_ll_video.performClick();
        assertEquals("There are no videos for this theme.", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null, so the tap started no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Opens row 0's detail, taps its comment action and builds the comment screen from the intent
     * that tap started.
     */
    private static sys_theme_list_detail_comment_list comments() {
        sys_theme_list_detail detail = detail(Robolectric.buildActivity(sys_theme_list.class).setup().get(), 0);
        detail.sdld_ll_comment.performClick();
        return StandIn.next(detail, sys_theme_list_detail_comment_list.class);
    }

    private static sys_theme_list_detail detail(sys_theme_list list, int row) {
        // The item is clicked with no row view, and with position and id both equal to row, so the
        // list's item click listener must work without a view.
        list.ord_listview.performItemClick(null, row, row);
        return StandIn.next(list, sys_theme_list_detail.class);
    }
}
