/*
 * Shows the results of a member search as a list and opens a detail screen when the user taps a
 * member marked public. onCreate binds the views, sets up the toolbar and reads the "status" extra
 * to start one of two searches through MemberSearchCallback. Each search's onPostExecute stores
 * the rows in listOfMember, wraps them in an adapter_sys_member_search and attaches
 * onItemClickListener. The listener reads the tapped row back from that adapter and sends its
 * name, address, photo and the MT, IB, MS and FS fields to sys_member_search_list_detail.
 */
package velrerix.aplysit.Member;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_member_search_list extends AppCompatActivity {

    public final Runnable runnable = new Runnable() {
        @Override
        public void run(){
        }
    };
    public void sendIntent(Intent intent, HashMap<String, String> item) {
    }

    /**
     * The cast expects the adapter set in onPostExecute; any other adapter on the list would fail
     * here. Only a row whose "ispublic" value equals "1", ignoring case, opens the detail screen;
     * any other value shows a toast. A row with no "ispublic" entry gives null here, and the call
     * on it throws NullPointerException.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            HashMap<String, String> vItem = ((adapter_sys_member_search) parent.getAdapter()).getItemDetail(position);
            if(vItem.get("ispublic").equalsIgnoreCase("1")){
                gB.loadingDialog(500,sys_member_search_list.this,"Loading list member, Please wait!");
                Intent vIntent = new Intent(sys_member_search_list.this, sys_member_search_list_detail.class);
                vIntent.putExtra("id_member", vItem.get("id_member"));
                vIntent.putExtra("namemember", vItem.get("namemember"));
                vIntent.putExtra("address", vItem.get("address"));
                vIntent.putExtra("photomember", vItem.get("photomember"));
                // These four fields are filled only by getlistOfMember, so after the birth-date
                // search they go out as null extras.
                vIntent.putExtra("MT", MT);
                vIntent.putExtra("IB", IB);
                vIntent.putExtra("MS", MS);
                vIntent.putExtra("FS", FS);
                sendIntent(vIntent, vItem);
                startActivity(vIntent);
            }
            else{
                Toast.makeText(sys_member_search_list.this,"This member privte, you can't see all data!",Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Null until a search finishes; after that it is never null, because a null result is replaced
     * by an empty list.
     */
    ArrayList<HashMap<String, String>> listOfMember = null;
    @BindView(R.id.ord_listview)
    ListView ord_listview;

    /**
     * Closes the screen with finish(), the same as the toolbar's up arrow.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    @BindView(R.id.si_tv_title2_capt)
    TextView si_tv_title2_capt;
    /**
     * Filter values from the launching Intent; they are sent as the first four search values and
     * passed on to the detail screen.
     */
    String MT;
    String IB;
    String MS;
    String FS;
    String id_blood;
    String id_gender;
    String NMember;
    String id_occupation;
    String id_expertise;

    Global gB=new Global();
    ListView list;

    adapter_sys_member_search adapter_member;
    ArrayList<HashMap<String, String>> ordersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_member_search_list);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sys_member_search_list.this.finish();
            }
        });
        // A missing "name" extra comes back as null, and string concatenation shows it as the text
        // null inside the quotes.
        si_tv_title2_capt.setText("Search result '"+getIntent().getStringExtra("name")+"'");
        // The Intent must carry a "status" extra. The value "0", in any case, runs the filtered
        // search and any other value runs the birth-date search. A missing extra makes
        // equalsIgnoreCase throw on null.
        if(getIntent().getStringExtra("status").equalsIgnoreCase("0")){
            getlistOfMember();
        }
        else{
            getlistOfMemberBirthDate();
        }

    }

    /**
     * Reads the logged-in user's id from the "session_login" preferences and the filters from the
     * Intent. The callback is built first, but execute is called only after every value has been
     * set.
     */
    private void getlistOfMember(){
        //panggil shareprefrent
        SharedPreferences prefs = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_user = prefs.getString("id_user", null);
        String id_member = prefs.getString("id_member", null);

        MemberSearchCallback memberSearchCallback = new MemberSearchCallback(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // Replacing null with an empty list keeps the adapter and later taps from ever
                // receiving null.
                listOfMember = result == null ? new ArrayList<HashMap<String, String>>() : result;
                adapter_member = new adapter_sys_member_search(sys_member_search_list.this, listOfMember);
                ord_listview.setAdapter(adapter_member);
                // The click listener is attached only here, so taps made before the result arrives
                // do nothing.
                ord_listview.setOnItemClickListener(onItemClickListener);
            }
        };
        MT = getIntent().getStringExtra("MT");
        IB = getIntent().getStringExtra("IB");
        MS = getIntent().getStringExtra("MS");
        FS = getIntent().getStringExtra("FS");

        id_blood = getIntent().getStringExtra("id_blood");
        id_gender = getIntent().getStringExtra("id_gender");
        NMember =  getIntent().getStringExtra("name");
        id_occupation = getIntent().getStringExtra("id_occupation");
        id_expertise = getIntent().getStringExtra("id_expertise");

        // Only MT is checked. When it is absent, MT, IB, MS, FS, id_blood and id_gender each
        // become "1" and NMember becomes "-9", while id_occupation and id_expertise keep the
        // Intent's values, possibly null. An Intent that has MT but no IB still sends null for IB.
        if(MT==null){
            MT="1";
            IB="1";
            MS="1";
            FS="1";
            id_blood="1";
            id_gender="1";
            NMember="-9";
        }

        // The result arrives in onPostExecute; a failed search gives an empty list. The action
        // code goes first, then the ten values in a fixed order.
        memberSearchCallback.execute("scee476640f16e7f98f414ff71a7cd3c0_3",
                MT,
                IB,
                MS,
                FS,
                NMember,
                id_user,
                id_blood,
                id_gender,
                id_occupation,
                id_expertise

        );
    }

    /**
     * Sends the same eleven positions as getlistOfMember, with the user id again in the sixth
     * value slot. Every other value is an empty string, and the Intent's filter extras are not
     * read.
     */
    private void getlistOfMemberBirthDate(){
        //panggil shareprefrent
        SharedPreferences prefs = getSharedPreferences("session_login", MODE_PRIVATE);
        String id_user = prefs.getString("id_user", null);

        MemberSearchCallback memberSearchCallback = new MemberSearchCallback(this) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // This is the same handling as in getlistOfMember, so both searches fill the list
                // the same way.
                listOfMember = result == null ? new ArrayList<HashMap<String, String>>() : result;
                adapter_member = new adapter_sys_member_search(sys_member_search_list.this, listOfMember);
                ord_listview.setAdapter(adapter_member);
                ord_listview.setOnItemClickListener(onItemClickListener);
            }
        };

        memberSearchCallback.execute("scee476640f16e7f98f414ff71a7cd3c0_3_2",
                "",
                "",
                "",
                "",
                "",
                id_user,
                "",
                "",
                "",
                ""
        );
    }
}
