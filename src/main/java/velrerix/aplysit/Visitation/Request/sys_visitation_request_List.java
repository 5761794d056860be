/*
 * Shows the signed-in member's visitation requests in a list and opens a request tab screen. The
 * floating button opens the screen blank, and tapping a row opens it filled from that row. After
 * the view is created, getListOfRequest reads the member id from the "session_login" preferences
 * and starts a VisitationCallback task. When the task completes, its onPostExecute builds a new
 * adapter over the returned rows and attaches it together with the row click listener. That step
 * uses the list view field, so onViewCreated looks the view up before starting the load.
 */
package velrerix.aplysit.Visitation.Request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Request.AddNew.sys_visitation_request_tab;
import velrerix.aplysit.Visitation.Schedule.VisitationScheduleObject;
import velrerix.aplysit.Visitation.VisitationCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_visitation_request_List extends Fragment {

    ListView visitation_request_listview;
    ListView list;
    /**
     * Stays null until the first load finishes. After that it holds the returned rows, or an empty
     * list when the result was null.
     */
    ArrayList<HashMap<String, String>> ListOfRequest = null;
    VisitationScheduleObject cusObj;
    Global global = new Global();
    adapter_sys_visitation_request AdapterVisitationRequest;
    ArrayList<HashMap<String, String>> RequestList;
    Bundle bundle;

    public final Runnable runnable = new Runnable() {
        public void run() {

        }
    };

    public sys_visitation_request_List() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sys_visitation_request_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), sys_visitation_request_tab.class);

                // A screen opened from the button gets an empty string as its id_request, not an
                // absent extra. A tapped row instead passes that row's own id.
                intent.putExtra("id_request","");
                startActivity(intent);
            }
        });

        visitation_request_listview = (ListView)view.findViewById(R.id.visitation_request_listview);
        // The empty object is created only when none exists yet, so a view that is created again
        // keeps the earlier instance.
        if (cusObj == null){
            cusObj = new VisitationScheduleObject("","","", "","","","","","","", "","","","","","", "", "", "","","","","","", "","","","","","","","","","","","","","");
        }
        // The load starts last because its completion handler writes to
        // visitation_request_listview, which must already be found.
        getListOfRequest();
    }

    private void getListOfRequest() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // Each read falls back to null when the key was never saved. A null id_member is passed to
        // the task as it is.
        String id_user = sharedPreferences.getString("id_user",null);
        String id_member = sharedPreferences.getString("id_member",null);
        String namemember = sharedPreferences.getString("namemember",null);
        String address = sharedPreferences.getString("address",null);
        String phone = sharedPreferences.getString("phone1",null);
        String password = sharedPreferences.getString("password",null);

        VisitationCallback callback = new VisitationCallback(getActivity()) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A failed load shows an empty list.
                ListOfRequest = result == null ? new ArrayList<HashMap<String, String>>() : result;
                // Each completed load builds a fresh adapter over the new list and replaces any
                // earlier one, rather than calling setData on the old adapter.
                AdapterVisitationRequest = new adapter_sys_visitation_request(getActivity(), ListOfRequest);
                visitation_request_listview.setAdapter(AdapterVisitationRequest);
                // The click listener is attached only once an adapter exists, so the cast in
                // onItemClick always finds an adapter of this class.
                visitation_request_listview.setOnItemClickListener(onItemClickListener);
            }
        };
        // The task receives four strings in this order: the literal "all", a fixed string, the
        // member id and the literal "B".
        callback.execute("all", "scee476640f16e7f98f414ff71a7cd3c0_2", id_member, "B");
    }

    /**
     * A tap on a row opens the request tab screen with that row's values.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,View arv, final int position, long l) {
            // Takes the row's full map from the adapter by the tapped position, and copies its
            // values into the intent below.
            final HashMap<String, String> dataVisitation = ((adapter_sys_visitation_request)parent.getAdapter()).getItemDetail(position);
            Intent intent = new Intent(getActivity(), sys_visitation_request_tab.class);
            // The loading dialog is started before the tab screen, with 500 passed as its first
            // argument.
            global.loadingDialog(500, getActivity(), "Loading visitation request detail, Please wait!");

            // Extras are copied by key. A key missing from the row map puts a null extra rather
            // than leaving the key out.
            intent.putExtra("id_request", dataVisitation.get("id_request"));

            intent.putExtra("title", dataVisitation.get("title"));

            intent.putExtra("visid", dataVisitation.get("visid"));
            intent.putExtra("visname", dataVisitation.get("visname"));
            intent.putExtra("visaddress", dataVisitation.get("visaddress"));
            intent.putExtra("visphone", dataVisitation.get("visphone"));
            intent.putExtra("namevisreason", dataVisitation.get("namevisreason"));
            intent.putExtra("id_vis_privacy", dataVisitation.get("id_vis_privacy"));
            intent.putExtra("id_vispriority", dataVisitation.get("id_vispriority"));
            intent.putExtra("id_reason", dataVisitation.get("id_reason"));
            intent.putExtra("ismember", dataVisitation.get("ismember"));
            // nameprivacy and namepriority are read from the row map as well, alongside the
            // id_vis_privacy and id_vispriority values above.
            intent.putExtra("nameprivacy", dataVisitation.get("nameprivacy"));
            intent.putExtra("namepriority", dataVisitation.get("namepriority"));

            startActivity(intent);
        }
    };
    public void sendIntent(Intent intent, VisitationScheduleObject data) {
    }
    public void sendIntent(Intent intent, HashMap<String, String> data) {
    }
}
