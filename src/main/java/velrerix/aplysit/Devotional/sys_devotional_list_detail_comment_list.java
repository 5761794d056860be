/*
 * Shows the comments on one devotional and lets the user post a new one, then returns to the
 * devotional detail screen. onCreate binds the views, reads the starting comment count from the
 * intent, and loads the list if a connection is available. The submit button checks the typed text
 * before calling sendMessage. loadComments and sendMessage run the same callback task with the
 * session ids and devotional id, and each rebuilds the adapter from the task's result.
 * CountComment carries the latest count out through finishThis, which both back actions call.
 */
package velrerix.aplysit.Devotional;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_devotional_list_detail_comment_list extends AppCompatActivity  {
    @BindView(R.id.sdldcl_et_comment)
    EditText sdldcl_et_comment;
    @BindView(R.id.sdldcl_ll_submit)
    LinearLayout sdldcl_ll_submit;
    @BindView(R.id.ord_listview)
    ListView ord_listview;
    DevotionalData cusObj;
    ArrayList<HashMap<String, String>> ordersList;
    adapter_sys_devotional_list_detail_comment_list commentAdapter;
    /**
     * Starts empty so the submit handler's size check works before any load has finished;
     * loadComments and sendMessage replace it with the task's result.
     */
    ArrayList<HashMap<String, String>> comments = new ArrayList<HashMap<String, String>>();
    Global gB = new Global();
    /**
     * Count sent to the detail screen as total_comment. onCreate overwrites it with the intent
     * extra, which leaves it null if that extra is absent, and a successful send replaces it
     * again.
     */
    String CountComment = "0";
    @Override
    public void onBackPressed() {
        // Back goes through finishThis so the detail screen is started again with the current
        // count.
        finishThis();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_devotional_list_detail_comment_list);
        ButterKnife.bind(this);

        CountComment = getIntent().getStringExtra("total_comment");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });

        sdldcl_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes. Empty text sets an error on the box. Text equal, ignoring case,
                // to the first shown row's "comments" value is refused with a toast, so with a
                // first row of "Amen", typing "amen" is refused. Anything else is posted only when
                // a connection exists; otherwise the user is sent to the mobile data setting.
                if(sdldcl_et_comment.getText().toString().equalsIgnoreCase("")) {
                    sdldcl_et_comment.setError("Coment can't empty, Please write here!");
                } else if(comments.size() != 0) {
                    HashMap<String, String> arrContent = comments.get(0);
                    if (arrContent.get("comments").equalsIgnoreCase(sdldcl_et_comment.getText().toString())) {
                        Toast.makeText(sys_devotional_list_detail_comment_list.this, "Can't enter the same message", Toast.LENGTH_SHORT).show();
                    } else {
                        if(!gB.checkCon(sys_devotional_list_detail_comment_list.this)) {
                            gB.ToMobileDataSetting(sys_devotional_list_detail_comment_list.this);
                        } else {
                            sendMessage();
                        }
                    }
                } else {
                    // With no comments loaded there is nothing to compare against, so only the
                    // connection check applies.
                    if(!gB.checkCon(sys_devotional_list_detail_comment_list.this)) {
                        gB.ToMobileDataSetting(sys_devotional_list_detail_comment_list.this);
                    } else {
                        sendMessage();
                    }
                }
            }
        });
        // Without a connection the list is not loaded on this visit and commentAdapter stays
        // unset.
        if(!gB.checkCon(this)) {
            gB.ToMobileDataSetting(this);
        } else {
            loadComments();
        }
    }

    /**
     * Loads the comments through the callback task. When its result arrives, comments is
     * filled and the adapter is built on it.
     */
    private void loadComments() {
        // Both ids come from the login preferences; either is null if it was never stored, and it
        // is passed to the task as is.
        SharedPreferences settings = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        String id_user = settings.getString("id_user", null);
        String id_member = settings.getString("id_member", null);
        // Arguments in order: user id, member id, devotional id from the intent, empty text, and a
        // fixed code string that differs from the one sendMessage passes.
        new callback_sys_devational_list_detail_comment_list(sys_devotional_list_detail_comment_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A failed load leaves an empty list.
                comments = result == null ? new ArrayList<HashMap<String, String>>() : result;
                commentAdapter = new adapter_sys_devotional_list_detail_comment_list(sys_devotional_list_detail_comment_list.this, comments);
                ord_listview.setAdapter(commentAdapter);
            }
        }.execute(id_user, id_member, getIntent().getStringExtra("id_devotional"), "", "scee476640f16e7f98f414ff71a7cd3c0_2");
    }
    /**
     * Sends the typed text and replaces the shown list with the rows the task returns. The box is
     * cleared and the count is taken from the first returned row's "total_comment". A failed post
     * keeps the typed text and the shown list.
     */
    public void sendMessage() {
        SharedPreferences settings = getSharedPreferences("session_login", Context.MODE_PRIVATE);
        String id_user = settings.getString("id_user", null);
        String id_member = settings.getString("id_member", null);
        // The box text is read when the task is started, so edits made while it runs do not change
        // what is sent.
        new callback_sys_devational_list_detail_comment_list(sys_devotional_list_detail_comment_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                if (result == null || result.isEmpty()) {
                    Toast.makeText(sys_devotional_list_detail_comment_list.this, "Saving failed, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                comments.clear();
                comments = result;
                sdldcl_et_comment.setText("");
                // The first returned row supplies the new total; none of its other keys are read
                // here.
                HashMap<String, String> arrContent = comments.get(0);
                CountComment = arrContent.get("total_comment");
                commentAdapter = new adapter_sys_devotional_list_detail_comment_list(sys_devotional_list_detail_comment_list.this, comments);
                ord_listview.setAdapter(commentAdapter);
            }
        }.execute(id_user, id_member, getIntent().getStringExtra("id_devotional"), sdldcl_et_comment.getText().toString(), "icee476640f16e7f98f414ff71a7cd3c0_1");
    }

    /**
     * Starts the detail screen anew rather than returning to an existing one, so each extra it
     * needs is copied from this screen's intent. Only total_comment takes the possibly updated
     * CountComment. This activity then finishes so it does not stay on the back stack.
     */
    public void finishThis() {
        Intent noIntent = new Intent(this, sys_devotional_list_detail.class);
        noIntent.putExtra("id_devotional", getIntent().getStringExtra("id_devotional"));
        noIntent.putExtra("datedisplay", getIntent().getStringExtra("datedisplay"));
        noIntent.putExtra("namedevotional", getIntent().getStringExtra("namedevotional"));
        noIntent.putExtra("verse", getIntent().getStringExtra("verse"));
        noIntent.putExtra("description", getIntent().getStringExtra("description"));
        noIntent.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
        noIntent.putExtra("descriptionend", getIntent().getStringExtra("descriptionend"));
        noIntent.putExtra("author", getIntent().getStringExtra("author"));
        noIntent.putExtra("closing", getIntent().getStringExtra("closing"));
        noIntent.putExtra("versecontent", getIntent().getStringExtra("versecontent"));
        noIntent.putExtra("total_comment", CountComment);
        noIntent.putExtra("date2", getIntent().getStringExtra("date2"));
        noIntent.putExtra("picture", getIntent().getStringExtra("picture"));
        startActivity(noIntent);
        finish();
    }
}
