/*
 * Shows the logged-in member's visitation reports as a list and opens a detail screen for the
 * tapped report. Once the view exists, it reads the member id from the "session_login" preferences
 * and starts a VisitationCallback with it. When that work finishes, its result becomes the
 * adapter's rows and the click listener is attached. A tap copies the row's fields into intent
 * extras under the same key names, shows a loading dialog and starts sys_visitation_report_detail.
 */
package velrerix.aplysit.Visitation.Report;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.R;
import velrerix.aplysit.Visitation.Report.Detail.sys_visitation_report_detail;
import velrerix.aplysit.Visitation.Schedule.VisitationScheduleObject;
import velrerix.aplysit.Visitation.VisitationCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_visitation_report_list extends Fragment {

    Bundle bundle;
    ListView listview_vis_schedule;
    VisitationScheduleObject cusObj ;

    ArrayList<HashMap<String, String>> ListOfSchedule = null;
    ArrayList<HashMap<String, String>> ScheduleList;
    /**
     * Created anew on each completed load; the click handler reads rows through the list's own
     * adapter rather than this field.
     */
    adapter_sys_visitation_report AdapterVisitation;
    ListView list;

    Global global = new Global();

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sys_visitation_report_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up before getListOfSchedule runs, because the completion step sets the adapter on
        // this view.
        listview_vis_schedule = (ListView) view.findViewById(R.id.listview_vis_schedule);
        // Filled with empty strings only when no object exists yet; a recreated view keeps the
        // instance built earlier.
        if (cusObj == null) cusObj = new VisitationScheduleObject("", "", "", "", "", "", "", "", "",
                "", "", "", "",  "","" ,"","",
                "","","", "", "", "",
                "", "", "","","","",
                "","","","","","","",
                "","");

        // Called on every view creation, so coming back to this fragment reloads the whole list.
        getListOfSchedule();

    }

    private void getListOfSchedule( ) {
        SharedPreferences myPreference =
                getActivity().getSharedPreferences("session_login", Context.MODE_PRIVATE);
        // Null when no member id was stored at login; the value goes to the callback unchanged.
        String id_member =  myPreference.getString("id_member", null);

        VisitationCallback backgroundWorker = new VisitationCallback(getActivity()) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                // The base completion step runs first, before the rows are bound to the list.
                super.onPostExecute(result);
                // A failed load shows an empty list.
                ListOfSchedule = result == null ? new ArrayList<HashMap<String, String>>() : result;

                // A new adapter is built for each result rather than calling setData on an
                // existing one.
                AdapterVisitation = new adapter_sys_visitation_report(getActivity(), ListOfSchedule);
                listview_vis_schedule.setAdapter(AdapterVisitation);
                // The listener is attached only after rows arrive, so taps can only ever reach a
                // row the adapter holds.
                listview_vis_schedule.setOnItemClickListener(onItemClickListener);
            }
        };
        // The callback receives these four arguments in this fixed order: "all", a fixed key
        // string, the member id and "B".
        backgroundWorker.execute("all", "scee476640f16e7f98f414ff71a7cd3c0_s", id_member,"B" );
    }

    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    public AdapterView.OnItemClickListener onItemClickListener = new
            AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {

            // The row is read through the clicked list's adapter, so it is the exact map shown at
            // that position; the cast holds because this adapter is the only type ever set on the
            // list.
            final HashMap<String, String> myDataSet = ((adapter_sys_visitation_report) av.getAdapter()).getItemDetail(position);

            Intent intent = new Intent(getActivity(), sys_visitation_report_detail.class);

            // The dialog is shown before the extras are filled and before the detail activity
            // starts.
            global.loadingDialog(500, getActivity(), "Loading visitation report detail, Please wait!");

            // Each extra keeps the row map's key name, so the detail screen reads it back by that
            // key; a key missing from the row puts a null string extra.
            intent.putExtra("id_schedule", myDataSet.get("id_schedule"));
            intent.putExtra("id_reason", myDataSet.get("id_reason"));
            intent.putExtra("id_vis_privacy", myDataSet.get("id_vis_privacy"));
            intent.putExtra("reqid", myDataSet.get("reqid"));
            intent.putExtra("reqname", myDataSet.get("reqname"));
            intent.putExtra("reqage", myDataSet.get("reqage"));
            intent.putExtra("rephoto", myDataSet.get("rephoto"));
            intent.putExtra("reqaddress", myDataSet.get("reqaddress"));
            intent.putExtra("reqphone", myDataSet.get("reqphone"));
            intent.putExtra("reqgender", myDataSet.get("reqgender"));
            intent.putExtra("visid", myDataSet.get("visid"));
            intent.putExtra("visname", myDataSet.get("visname"));
            intent.putExtra("visage", myDataSet.get("visage"));
            intent.putExtra("visaddress", myDataSet.get("visaddress"));
            intent.putExtra("visphone", myDataSet.get("visphone"));
            intent.putExtra("visgender", myDataSet.get("visgender"));
            intent.putExtra("visiteeimage_1", myDataSet.get("visiteeimage_1"));
            intent.putExtra("visiteeimage_2", myDataSet.get("visiteeimage_2"));
            intent.putExtra("visiteelatitude", myDataSet.get("visiteelatitude"));
            intent.putExtra("visiteelongitude", myDataSet.get("visiteelongitude"));
            intent.putExtra("id_vispriority", myDataSet.get("id_vispriority"));
            intent.putExtra("namevisreason", myDataSet.get("namevisreason"));
            intent.putExtra("namestatus", myDataSet.get("namestatus"));
            intent.putExtra("visiteeaddressvisit", myDataSet.get("visiteeaddressvisit"));
            intent.putExtra("visiteephonevisit", myDataSet.get("visiteephonevisit"));
            intent.putExtra("dateschedule", myDataSet.get("dateschedule"));
            intent.putExtra("timeschedule", myDataSet.get("timeschedule"));
            intent.putExtra("quotalimit", myDataSet.get("quotalimit"));
            intent.putExtra("quotacurrent", myDataSet.get("quotacurrent"));
            intent.putExtra("title", myDataSet.get("title"));
            intent.putExtra("namepriorityx", myDataSet.get("namepriorityx"));
            intent.putExtra("id_request", myDataSet.get("id_request"));
            intent.putExtra("jumlahdata", myDataSet.get("jumlahdata"));
            intent.putExtra("numregmemreq", myDataSet.get("numregmemreq"));
            intent.putExtra("numregmemvis", myDataSet.get("numregmemvis"));
            intent.putExtra("visiteegoogleaddress", myDataSet.get("visiteegoogleaddress"));
            intent.putExtra("ismember", myDataSet.get("ismember"));
            intent.putExtra("addresscode", myDataSet.get("addresscode"));

            // Called after every extra is set and before the activity starts, so anything added to
            // the intent here reaches the detail screen.
            sendIntent(intent, myDataSet);
            startActivity(intent);
        }
    };

    /**
     * Neither overload has any body; the click handler calls only the HashMap overload.
     */
    public void sendIntent(Intent intent, VisitationScheduleObject vRequestList){

    }
    public void sendIntent(Intent intent, HashMap<String, String> vRequestList){

    }
}
