/*
 * Shows the comments of one discussion, lets the user post a new one, and on leaving reopens the
 * discussion detail screen with the updated comment count. onCreate binds the views, sends the
 * toolbar arrow and back press to FinishThis, and takes the starting count from the "totalcomment"
 * extra. When a connection is available it starts a fetch. Fetches and posts both run through
 * callback_sys_discussion_list_detail_comment_list with an action string, and each swaps in a new
 * list and adapter in onPostExecute. listOfOrder is shared state: the submit handler reads its
 * first row to block repeats, and counterComment carries the count back out.
 */
package velrerix.aplysit.Discussion;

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

import velrerix.aplysit.Devotional.DevotionalData;
import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_discussion_list_detail_comment_list extends AppCompatActivity{

    @BindView(R.id.ord_listview)
    ListView ord_listview;
    @BindView(R.id.sdldcl_et_comment)
    EditText sdldcl_et_comment;
    @BindView(R.id.sdldcl_ll_submit)
    LinearLayout sdldcl_ll_submit;

    /**
     * Rows on screen, each a map of field name to string value. It starts empty, so the submit
     * check sees size 0 until the first fetch returns. Every task result replaces it rather than
     * being merged into it.
     */
    ArrayList<HashMap<String, String>> listOfOrder = new ArrayList<HashMap<String, String>>();

    Global gB = new Global();

    ArrayList<HashMap<String, String>> ordersList;
    adapter_sys_discussion_list_detail_comment_list adapter_order;

    DevotionalData cusObj;
    /**
     * Count handed back to the detail screen. It starts as the incoming "totalcomment" extra and
     * changes only after a post returns a non-null result.
     */
    String counterComment;

    @Override
    public void onBackPressed() {
        // Back goes through FinishThis, so the detail screen is started again with the current
        // count rather than only popping this one.
        FinishThis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_discussion_list_detail_comment_list);
        ButterKnife.bind(this);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves exactly like the back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinishThis();
            }
        });

        Intent i = getIntent();
        counterComment = i.getStringExtra("totalcomment");

        sdldcl_ll_submit.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
            // Empty text only sets an error on the field and sends nothing. Text made only of
            // spaces is not empty here, so it is sent.
            if (sdldcl_et_comment.getText().toString().equalsIgnoreCase("")){
                sdldcl_et_comment.setError("Comment can't empty, Please write here!");
            }else{
                if (listOfOrder.size() !=0 ){
                    // the newest comment is first; refuse to post it twice in a row
                    if (listOfOrder.get(0).get("comments").equalsIgnoreCase(sdldcl_et_comment.getText().toString())){
                        Toast.makeText(sys_discussion_list_detail_comment_list.this, "Can't enter the same message", Toast.LENGTH_SHORT).show();
                    }else{
                        // Without a connection nothing is posted, and the activity is passed to
                        // gB.ToMobileDataSetting instead.
                        if (gB.checkCon(sys_discussion_list_detail_comment_list.this)){
                            sendMessage();
                        }else{
                            gB.ToMobileDataSetting(sys_discussion_list_detail_comment_list.this);
                        }
                    }

                }else{
                    // With no rows loaded there is nothing to compare the text against, so it is
                    // posted at once when connected.
                    if (gB.checkCon(sys_discussion_list_detail_comment_list.this)){
                        sendMessage();
                    }else{
                        gB.ToMobileDataSetting(sys_discussion_list_detail_comment_list.this);
                    }
                }
            }
        }});

        // The first load is tried only here; offline, no fetch is made and the list stays empty.
        if (gB.checkCon(this)){
            getlistOfOrder();
        }else{
            gB.ToMobileDataSetting(this);
        }

    }


    /**
     * Loads the comment list; the adapter is set when the task's result arrives. The fourth
     * argument, the comment text, is empty for a plain fetch; the fifth selects the action.
     */
    private void getlistOfOrder() {

        SharedPreferences sharedpreferences = this.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // Values come from the "session_login" preferences; a missing key yields null, which is
        // passed as that task argument.
        String user_id = sharedpreferences.getString("id_user", null);
        String user_member_id = sharedpreferences.getString("id_member", null);

        new callback_sys_discussion_list_detail_comment_list(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // Turning a null result into an empty list keeps listOfOrder non-null for the size
                // check in the submit handler.
                listOfOrder = result == null ? new ArrayList<HashMap<String, String>>() : result;

                // A fresh adapter is built on each result instead of updating the old one.
                adapter_order = new adapter_sys_discussion_list_detail_comment_list(sys_discussion_list_detail_comment_list.this,listOfOrder);
                ord_listview.setAdapter(adapter_order);
            }
        }.execute(user_id,
                user_member_id,
                getIntent().getStringExtra("id_discussion"),
                "",
                "scee476640f16e7f98f414ff71a7cd3c0_2");
    }

    /**
     * Posts the typed text and replaces the list with the task's result. The code expects that
     * result to start with a row carrying "totalcomment"; a failed post keeps the list shown.
     */
    public void sendMessage(){

        SharedPreferences sharedpreferences = this.getSharedPreferences("session_login", Context.MODE_PRIVATE);
        String user_id = sharedpreferences.getString("id_user", null);
        String user_member_id = sharedpreferences.getString("id_member", null);

        new callback_sys_discussion_list_detail_comment_list(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                if (result == null) {
                    Toast.makeText(sys_discussion_list_detail_comment_list.this, "Failed!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Clearing empties the list object the previous adapter still holds; the field
                // then points at the result, and a new adapter is set on the view.
                listOfOrder.clear();
                listOfOrder = result;

                // For example, a result whose first row has "totalcomment" = "6" makes FinishThis
                // send "6" back.
                counterComment = listOfOrder.get(0).get("totalcomment");
                    adapter_order = new adapter_sys_discussion_list_detail_comment_list(sys_discussion_list_detail_comment_list.this,listOfOrder);
                    ord_listview.setAdapter(adapter_order);
            }
        }.execute(user_id,
                user_member_id,
                getIntent().getStringExtra("id_discussion"),
                sdldcl_et_comment.getText().toString(),
                "icee476640f16e7f98f414ff71a7cd3c0_2");


    }

    /**
     * Starts sys_discussion_list_detail with status "edit". Every extra this screen received is
     * copied through unchanged except "totalcomment", which takes counterComment so a new post is
     * reflected.
     */
    public void FinishThis() {

        Intent intent = new Intent(sys_discussion_list_detail_comment_list.this, sys_discussion_list_detail.class);
        intent.putExtra("status", "edit");
        intent.putExtra("id_discussion", getIntent().getStringExtra("id_discussion"));
        intent.putExtra("id_member", getIntent().getStringExtra("id_member"));
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("deskription", getIntent().getStringExtra("deskription"));
        intent.putExtra("picturelink", getIntent().getStringExtra("picturelink"));
        intent.putExtra("createddate", getIntent().getStringExtra("createddate"));
        intent.putExtra("namemember", getIntent().getStringExtra("namemember"));
        intent.putExtra("totalcomment", counterComment);
        intent.putExtra("id_discussiontopic", getIntent().getStringExtra("id_discussiontopic"));
        intent.putExtra("namediscussiontopic", getIntent().getStringExtra("namediscussiontopic"));
        intent.putExtra("image", getIntent().getStringExtra("image"));

        this.startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so returning from the
        // detail screen does not land here again.
        this.finish();

    }

}
