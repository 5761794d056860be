/*
 * Robolectric tests of the help-request screens: the list, the detail with its text-to-speech
 * button, the comment list, and the add screen used for creating, editing and deleting. A member's
 * list holds only that member's requests and an admin's holds all of them, newest first in both.
 * The helpers chain the screens: tap returns the list so StandIn.next can find the detail it
 * started, editFirst goes from list to detail to edit, and save and confirm end on the list screen
 * the add screen opens. Rows in the Db help table are read or changed directly to check or set up
 * what the server holds.
 */
package velrerix.aplysit.Help;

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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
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
public class HelpTest {

    @Test
    public void aMemberBrowsesOwnRequestsAndListensToOne() throws Exception {
        StandIn.member();
        sys_help_list list = Robolectric.buildActivity(sys_help_list.class).setup().get();
        // The member sees only their own two requests, newest first; the admin test below expects
        // a third request by another member in the middle.
        assertEquals(Arrays.asList("MOVING HOUSE | YOHANES WIJAYA | 2026-10-08 16:30",
                "RIDE TO THE HOSPITAL | YOHANES WIJAYA | 2026-10-06 10:00"), StandIn.rows(list.ord_listview));

        sys_help_list_detail detail = StandIn.next(tap(list, 1), sys_help_list_detail.class);
        // The last field is the comment count, read from the same detail views that the comment
        // test checks after posting.
        assertEquals("RIDE TO THE HOSPITAL | YOHANES WIJAYA | Posted on 2026-10-06 10:00 | I need a ride to the hospital for a check-up on monday morning | 2",
                detail.shld_tv_title.getText() + " | " + detail.shld_tv_namemember.getText() + " | " + detail.shld_tv_date.getText()
                        + " | " + detail.shld_tv_description.getText() + " | " + detail.shld_tv_total_comment.getText());

        // An available Indonesian locale is registered before onInit is called directly with
        // SUCCESS; the speaker button is expected to be enabled only after that.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("id", "ID"));
        detail.onInit(TextToSpeech.SUCCESS);
        assertTrue(detail.sdld_ll_speaker.isEnabled());
        detail.sdld_ll_speaker.performClick();
        // The speaker reads the description only, not the title.
        assertEquals("I need a ride to the hospital for a check-up on monday morning", shadowOf(detail.textToSpeech).getLastSpokenText());
    }

    @Test
    public void anAdminSeesEveryonesRequests() throws Exception {
        StandIn.admin();
        sys_help_list list = Robolectric.buildActivity(sys_help_list.class).setup().get();
        assertEquals(Arrays.asList("MOVING HOUSE | YOHANES WIJAYA | 2026-10-08 16:30", "CHAIRS FOR THE HALL | MARIA SANTOSO | 2026-10-07 12:00",
                "RIDE TO THE HOSPITAL | YOHANES WIJAYA | 2026-10-06 10:00"), StandIn.rows(list.ord_listview));
    }

    @Test
    public void postsACommentAndTheDetailShowsTheNewCount() throws Exception {
        StandIn.member();
        sys_help_list list = Robolectric.buildActivity(sys_help_list.class).setup().get();
        sys_help_list_detail detail = StandIn.next(tap(list, 1), sys_help_list_detail.class);
        detail.sdld_ll_comment.performClick();
        sys_help_list_comment_list comments = StandIn.next(detail, sys_help_list_comment_list.class);
        // Comments are listed newest first.
        assertEquals(Arrays.asList("YOHANES WIJAYA | Thank you, eight is fine | 2026-10-06 11:20:00",
                "MARIA SANTOSO | I can drive you at eight | 2026-10-06 11:00:00"), StandIn.rows(comments.ord_listview));

        comments.sdldcl_et_comment.setText("See you at the gate");
        comments.sdldcl_ll_submit.performClick();
        // Idling the main looper runs the work that the submit posted, so the list is refreshed
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = StandIn.rows(comments.ord_listview);
        assertEquals(3, rows.size());
        // The new comment goes to the top; its timestamp is the send time and cannot be known
        // here, so only the prefix is checked.
        assertTrue(rows.get(0).startsWith("YOHANES WIJAYA | See you at the gate | "));

        comments.onBackPressed();
        // Going back must open a detail whose count includes the new comment, 2 becoming 3.
        assertEquals("3", StandIn.next(comments, sys_help_list_detail.class).shld_tv_total_comment.getText().toString());
    }

    @Test
    public void addsARequestWithAPicture() throws Exception {
        StandIn.member();
        sys_help_list list = Robolectric.buildActivity(sys_help_list.class).setup().get();
        list.spl_bt_new.performClick();
        sys_help_list_add add = StandIn.next(list, sys_help_list_add.class);
        add.shla_et_title.setText("roof repair");
        add.shla_et_desc.setText("the roof leaks over the kitchen");
        add.shla_btn_add.performClick();
        StandIn.pickPicture(add);
        list = save(add, "Help request saved");

        assertTrue(StandIn.rows(list.ord_listview).get(0).startsWith("ROOF REPAIR | YOHANES WIJAYA | "));
        // Three requests are stored, so the new one is expected to get id 4.
        String picture = Db.find("help", "id_help", "4").getString("picturelink");
        // The picture upload finishes later, so the test polls until the stored link serves a
        // JPEG.
        StandIn.waitFor(() -> "image/jpeg".equals(StandIn.served(picture)));
    }

