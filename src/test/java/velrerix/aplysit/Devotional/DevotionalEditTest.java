/*
 * Drives the devotional screens that change stored data, always by clicking through from the list
 * as a user would. StandIn.next takes the activity each click starts. Results are checked twice:
 * on screen, and in the stubserver.Db tables. The session comes first: StandIn.member() for
 * comment tests and StandIn.admin() for add, edit and delete, since only an admin sees New and
 * Edit. The post and submit helpers idle the main looper after tapping, so a save's answer has
 * reached the screen before anything is asserted.
 */
package velrerix.aplysit.Devotional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrerix.aplysit.Devotional.DevotionalTest.BREAD;
import static velrerix.aplysit.Devotional.DevotionalTest.LIGHT;
import static velrerix.aplysit.Devotional.DevotionalTest.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import velrerix.aplysit.R;
import velrerix.aplysit.StandIn;

/** The devotional jobs that write: comments, and an admin's add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class DevotionalEditTest {

    /**
     * Posts a comment twice, first with the server unreachable and then with it running again, and
     * checks the list, the field and the detail's counter after each.
     */
    @Test
    public void aPostedCommentJoinsTheListAndTheCount() throws Exception {
        StandIn.member();
        sys_devotional_list_detail_comment_list comments = comments(1);
        ListView rows = comments.findViewById(R.id.ord_listview);
        // The seeded comments of devotional 1 come newest first (08:30 before 07:10), so a new
        // post is expected at index 0.
        assertEquals(Arrays.asList("MARIA SANTOSO | Let us pray together | 2026-11-01 08:30", "YOHANES WIJAYA | Amen, thank you | 2026-11-01 07:10"),
                StandIn.rows(rows));

        // An unreachable server gives the "Saving failed" toast, which differs from the no-network
        // toast checked in a later test.
        StandIn.unreachable();
        post(comments, "A blessed morning");
        assertEquals("Saving failed, please try again", ShadowToast.getTextOfLatestToast());
        // The failed save leaves the typed text in the field, so a retry needs no retyping.
        assertEquals("A blessed morning", ((EditText) comments.findViewById(R.id.sdldcl_et_comment)).getText().toString());
        assertEquals(2, rows.getAdapter().getCount());

        // After StandIn.start() the same text is posted again and now succeeds.
        StandIn.start();
        post(comments, "A blessed morning");
        assertEquals(3, rows.getAdapter().getCount());
        // Only the start of the row is compared, because the row ends with the time the post was
        // made.
        assertTrue(StandIn.rows(rows).get(0).startsWith("YOHANES WIJAYA | A blessed morning | "));

        // Going back must carry the new total to the detail screen: it shows 3, not the 2 it
        // opened with.
        comments.onBackPressed();
        sys_devotional_list_detail detail = StandIn.next(comments, sys_devotional_list_detail.class);
        assertEquals("3", StandIn.text(detail.findViewById(R.id.sdld_tv_commenttotal)));
    }

    @Test
    public void anEmptyCommentOrARepeatOfTheLatestIsRefusedAndTheFirstCommentPosts() throws Exception {
        StandIn.member();
        sys_devotional_list_detail_comment_list comments = comments(1);

        // An empty comment is reported as an error on the field itself, with the wording the
        // screen uses, rather than as a toast.
        post(comments, "");
        assertEquals("Coment can't empty, Please write here!", ((EditText) comments.findViewById(R.id.sdldcl_et_comment)).getError().toString());
        // The latest seeded comment is "Let us pray together". This text differs from it only in
        // letter case and is still refused, so the comparison ignores case.
        post(comments, "let us pray TOGETHER");
        assertEquals("Can't enter the same message", ShadowToast.getTextOfLatestToast());
        // The refused posts wrote nothing: the table keeps its two seeded rows.
        assertEquals(2, Db.rows("devotional_comment").size());

        // Row 0 of the list is the 2 November devotional, which has no comments. With no latest
        // comment to compare against, the first post goes through.
        sys_devotional_list_detail_comment_list none = comments(0);
        post(none, "The first word");
        assertTrue(StandIn.rows((ListView) none.findViewById(R.id.ord_listview)).get(0).startsWith("YOHANES WIJAYA | The first word | "));
    }

    @Test
    public void withoutAConnectionTheCommentGoesToTheSettings() throws Exception {
        StandIn.member();
        // Clearing the active network info makes the screen see no connection at all. It then
        // shows the no-connection toast and sends nothing.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The comment screen is built directly with the extras the detail screen passes:
        // id_devotional and total_comment, both as strings.
        sys_devotional_list_detail_comment_list comments = Robolectric.buildActivity(sys_devotional_list_detail_comment_list.class,
                new Intent().putExtra("id_devotional", "1").putExtra("total_comment", "2")).setup().get();

        post(comments, "A blessed morning");
        assertEquals("No connection, please turn on your mobile data", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Db.rows("devotional_comment").size());
    }

    @Test
    public void anAdminAddsADevotionalWithAPictureAndItShowsInTheList() throws Exception {
        StandIn.admin();
        // With the server unreachable the list loads empty, yet the New button still opens the add
        // screen.
        StandIn.unreachable();
        sys_devotional_list failed = Robolectric.buildActivity(sys_devotional_list.class).setup().get();
        assertEquals(0, StandIn.rows((ListView) failed.findViewById(R.id.ord_listview)).size());
        failed.findViewById(R.id.sdl_bt_new).performClick();
        StandIn.next(failed, sys_devotional_list_add.class);

        // StandIn.admin() is called again before a fresh list is built, and that list loads.
        StandIn.admin();
        sys_devotional_list list = Robolectric.buildActivity(sys_devotional_list.class).setup().get();
        list.findViewById(R.id.sdl_bt_new).performClick();
        sys_devotional_list_add add = StandIn.next(list, sys_devotional_list_add.class);

        // fill picks 3 November, which no seeded devotional uses.
        fill(add, 3, "walk in love");
        add.findViewById(R.id.slda_btn_select_image).performClick();
        StandIn.pickPicture(add);
        submit(add);
        // The save asks for confirmation in a dialog, and the positive button is what stores the
        // row.
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        sys_devotional_list after = StandIn.next(add, sys_devotional_list.class);
        // The new devotional leads the list. Its date is shown as "Tuesday, 3 November 2026", from
        // the day 3 picked in fill.
        assertEquals("Tuesday, 3 November 2026 | walk in love | John 13:34 | Love one another.",
                StandIn.rows((ListView) after.findViewById(R.id.ord_listview)).get(0));
        String picture = Db.find("devotional", "namedevotional", "walk in love").getString("picture");
        // The picture name is the date, two spaces, an hour:minute and ".jpg". Only its shape is
        // checked, because the time part is set when saving.
        assertTrue(picture.matches("2026-11-03  \\d\\d:\\d\\d\\.jpg"));
        // The uploaded picture is served as JPEG from the devotional image folder under that
        // stored name.
        assertEquals("image/jpeg", StandIn.served("http://media.example/upload/imagerenungan/" + picture));
    }

    @Test
    public void addingWantsADateAPhotoAndAFreeDate() throws Exception {
        StandIn.admin();
        sys_devotional_list_add add = Robolectric.buildActivity(sys_devotional_list_add.class,
                new Intent().putExtra("key", "").putExtra("id_devotional", "")).setup().get();

        // With nothing filled in, the date is the first thing refused. The checks then run in this
        // order: date, photo, free date.
        submit(add);
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        fill(add, 1, "another morning");
        submit(add);
        assertEquals("Please select photo", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.slda_btn_select_image).performClick();
        StandIn.pickPicture(add);
        submit(add);
        // 1 November already belongs to seeded devotional 1, so the save is refused and the table
        // stays at two rows.
        assertEquals("Please change the date", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Db.rows("devotional").size());
        // Even though the date was refused, a file is served under the 1 November name built with
        // the screen's formattedTime. It has type image/png, unlike the image/jpeg of a completed
        // save.
        assertEquals("image/png", StandIn.served("http://media.example/upload/imagerenungan/2026-11-01 " + add.formattedTime + ".jpg"));

        // 3 November passes the date check and opens the confirm dialog. Answering No adds no row,
        // but a PNG file is served under the 3 November name.
        fill(add, 3, "another morning");
        submit(add);
        StandIn.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, Db.rows("devotional").size());
        assertEquals("image/png", StandIn.served("http://media.example/upload/imagerenungan/2026-11-03 " + add.formattedTime + ".jpg"));
    }

    @Test
    public void anAdminEditsADevotionalKeepingItsPhoto() throws Exception {
        StandIn.admin();
        // Row 1 is devotional 1, the 1 November "light in the morning" entry.
        sys_devotional_list_add edit = edit(1);

        ((EditText) edit.findViewById(R.id.sdla_et_title)).setText("light at dawn");
        // With the server unreachable, a confirmed save shows the failure toast and leaves the
        // edit screen open for another try.
        StandIn.unreachable();
        edit.findViewById(R.id.spla_ll_submit).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Saving failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // After StandIn.start() the same screen is submitted again, with the new title still in
        // its field.
        StandIn.start();
        edit.findViewById(R.id.spla_ll_submit).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        sys_devotional_list after = StandIn.next(edit, sys_devotional_list.class);
        // BREAD stays first and only the title of LIGHT changes; its date and verse are unchanged.
        assertEquals(Arrays.asList(BREAD, LIGHT.replace("light in the morning", "light at dawn")),
                StandIn.rows((ListView) after.findViewById(R.id.ord_listview)));
        // No new picture was picked, so the stored picture name is still the one seeded for
        // devotional 1.
        assertEquals("2026-11-01  06:00.jpg", Db.find("devotional", "id_devotional", "1").getString("picture"));
    }

    @Test
    public void anAdminDeletesADevotional() throws Exception {
        StandIn.admin();
        sys_devotional_list_add edit = edit(1);
        // A picture is picked and the save is declined before deleting. The file under the
        // formattedTime name is still served after the delete.
        edit.findViewById(R.id.slda_btn_select_image).performClick();
        StandIn.pickPicture(edit);
        edit.findViewById(R.id.spla_ll_submit).performClick();
        StandIn.answer(DialogInterface.BUTTON_NEGATIVE);

        // Delete asks for confirmation. Yes removes devotional 1 and returns to a list holding
        // only BREAD.
        edit.findViewById(R.id.sdla_bt_del).performClick();
        StandIn.answer(DialogInterface.BUTTON_POSITIVE);

        sys_devotional_list after = StandIn.next(edit, sys_devotional_list.class);
        assertEquals(Arrays.asList(BREAD), StandIn.rows((ListView) after.findViewById(R.id.ord_listview)));
        assertEquals("image/png", StandIn.served("http://media.example/upload/imagerenungan/2026-11-01 " + edit.formattedTime + ".jpg"));
    }

    /**
     * Opens the detail of the given list row (0 is BREAD, 1 is LIGHT), taps its comment area and
     * returns the comment screen that starts.
     */
    private static sys_devotional_list_detail_comment_list comments(int row) {
        sys_devotional_list_detail detail = detail(row);
        detail.findViewById(R.id.sdld_ll_comment).performClick();
        return StandIn.next(detail, sys_devotional_list_detail_comment_list.class);
    }

    /**
     * Opens the given row's detail and taps Edit. That button is visible only to an admin, so
     * callers set StandIn.admin() first.
     */
    private static sys_devotional_list_add edit(int row) {
        sys_devotional_list_detail detail = detail(row);
        detail.findViewById(R.id.sdld_bt_edit).performClick();
        return StandIn.next(detail, sys_devotional_list_add.class);
    }

    private static void post(sys_devotional_list_detail_comment_list screen, String comment) {
        ((EditText) screen.findViewById(R.id.sdldcl_et_comment)).setText(comment);
        screen.findViewById(R.id.sdldcl_ll_submit).performClick();
        // Runs the queued main-thread tasks, so a save's result has reached the screen before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps submit; the date check's answer arrives when the main looper runs. */
    private static void submit(sys_devotional_list_add add) {
        add.findViewById(R.id.spla_ll_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the day of November 2026 in the date dialog and types the other fields. */
    private static void fill(sys_devotional_list_add add, int day, String title) {
        // The date dialog must be open before StandIn.pickDate answers it. Month 11 gives the
        // November dates that the expected rows show.
        add.findViewById(R.id.sdld_ll_choose_date).performClick();
        StandIn.pickDate(2026, 11, day);
        // ids and texts are parallel arrays: the same index pairs a field with the text typed into
        // it.
        int[] ids = {R.id.sdla_et_title, R.id.sdla_et_verse, R.id.sdla_et_verse_content, R.id.sdla_et_desc, R.id.sdla_et_autor, R.id.sdla_et_desc_end};
        String[] texts = {title, "John 13:34", "Love one another.", "Love shows in what we do.", "Pastor Daniel", "Love today."};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) add.findViewById(ids[i])).setText(texts[i]);
        }
    }
}
