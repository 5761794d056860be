/*
 * Shows the comment thread of one help item and lets the user post a new comment to it. onCreate
 * binds the views, reads the incoming comment count and loads the list through
 * callback_sys_help_list_comment_list when a connection exists. The submit row checks the typed
 * text and the connection before sendMessage posts it. Both requests use the user and member ids
 * stored in the "session_login" preferences. listOfOrder and counterCommnent hold the latest
 * reply, and FinishThis passes that count back to sys_help_list_detail when the screen closes.
 */
package velrerix.aplysit.Help;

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

import velrerix.aplysit.Devotional.DevotionalData;
import velrerix.aplysit.Discussion.adapter_sys_discussion_list_detail_comment_list;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the rows of the last reply in listOfOrder. The submit check compares against its first
 * row, and FinishThis forwards counterCommnent.
 */
public class sys_help_list_comment_list extends AppCompatActivity {
    Global gB;
    @BindView(R.id.sdldcl_et_comment)
    EditText sdldcl_et_comment;
    @BindView(R.id.sdldcl_ll_submit)
    LinearLayout sdldcl_ll_submit;
    ArrayList<HashMap<String, String>> ordersList, listOfOrder = new ArrayList<HashMap<String, String>>();
    @BindView(R.id.ord_listview)
    ListView ord_listview;
    adapter_sys_discussion_list_detail_comment_list adapter_order;
    DevotionalData cusObj;
    String counterCommnent;

    /**
     * The counter starts at "0", but onCreate replaces it with the "total_comment" extra. That
     * extra is null when the starting intent does not carry it.
     */
    public sys_help_list_comment_list() {
        this.gB = new Global();
        this.counterCommnent = "0";
    }

    /**
     * Back does not call the superclass. It goes through FinishThis so the detail screen is
     * rebuilt with the current comment count.
     */
    public void onBackPressed() {
        FinishThis();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_help_list_comment_list);
        ButterKnife.bind(this);

        // call Get extra
        counterCommnent = getIntent().getStringExtra("total_comment");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FinishThis();
            }
        });

        sdldcl_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected. Text made of spaces passes this check
                // and is sent.
                if(sdldcl_et_comment.getText().toString().equalsIgnoreCase("")) {
                    sdldcl_et_comment.setError("Coment can't empty, Please write here!");
                } else {
                    // With no rows loaded there is nothing to compare against, so the text goes
                    // straight to the connection check below.
                    if (listOfOrder.size() != 0) {
                        // Only the first row's "comments" value is compared, ignoring letter case.
                        // For example, "Thanks" after a first row of "thanks" is refused with a
                        // toast.
                        if (!listOfOrder.get(0).get("comments").equalsIgnoreCase(sdldcl_et_comment.getText().toString())) {
                            if (!gB.checkCon(sys_help_list_comment_list.this)) {
                                gB.ToMobileDataSetting(sys_help_list_comment_list.this);
                            } else {
                                sendMessage();
                            }
                        } else {
                            Toast.makeText(sys_help_list_comment_list.this, "Can't enter the same message", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!gB.checkCon(sys_help_list_comment_list.this)) {
                            gB.ToMobileDataSetting(sys_help_list_comment_list.this);
                        } else {
                            sendMessage();
                        }
                    }

                }
            }
        });

        // The first load runs only when a connection is found. Otherwise the user is sent to
        // mobile data settings and the list stays unset until a post succeeds.
        if (gB.checkCon(sys_help_list_comment_list.this)){
            getlistOfOrder();
        } else {
            gB.ToMobileDataSetting(this);
        }
    }


    private void getlistOfOrder(){
        SharedPreferences sharedPreferences = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_user = sharedPreferences.getString("id_user", null);
        String id_member = sharedPreferences.getString("id_member", null);
        // The list is shown when the reply arrives; a failed load shows an empty list. The fourth
        // argument is empty here, so this call sends no comment text. The last argument differs
        // from the one sendMessage uses.
        new callback_sys_help_list_comment_list(sys_help_list_comment_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A null reply becomes an empty list. This keeps the later listOfOrder.size()
                // check in the submit handler from seeing null.
                listOfOrder = result == null ? new ArrayList<HashMap<String, String>>() : result;

                adapter_order = new adapter_sys_discussion_list_detail_comment_list(sys_help_list_comment_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        }.execute(
                id_user,
                id_member,
                getIntent().getStringExtra("id_help"),
                "",
                "scee476640f16e7f98f414ff71a7cd3c0_2");
    }

    public void sendMessage() {
        SharedPreferences sharedPreferences = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_user = sharedPreferences.getString("id_user", null);
        String id_member = sharedPreferences.getString("id_member", null);
        // The fourth argument carries the typed text.
        new callback_sys_help_list_comment_list(sys_help_list_comment_list.this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A failed post, or a reply without rows, keeps the shown list and the typed text.
                if (result == null || result.size() == 0) {
                    Toast.makeText(sys_help_list_comment_list.this, "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list object held by the old adapter is emptied before the field moves to the
                // reply.
                listOfOrder.clear();
                // The reply replaces the list.
                listOfOrder = result;
                // The input is emptied once the reply arrives, so the next tap starts from blank text.
                sdldcl_et_comment.setText("");
                // The new count is read from the first row of the reply, so FinishThis passes the
                // server's total rather than a local tally.
                counterCommnent = listOfOrder.get(0).get("total_comment");
                adapter_order = new adapter_sys_discussion_list_detail_comment_list(sys_help_list_comment_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        }.execute(
                id_user,
                id_member,
                getIntent().getStringExtra("id_help"),
                sdldcl_et_comment.getText().toString(),
                "icee476640f16e7f98f414ff71a7cd3c0_2");

    }

    /**
     * Builds the detail screen's intent from this screen's own extras plus the current
     * counterCommnent. The detail screen then shows the updated count after a successful post, or
     * the incoming count otherwise.
     */
    public void FinishThis() {
        Intent newActivity = new Intent(sys_help_list_comment_list.this, sys_help_list_detail.class);
        gB.loadingDialog(200, sys_help_list_comment_list.this, "Rendering, Please wait!");
        newActivity.putExtra("status", "edit");
        newActivity.putExtra("id_help", getIntent().getStringExtra("id_help"));
        newActivity.putExtra("id_member", getIntent().getStringExtra("id_member"));
        newActivity.putExtra("title", getIntent().getStringExtra("title"));
        newActivity.putExtra("deskription", getIntent().getStringExtra("deskription"));
        newActivity.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
        newActivity.putExtra("createddate", getIntent().getStringExtra("createddate"));
        newActivity.putExtra("namemember", getIntent().getStringExtra("namemember"));
        newActivity.putExtra("image", getIntent().getStringExtra("image"));
        newActivity.putExtra("total_comment", counterCommnent); // count total comment
        startActivity(newActivity);
        finish();
    }
}
