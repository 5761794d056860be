/*
 * Shows a list of visitation schedules and opens a detail screen for the row that is tapped. When
 * the view is created, it finds the list view and starts a VisitationCallback task with four fixed
 * arguments. When the task delivers its rows, each one a map of string keys to values, an adapter
 * is built over them and a row-click listener is attached. A click reads that row's map back from
 * the adapter, shows a loading dialog, copies the row's values into an Intent, passes it through
 * sendIntent and starts the detail activity.
 */
package velrerix.aplysit.Visitation.Schedule;

import android.content.Intent;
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
import velrerix.aplysit.Visitation.Schedule.Detail.sys_visitation_schedule_detail;
import velrerix.aplysit.Visitation.VisitationCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class sys_visitation_schedule_list extends Fragment {

    ListView list;

    ArrayList<HashMap<String, String>> this_ptype;

    /**
     * Replaced with a new adapter each time the task delivers rows; the click handler reads rows
     * through the list's current adapter rather than this field.
     */
    adapter_sys_visitation_schedule adaptervisitation;

    public final Runnable runnable = new Runnable()
    {
        public void run()
        {
        }
    };
    /**
     * Used only to show the loading dialog when a row is clicked.
     */
    Global global = new Global();
    Bundle bundle;

    /**
     * Built once per fragment instance from 38 empty strings, because the null check in
     * onViewCreated skips it when the view is recreated.
     */
    VisitationScheduleObject cusObj;
    ListView listview_vis_schedule;


    public sys_visitation_schedule_list() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passing false keeps the inflater from adding the view to the container, since the
        // fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.sys_visitation_schedule_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // This lookup must run before getListOfSchedule, because the task's onPostExecute sets the
        // adapter on this field.
        listview_vis_schedule = (ListView) view.findViewById(R.id.listview_vis_schedule);

        if (cusObj == null) {
            cusObj = new VisitationScheduleObject("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        }

        getListOfSchedule();
    }

    /**
     * Stays null until the first task result arrives, then is replaced by each later result.
     */
    ArrayList<HashMap<String, String>> ListOfSchedule = null;

    /**
     * Starts the callback task; the list is filled when its rows arrive.
     */
    private void getListOfSchedule() {
        VisitationCallback visitationCallback = new VisitationCallback(getActivity()) {
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
                super.onPostExecute(result);
                // A failed load shows an empty list.
                ListOfSchedule = result == null ? new ArrayList<HashMap<String, String>>() : result;

                // Built at delivery time with the activity current then, so a later load replaces
                // the rows shown rather than adding to them.
                adaptervisitation = new adapter_sys_visitation_schedule(getActivity(), ListOfSchedule);
                listview_vis_schedule.setAdapter(adaptervisitation);
                // The listener is attached only after the adapter, so rows can be clicked only
                // once a result has been shown.
                listview_vis_schedule.setOnItemClickListener(onItemClickListener);
            }
        };
        // The four strings are passed to the task unchanged and in this order; execute returns at
        // once, and the rows arrive later in onPostExecute.
        visitationCallback.execute("all", "scee476640f16e7f98f414ff71a7cd3c0_1", "-9", "B");
    }

    /**
     * A row click opens the detail screen with that row's values.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The cast holds because the only adapter ever set on this list is
            // adapter_sys_visitation_schedule; position is the index of the tapped row in the
            // delivered list.
            final HashMap<String, String> dataVisitationSchedule = ((adapter_sys_visitation_schedule) parent.getAdapter()).getItemDetail(position);

            // Each extra copies one key from the row map under the same name. A key
            // absent from the map yields a null extra, because HashMap.get returns null.
            Intent i = new Intent(getActivity(), sys_visitation_schedule_detail.class);
            // The dialog is shown before the extras are copied and the activity starts; the
            // arguments are passed to Global unchanged.
            global.loadingDialog(500, getActivity(), "Loading visitation schedule detail, Please wait!");
            i.putExtra("id_schedule", dataVisitationSchedule.get("id_schedule"));
            i.putExtra("id_reason", dataVisitationSchedule.get("id_reason"));
            i.putExtra("id_vis_privacy", dataVisitationSchedule.get("id_vis_privacy"));
            i.putExtra("reqid", dataVisitationSchedule.get("reqid"));
            i.putExtra("reqname", dataVisitationSchedule.get("reqname"));
            i.putExtra("reqage", dataVisitationSchedule.get("reqage"));
            i.putExtra("rephoto", dataVisitationSchedule.get("rephoto"));
            i.putExtra("reqaddress", dataVisitationSchedule.get("reqaddress"));
            i.putExtra("reqphone", dataVisitationSchedule.get("reqphone"));
            i.putExtra("reqgender", dataVisitationSchedule.get("reqgender"));
            i.putExtra("visid", dataVisitationSchedule.get("visid"));
            i.putExtra("visname", dataVisitationSchedule.get("visname"));
            i.putExtra("visage", dataVisitationSchedule.get("visage"));
            i.putExtra("visaddress", dataVisitationSchedule.get("visaddress"));
            i.putExtra("visphone", dataVisitationSchedule.get("visphone"));
            i.putExtra("visgender", dataVisitationSchedule.get("visgender"));
            i.putExtra("visiteeimage_1", dataVisitationSchedule.get("visiteeimage_1"));
            i.putExtra("visiteeimage_2", dataVisitationSchedule.get("visiteeimage_2"));
            i.putExtra("visiteelatitude", dataVisitationSchedule.get("visiteelatitude"));
            i.putExtra("visiteelongitude", dataVisitationSchedule.get("visiteelongitude"));
            i.putExtra("id_vispriority", dataVisitationSchedule.get("id_vispriority"));
            i.putExtra("namevisreason", dataVisitationSchedule.get("namevisreason"));
            i.putExtra("namestatus", dataVisitationSchedule.get("namestatus"));
            i.putExtra("visiteeaddressvisit", dataVisitationSchedule.get("visiteeaddressvisit"));
            i.putExtra("visiteephonevisit", dataVisitationSchedule.get("visiteephonevisit"));
            i.putExtra("dateschedule", dataVisitationSchedule.get("dateschedule"));
            i.putExtra("timeschedule", dataVisitationSchedule.get("timeschedule"));
            i.putExtra("quotalimit", dataVisitationSchedule.get("quotalimit"));
            i.putExtra("quotacurrent", dataVisitationSchedule.get("quotacurrent"));
            i.putExtra("title", dataVisitationSchedule.get("title"));
            i.putExtra("namepriorityx", dataVisitationSchedule.get("namepriorityx"));
            i.putExtra("id_request", dataVisitationSchedule.get("id_request"));
            i.putExtra("jumlahdata", dataVisitationSchedule.get("jumlahdata"));
            i.putExtra("numregmemreq", dataVisitationSchedule.get("numregmemreq"));
            i.putExtra("numregmemvis", dataVisitationSchedule.get("numregmemvis"));
            i.putExtra("visiteegoogleaddress", dataVisitationSchedule.get("visiteegoogleaddress"));
            i.putExtra("ismember", dataVisitationSchedule.get("ismember"));
            i.putExtra("addresscode", dataVisitationSchedule.get("addresscode"));

            // Runs before startActivity, so an override of this overload could still add extras to
            // the intent; the Java compiler picks the HashMap overload from the argument's static
            // type.
            sendIntent(i, dataVisitationSchedule);
            // Starts sys_visitation_schedule_detail with the 38 extras copied above.
            startActivity(i);
        }
    };

    /**
     * The body is empty, so the call from the click listener leaves the intent as it was built.
     */
    public void sendIntent(Intent i, HashMap<String, String> dataVisitaionSchedule)
    {

    }

    /**
     * Takes the same intent with a VisitationScheduleObject in place of the row map; no call in
     * this class selects this overload.
     */
    public void sendIntent(Intent intent, VisitationScheduleObject visitationScheduleObject)
    {

    }
}
