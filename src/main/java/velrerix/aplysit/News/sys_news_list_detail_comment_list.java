/*
 * Lists the comments of one news item and lets the user post a new one. The news id and the other
 * news extras come from the launching Intent, and the user and member ids come from the
 * "session_login" shared preferences. Loading and posting both run
 * callback_sys_news_list_detail_comment_list with five arguments that differ only in the comment
 * text and the final code string. Each reply replaces the list and its adapter. Back and toolbar
 * navigation call FinishTHis, which reopens the detail screen with the original extras and the
 * comment count taken from the latest successful post.
 */
package velrerix.aplysit.News;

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
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_news_list_detail_comment_list extends AppCompatActivity {
    @BindView(R.id.ord_listview)
    ListView ord_listview;
    @BindView(R.id.sdldcl_et_comment)
    EditText sdldcl_et_comment;
    @BindView(R.id.sdldcl_ll_submit)
    LinearLayout sdldcl_ll_submit;
    /**
     * Rows as shown in the list. Each row is a map: row 0's "comments" is checked against new
     * input, and after a post its "countercomment" is read.
     */
    ArrayList<HashMap<String, String>> listOfOrder = new ArrayList<HashMap<String, String>>();
    Global gB = new Global();
    adapter_sys_news_list_detail_comment_list adapter_order;
    ArrayList<HashMap<String, String>> ordersList;
    DevotionalData cusObj;
    /**
     * Overwritten in onCreate by the "countercomment" extra, which can be null if that extra is
     * absent. Updated after each successful post, it is the count handed back to the detail
     * screen.
     */
    String counteComment="0";
    @Override
    public void onBackPressed() {
        FinishTHis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_news_list_detail_comment_list);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishTHis();
            }
        });
        counteComment=getIntent().getStringExtra("countercomment");

        sdldcl_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected; text made only of spaces passes this
                // check.
                if (sdldcl_et_comment.getText().toString().equalsIgnoreCase("")) {
                    sdldcl_et_comment.setError("Coment can't empty, Please write here!");
                } else {
                    // listOfOrder stays empty until getlistOfOrder's reply, which comes only if
                    // there was a connection when the screen opened. Row 0 is treated as the latest
                    // comment.
                    if (listOfOrder.size() != 0) {
                        // reject a comment identical to the latest one
                        if (listOfOrder.get(0).get("comments").equalsIgnoreCase(sdldcl_et_comment.getText().toString())) {
                            // The match ignores case, so "amen" after "Amen" is also refused and
                            // nothing is sent.
                            Toast.makeText(sys_news_list_detail_comment_list.this, "Can't enter the same message", Toast.LENGTH_SHORT).show();
                        } else {
                            // Connectivity is checked only at send time; without it the user is
                            // sent to data settings and the typed text stays.
                            if (gB.checkCon(sys_news_list_detail_comment_list.this)) {
                                sendMessage();
                            } else {
                                gB.ToMobileDataSetting(sys_news_list_detail_comment_list.this);
                            }
                        }
                    } else {
                        if (gB.checkCon(sys_news_list_detail_comment_list.this)) {
                            sendMessage();
                        } else {
                            gB.ToMobileDataSetting(sys_news_list_detail_comment_list.this);
                        }
                    }
                }
            }
        });
        // The initial list loads only when a connection is present. Otherwise the user is sent to
        // mobile data settings and the list stays empty.
        if (gB.checkCon(sys_news_list_detail_comment_list.this)) {
            getlistOfOrder();
        } else {
            gB.ToMobileDataSetting(sys_news_list_detail_comment_list.this);
        }


    }

    /**
     * Sends an empty comment argument, whereas sendMessage passes the typed text; the id_news
     * extra selects the item in both calls.
     */
    private void getlistOfOrder() {
        // Ids are read at call time; keys that are not stored give null, which is passed to the
        // task unchanged.
        SharedPreferences connInfoSession = getSharedPreferences("session_login", MODE_PRIVATE);
        String X_User = connInfoSession.getString("id_user", null);
        String X_Member = connInfoSession.getString("id_member", null);
        // The list is shown when the task's reply arrives; a failed load shows an empty list.
        new callback_sys_news_list_detail_comment_list(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                listOfOrder = result == null ? new ArrayList<HashMap<String, String>>() : result;
                // A new adapter is made for each reply rather than notifying the old one, because
                // listOfOrder now points to a different list object.
                adapter_order = new adapter_sys_news_list_detail_comment_list(sys_news_list_detail_comment_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        }.execute(X_User, X_Member, getIntent().getStringExtra("id_news"),"", "scee476640f16e7f98f414ff71a7cd3c0_3");
    }

    /**
     * The comment text is read when execute is called, so edits made after the tap do not change
     * what is posted.
     */
    public void sendMessage() {
        SharedPreferences connInfoSession = getSharedPreferences("session_login", MODE_PRIVATE);
        String X_User = connInfoSession.getString("id_user", null);
        String X_Member = connInfoSession.getString("id_member", null);
        new callback_sys_news_list_detail_comment_list(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A failed post, or a reply without rows, keeps the shown list and the typed text.
                if (result == null || result.size() == 0) {
                    Toast.makeText(sys_news_list_detail_comment_list.this, "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The old list is emptied once the new one has arrived.
                listOfOrder.clear();
                listOfOrder = result;
                // The input is cleared only after a successful reply, so a failed post leaves the
                // text for another try.
                sdldcl_et_comment.setText("");
                // Example: a reply whose first row has countercomment "5" makes the detail screen
                // show 5 when FinishTHis runs.
                counteComment=listOfOrder.get(0).get("countercomment");

                adapter_order = new adapter_sys_news_list_detail_comment_list(sys_news_list_detail_comment_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        }.execute(X_User, X_Member, getIntent().getStringExtra("id_news"), sdldcl_et_comment.getText().toString(), "icee476640f16e7f98f414ff71a7cd3c0_2");
    }
    /**
     * Rebuilds the detail screen's Intent from this screen's own extras, except countercomment,
     * which uses the tracked value. The detail screen finished itself before opening this one, so
     * starting it here is how it reappears, and finish() removes this screen.
     */
    public void FinishTHis(){
        Intent intent=new Intent(this,sys_news_list_detail.class);
        intent.putExtra("id_news",getIntent().getStringExtra("id_news"));
        intent.putExtra("title",getIntent().getStringExtra("title"));
        intent.putExtra("content",getIntent().getStringExtra("content"));
        intent.putExtra("photonews",getIntent().getStringExtra("photonews"));
        intent.putExtra("createdby",getIntent().getStringExtra("createdby"));
        intent.putExtra("createddate",getIntent().getStringExtra("createddate"));
        intent.putExtra("updatedby",getIntent().getStringExtra("updatedby"));
        intent.putExtra("updateddate",getIntent().getStringExtra("updateddate"));
        intent.putExtra("isused",getIntent().getStringExtra("isused"));
        intent.putExtra("isactivated",getIntent().getStringExtra("isactivated"));
        intent.putExtra("countercomment",counteComment);
        startActivity(intent);
        finish();
    }
}