    @Test
    public void deletesARequest() throws Exception {
        StandIn.member();
        sys_help_list_add edit = editFirst();
        edit.sdla_btn_delete.performClick();
        sys_help_list list = confirm(edit, "Help request deleted");

        // Deleting the member's newest request leaves only their older one.
        assertEquals(Arrays.asList("RIDE TO THE HOSPITAL | YOHANES WIJAYA | 2026-10-06 10:00"), StandIn.rows(list.ord_listview));
    }

    @Test
    public void saveAfterDeclinedDeleteUpdates() throws Exception {
        StandIn.member();
        sys_help_list_add edit = editFirst();
        edit.sdla_btn_delete.performClick();
        // Declining the delete dialog keeps the edit screen open, so the later submit updates the
        // request.
        StandIn.answer(DialogInterface.BUTTON_NEGATIVE);
        edit.shla_et_title.setText("moving house on sunday");
        save(edit, "Help request updated");

        JSONObject help = Db.find("help", "id_help", "3");
        // The existing image name stays, because no new picture was picked.
        assertEquals("moving house on sunday | boxes.jpg", help.getString("title") + " | " + help.getString("image"));
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() throws Exception {
        StandIn.member();
        sys_help_list_add edit = editFirst();
        // The row is removed behind the open edit screen so that the server refuses the update.
        Db.delete("help", "id_help", "3");
        edit.spla_ll_submit.performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        // showedToast matches any toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("Help request not found"));
        // A refused save keeps the edit screen open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aCommentThatCannotBeSentKeepsTheListAndTheText() throws Exception {
        StandIn.member();
        sys_help_list list = Robolectric.buildActivity(sys_help_list.class).setup().get();
        sys_help_list_detail detail = StandIn.next(tap(list, 1), sys_help_list_detail.class);
        detail.sdld_ll_comment.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        sys_help_list_comment_list comments = Robolectric.buildActivity(sys_help_list_comment_list.class, open).setup().get();
        // The comment list loaded its two rows before the server became unreachable, and a failed
        // send must not clear them.
        StandIn.unreachable();
        assertEquals(2, sendFails(comments).size());

        // The list failed to load, then no connection at all.
        sendFails(Robolectric.buildActivity(sys_help_list_comment_list.class, open).setup().get());
        // Clearing the active network makes the screen refuse to send before trying, with a
        // different toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        comments = Robolectric.buildActivity(sys_help_list_comment_list.class, open).setup().get();
        comments.sdldcl_et_comment.setText("See you at the gate");
        comments.sdldcl_ll_submit.performClick();
        assertEquals("No connection, please turn on your mobile data", ShadowToast.getTextOfLatestToast());
    }

    /** Sends a comment that fails: the text stays typed; returns the rows still shown. */
    private static List<String> sendFails(sys_help_list_comment_list comments) {
        comments.sdldcl_et_comment.setText("See you at the gate");
        comments.sdldcl_ll_submit.performClick();
        // Runs the posted work so the failure toast appears before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed! | See you at the gate", ShadowToast.getTextOfLatestToast() + " | " + comments.sdldcl_et_comment.getText());
        return StandIn.rows(comments.ord_listview);
    }

    /** The edit screen of the first request in the list, reached through its detail. */
    private static sys_help_list_add editFirst() {
        sys_help_list list = Robolectric.buildActivity(sys_help_list.class).setup().get();
        sys_help_list_detail detail = StandIn.next(tap(list, 0), sys_help_list_detail.class);
        detail.sdld_btn_edit.performClick();
        return StandIn.next(detail, sys_help_list_add.class);
    }

    /**
     * Submits the add screen, then confirms and checks the result through confirm.
     */
    private static sys_help_list save(sys_help_list_add add, String toast) {
        add.spla_ll_submit.performClick();
        return confirm(add, toast);
    }

    /**
     * Answers the open dialog positively, checks the toast and returns the list screen that the
     * add screen starts afterwards.
     */
    private static sys_help_list confirm(sys_help_list_add add, String toast) {
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        return StandIn.next(add, sys_help_list.class);
    }

    /**
     * Clicks the row at position with the view the adapter builds for it; the list itself is
     * returned because it is the activity that starts the detail.
     */
    private static Activity tap(sys_help_list list, int position) {
        list.ord_listview.performItemClick(list.ord_listview.getAdapter().getView(position, null, list.ord_listview), position, position);
        return list;
    }
}
