/*
 * Lists the comments for one theme and posts new ones. User and member ids come from the
 * session_login preferences. The same callback task loads the list on start, when a connection
 * exists, and posts a comment with a different action string. Each result replaces listOfOrder and
 * gets a new adapter. counterComment starts from the total_comment extra, is updated from the
 * server after a post, and is handed back through FinishThis. FinishThis restarts the detail
 * screen with all original extras and closes this one; the back key and the toolbar both use it.
 */
package velrerix.aplysit.Theme;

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

public class sys_theme_list_detail_comment_list extends AppCompatActivity {

    /**
     * Current comment rows, keyed by fields such as "comments" and "total_comment". Each task
     * result replaces the whole list rather than appending to it.
     */
    ArrayList<HashMap<String, String>> listOfOrder = new ArrayList<HashMap<String, String>>();
    adapter_sys_theme_list_detail_comment_list adapter_order;
    Global gB = new Global();
    callback_sys_theme_list_detail_comment_list orders;

    String id_user, id_member;
    ArrayList<HashMap<String, String>> ordersList;

    @BindView(R.id.ord_listview)
    ListView ord_listview;

    @BindView(R.id.sdldcl_et_comment)
    EditText sdldcl_et_comment;

    @BindView(R.id.sdldcl_ll_submit)
    LinearLayout sdldcl_ll_submit;

    /**
     * Replaced in onCreate by the total_comment extra, which is null if that extra is absent, and
     * after a successful post by the server's count.
     */
    String counterComment = "0";

    @Override
    public void onBackPressed() {
        // Back rebuilds the detail screen instead of only finishing.
        FinishThis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sys_theme_list_detail_comment_list);
        ButterKnife.bind(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        //show state
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //backbutton
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishThis();
            }
        });

        // Either id is null when it was never stored.
        SharedPreferences pref = getSharedPreferences("session_login", MODE_PRIVATE);
        id_user = pref.getString("id_user", null);
        id_member = pref.getString("id_member", null);

        // Seeded from the incoming extra so FinishThis returns the same total when nothing is
        // posted.
        counterComment = getIntent().getStringExtra("total_comment");

        sdldcl_ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty box is rejected; text of a single space passes this check.
                if (sdldcl_et_comment.getText().toString().equalsIgnoreCase("")) {
                    sdldcl_et_comment.setError("Comment can't empty, Please write here!");
                } else {
                    // The duplicate check looks only at the first entry, ignoring case.
                    // listOfOrder stays empty until getlistOfOrder has loaded it.
                    if (listOfOrder.size() != 0) {
                        if (listOfOrder.get(0).get("comments").equalsIgnoreCase(sdldcl_et_comment.getText().toString())) {
                            Toast.makeText(sys_theme_list_detail_comment_list.this, "Can't enter the same message", Toast.LENGTH_SHORT).show();
                        } else {
                            //sendMessage
                            if (gB.checkCon(sys_theme_list_detail_comment_list.this)) {
                                sendMessage();
                            } else {
                                gB.ToMobileDataSetting(sys_theme_list_detail_comment_list.this);
                            }
                        }
                    } else {
                        //sendMessage
                        if (gB.checkCon(sys_theme_list_detail_comment_list.this)) {
                            sendMessage();
                        } else {
                            gB.ToMobileDataSetting(sys_theme_list_detail_comment_list.this);
                        }
                    }
                }
            }
        });

        // The first load happens only here, with no later retry. Without a connection the list
        // stays empty until the screen is opened again.
        if (gB.checkCon(this)) {
            getlistOfOrder();
        } else {
            gB.ToMobileDataSetting(this);
        }
    }

    private void getlistOfOrder() {
        // The list is set when the task's result arrives. The arguments are user, member,
        // theme id, comment text (empty for a plain load) and an action string. A failed load
        // leaves an empty list.
        new callback_sys_theme_list_detail_comment_list(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A null result becomes an empty list, so the adapter and the check at 304 never
                // see null.
                listOfOrder = result == null ? new ArrayList<HashMap<String, String>>() : result;
                adapter_order = new adapter_sys_theme_list_detail_comment_list(sys_theme_list_detail_comment_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        }.execute(id_user, id_member, getIntent().getStringExtra("id_theme"), "", "scee476640f16e7f98f414ff71a7cd3c0_2");
    }

    public void sendMessage() {
        // The arguments match the load call, except that they carry the typed text and a different
        // action string. The edit box is not cleared on either outcome.
        new callback_sys_theme_list_detail_comment_list(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // On failure the current list and counter are kept unchanged.
                if (result == null) {
                    Toast.makeText(sys_theme_list_detail_comment_list.this, "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing empties the old list object the previous adapter holds, before the
                // field points at the new result.
                listOfOrder.clear();
                listOfOrder = result;
                // The total is read from the first returned row; for example, a row with
                // total_comment "5" makes FinishThis send "5".
                counterComment = listOfOrder.get(0).get("total_comment");
                adapter_order = new adapter_sys_theme_list_detail_comment_list(sys_theme_list_detail_comment_list.this, listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        }.execute(id_user, id_member, getIntent().getStringExtra("id_theme"), sdldcl_et_comment.getText().toString(), "icee476640f16e7f98f414ff71a7cd3c0_1");
    }

    public void FinishThis() {
        // Every original extra is passed back, except total_comment, which carries counterComment.
        Intent i = new Intent(sys_theme_list_detail_comment_list.this, sys_theme_list_detail.class);
        i.putExtra("id_theme", getIntent().getStringExtra("id_theme"));
        i.putExtra("nametheme", getIntent().getStringExtra("nametheme"));
        i.putExtra("notetheme", getIntent().getStringExtra("notetheme"));
        i.putExtra("verse", getIntent().getStringExtra("verse"));
        i.putExtra("weekname", getIntent().getStringExtra("weekname"));
        i.putExtra("datedisplay", getIntent().getStringExtra("datedisplay"));
        i.putExtra("codevideo", getIntent().getStringExtra("codevideo"));
        i.putExtra("total_comment", counterComment);
        i.putExtra("notes", getIntent().getStringExtra("notes"));
        i.putExtra("day", getIntent().getStringExtra("day"));
        i.putExtra("content", getIntent().getStringExtra("content"));
        i.putExtra("timestart", getIntent().getStringExtra("timestart"));
        i.putExtra("timeend", getIntent().getStringExtra("timeend"));
        startActivity(i);
        // Finishing means only the newly started detail screen remains above the previous screens.
        finish();
    }

}
