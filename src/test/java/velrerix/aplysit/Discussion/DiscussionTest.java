/*
 * Drives the discussion screens as the member YOHANES WIJAYA, stored as member 2: browsing,
 * reading aloud, sharing, commenting, and adding, editing and deleting that member's own
 * discussions. Views are reached as fields of the activities, and outcomes are checked on screen
 * and in stubserver.Db. The detail, comments and edit helpers each start from a freshly built list
 * and follow the started activity with StandIn.next. chooseTopic taps a topic in the dialog and
 * then answers it with a chosen button.
 */
package velrerix.aplysit.Discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DiscussionTest {

    // the list shows the newest first: 0 bazaar (member 2, no comments), 1 futsal (member 2), 2 retreat (member 1)
    @Test
    public void browsesReadsAloudAndShares() throws Exception {
        StandIn.member();
        sys_discussion_list list = Robolectric.buildActivity(sys_discussion_list.class).setup().get();
        List<String> rows = StandIn.rows(list.ord_listview);
        // The row shows the title in upper case, the description, the time, and the poster after
        // "By ".
        assertEquals(3, rows.size());
        assertEquals("CHRISTMAS BAZAAR STANDS | The bazaar has room for ten stands, tell me what you would like to sell."
                + " | 2026-11-25 12:05 | By  | YOHANES WIJAYA", rows.get(0));

        // Row 2 is the retreat, posted by MARIA SANTOSO, with 2 comments.
        sys_discussion_list_detail detail = detail(list, 2);
        assertEquals("YOUTH RETREAT IN JANUARY | MARIA SANTOSO | Posted on 2026-11-20 09:15 | 2", detail.sdld_tv_title.getText()
                + " | " + detail.sdld_tv_namemember.getText() + " | " + detail.sdld_tv_date.getText() + " | " + detail.sdld_tv_total_comment.getText());

        detail.sdld_ll_speaker.performClick();
        // The speaker reads the description exactly as the detail shows it.
        assertEquals(detail.sdld_tv_description.getText().toString(), shadowOf(detail.textToSpeech).getLastSpokenText());
        assertTrue(detail.sdld_tv_description.getText().toString().startsWith("Who will join the youth retreat"));

        detail.sdld_ll_share.performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the date, a blank line, then the title and description in lower case,
        // even though the description is shown starting with "Who".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("2026-11-20 09:15\n\nyouth retreat in january\nwho will join"));

        StandIn.unreachable(); // a failed load shows an empty list
        assertEquals(0, StandIn.rows(Robolectric.buildActivity(sys_discussion_list.class).setup().get().ord_listview).size());
    }

    @Test
    public void postsACommentAndTheCountFollows() throws Exception {
        StandIn.member();
        sys_discussion_list_detail_comment_list comments = comments(2);
        // The retreat's comments come newest first, so the latest one, from MARIA SANTOSO, is at
        // index 0.
        assertEquals("MARIA SANTOSO | Thank you, noted. | 2026-11-20 11:30", StandIn.rows(comments.ord_listview).get(0));

        comments.sdldcl_et_comment.setText("I will bring a guitar.");
        comments.sdldcl_ll_submit.performClick();
        // The save's answer is posted to the main looper, so it is idled before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = StandIn.rows(comments.ord_listview);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).startsWith("YOHANES WIJAYA | I will bring a guitar. | "));

        comments.onBackPressed();
        // Going back carries the new total, 3 instead of 2, to the detail screen.
        assertEquals("3", StandIn.next(comments, sys_discussion_list_detail.class).sdld_tv_total_comment.getText().toString());
    }

    @Test
    public void refusesAnEmptyOrRepeatedComment() throws Exception {
        StandIn.member();
        sys_discussion_list_detail_comment_list comments = comments(2);
        comments.sdldcl_ll_submit.performClick();
        // An empty comment is reported as an error on the field. Its wording differs from the
        // devotional screen's ("Comment" rather than "Coment").
        assertEquals("Comment can't empty, Please write here!", comments.sdldcl_et_comment.getError().toString());

        // This repeats the latest comment with different letter case and is still refused.
        comments.sdldcl_et_comment.setText("thank you, NOTED.");
        comments.sdldcl_ll_submit.performClick();
        assertEquals("Can't enter the same message", ShadowToast.getTextOfLatestToast());
        // The count covers the whole table across all discussions, and it is unchanged by the
        // refused posts.
        assertEquals(3, Db.rows("discussioncomment").size());
    }

    @Test
    public void aFailedOrOfflineCommentKeepsTheScreen() throws Exception {
        StandIn.member();
        sys_discussion_list_detail_comment_list comments = comments(2);
        // With the server unreachable, posting shows "Failed!" and the list keeps its two rows.
        StandIn.unreachable();
        comments.sdldcl_et_comment.setText("I will bring a guitar.");
        comments.sdldcl_ll_submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, StandIn.rows(comments.ord_listview).size());

        Intent intent = comments.getIntent();
        // A comment screen rebuilt from the same intent while the server is unreachable loads no
        // rows at all.
        assertEquals(0, StandIn.rows(Robolectric.buildActivity(sys_discussion_list_detail_comment_list.class, intent).setup().get().ord_listview).size());

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        comments = Robolectric.buildActivity(sys_discussion_list_detail_comment_list.class, intent).setup().get();
        comments.sdldcl_et_comment.setText("I will bring a guitar.");
        // Earlier toasts are cleared so the one checked comes from this tap. The no-connection
        // toast is shown at once, without idling the looper.
        ShadowToast.reset();
        comments.sdldcl_ll_submit.performClick();
        assertEquals("No connection, please turn on your mobile data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startsADiscussionWithATopicAndAPicture() throws Exception {
        StandIn.member();
        sys_discussion_list list = Robolectric.buildActivity(sys_discussion_list.class).setup().get();
        list.sdl_bt_new.performClick();
        sys_discussion_list_add add = StandIn.next(list, sys_discussion_list_add.class);

        // Topic item 5 shows "Olahraga" and is stored as id_discussiontopic "6". The stored id is
        // the list position plus one, as item 0 ("Undefined") becomes "1" in the next test.
        chooseTopic(add, 5, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Olahraga", add.sdla_tv_topic.getText().toString());
        add.sdla_et_title.setText("saturday prayer walk");
        add.sdla_et_desc.setText("we walk around the block and pray for our neighbours.");
        add.slda_btn_select_image.performClick();
        StandIn.pickPicture(add);

        add.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        // The insert is confirmed with the positive button before its toast appears.
        assertEquals("Insert succes.", ShadowToast.getTextOfLatestToast());
        // In the list row the title is upper case and the description starts with a capital, "We
        // walk around" from "we walk around".
        assertTrue(StandIn.rows(StandIn.next(add, sys_discussion_list.class).ord_listview).get(0).startsWith("SATURDAY PRAYER WALK | We walk around"));

        JSONObject stored = Db.find("discussion", "title", "saturday prayer walk");
        assertEquals("6", stored.getString("id_discussiontopic"));
        // The poster is the signed-in member 2.
        assertEquals("2", stored.getString("id_member"));
        // The picked picture is served as JPEG from the discussion image folder under the stored
        // image name.
        assertEquals("image/jpeg", StandIn.served("http://media.example/upload/imagediscussion/" + stored.getString("image")));
    }

    @Test
    public void savesTheTopicThatIsShown() throws Exception {
        StandIn.member();
        sys_discussion_list_add edit = edit();
        // Picking item 6 and then cancelling leaves the shown topic as it was. The save then
        // stores id 6, the topic shown.
        chooseTopic(edit, 6, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Olahraga", edit.sdla_tv_topic.getText().toString());
        edit.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("6", Db.find("discussion", "id_discussion", "2").getString("id_discussiontopic"));

        edit = edit();
        chooseTopic(edit, 6, DialogInterface.BUTTON_NEGATIVE);
        // After a cancelled pick, item 0 confirmed shows "Undefined", and the save stores its id
        // "1".
        chooseTopic(edit, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Undefined", edit.sdla_tv_topic.getText().toString());
        edit.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", Db.find("discussion", "id_discussion", "2").getString("id_discussiontopic"));
    }

    @Test
    public void aRefusedSaveShowsFailed() throws Exception {
        StandIn.member();
        sys_discussion_list_add edit = edit();
        // Removing the row after the edit screen has loaded makes the update fail. The screen
        // stays open and starts no other activity.
        Db.delete("discussion", "id_discussion", "2");
        edit.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void editsAndDeletesOwnDiscussion() throws Exception {
        StandIn.member();
        sys_discussion_list_add edit = edit();
        assertEquals("futsal between commissions", edit.sdla_et_title.getText().toString());
        edit.sdla_et_title.setText("futsal on friday");
        // The title is changed before Delete is tried, so the Submit that follows shows that an
        // update still goes through.
        edit.sdla_bt_del.performClick();
        StandIn.answer(DialogInterface.BUTTON_NEGATIVE); // Delete, then No: Submit still updates
        edit.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Update succes.", ShadowToast.getTextOfLatestToast());
        assertEquals("futsal on friday", Db.find("discussion", "id_discussion", "2").getString("title"));
        // No new picture was chosen, so the stored image name stays "futsal.jpg".
        assertEquals("futsal.jpg", Db.find("discussion", "id_discussion", "2").getString("image"));

        edit = edit();
        edit.sdla_bt_del.performClick();
        // Confirming Delete removes discussion 2 and returns to a list with the other two rows.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete succes.", ShadowToast.getTextOfLatestToast());
        assertNull(Db.find("discussion", "id_discussion", "2"));
        assertEquals(2, StandIn.rows(StandIn.next(edit, sys_discussion_list.class).ord_listview).size());
    }

    // as the code decides: the poster sees Edit, and only once the discussion has comments
    @Test
    public void editShowsForThePosterOfACommentedDiscussion() throws Exception {
        StandIn.member();
        // Rows 0, 1 and 2 give INVISIBLE, VISIBLE and INVISIBLE. Row 0 is member 2's but has no
        // comments, and row 2 belongs to member 1.
        int[] expected = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE};
        for (int row = 0; row < 3; row++) {
            // Each row is opened from a new list, since clicking a row leaves that list for the
            // detail screen.
            sys_discussion_list list = Robolectric.buildActivity(sys_discussion_list.class).setup().get();
            assertEquals("row " + row, expected[row], detail(list, row).sdld_btn_edit.getVisibility());
        }
        // Without id_member in the "session_login" preferences, even the poster's commented
        // discussion hides Edit. commit() writes the change before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("session_login", Context.MODE_PRIVATE).edit().remove("id_member").commit();
        assertEquals(View.INVISIBLE, detail(Robolectric.buildActivity(sys_discussion_list.class).setup().get(), 1).sdld_btn_edit.getVisibility());
    }

    private static sys_discussion_list_detail detail(sys_discussion_list list, int row) {
        // The row is clicked with a null view, so the list's handler works from the position
        // alone.
        list.ord_listview.performItemClick(null, row, row);
        return StandIn.next(list, sys_discussion_list_detail.class);
    }

    private static sys_discussion_list_detail_comment_list comments(int row) {
        sys_discussion_list_detail detail = detail(Robolectric.buildActivity(sys_discussion_list.class).setup().get(), row);
        detail.sdld_ll_comment.performClick();
        return StandIn.next(detail, sys_discussion_list_detail_comment_list.class);
    }

    /** The futsal discussion of member 2, from its detail's Edit button. */
    private static sys_discussion_list_add edit() {
        // Row 1 is the futsal discussion.
        sys_discussion_list_detail detail = detail(Robolectric.buildActivity(sys_discussion_list.class).setup().get(), 1);
        detail.sdld_btn_edit.performClick();
        return StandIn.next(detail, sys_discussion_list_add.class);
    }

    private static void chooseTopic(sys_discussion_list_add add, int topic, int button) {
        add.sdld_ll_choose_topic.performClick();
        // The topic dialog is a support AlertDialog. Its list view is used to tap an item by
        // position before a button is chosen.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, topic, topic);
        StandIn.answer(button);
    }
}
