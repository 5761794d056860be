/*
 * Supplies a ListView with news rows, one HashMap per row as NewsCallback builds them, using the
 * sys_news_list_row layout. getView reuses a recycled row when one is given and fills it from the
 * row's map, asking Global to load the thumbnail. getItemDetail returns the row map for a
 * position. setData only swaps the list, so the caller must call notifyDataSetChanged for the
 * ListView to redraw.
 */
package velrerix.aplysit.News;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import velrerix.aplysit.Global.Global;
import velrerix.aplysit.ImageRotater.ImageLoader;
import velrerix.aplysit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class adapter_sys_news extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with the newest
     * Activity's inflater.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;

    Global gB=new Global();
    public adapter_sys_news(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // data must not be null, since the ListView calls getCount as soon as the adapter is set.
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself. The row map comes from getItemDetail.
        return position;
    }

    public void setData(ArrayList<HashMap<String, String>> d) {
        this.data = d;
    }

    public HashMap<String, String> getItemDetail(int index){
        return data.get(index);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A new row is inflated only when convertView is null; a recycled row keeps its old
        // contents until the setText calls below overwrite them.
        if(convertView==null)
            vi = inflater.inflate(R.layout.sys_news_list_row, null);

        ImageView img_news = (ImageView) vi.findViewById(R.id.img_news); // thumb image
        TextView snlr_tv_posteddate = (TextView)vi.findViewById(R.id.snlr_tv_posteddate);
        TextView snlr_txt_news_title = (TextView)vi.findViewById(R.id.txt_news_title);
        TextView snlr_txt_news_status = (TextView)vi.findViewById(R.id.txt_news_status);
        HashMap<String, String> news = data.get(position);
        // The view named for the title is filled from "content" through getStringRowListView with
        // 15 and getUperCaseFirst. The status view gets the upper-cased "title" instead.
        snlr_txt_news_title.setText(gB.getUperCaseFirst(gB.getStringRowListView(news.get("content"),15)));
        snlr_txt_news_status.setText(gB.getUperCase(news.get("title")));
        snlr_tv_posteddate.setText(news.get("createddate"));
        // photonews is passed as the whole image address here, while the member detail screen puts
        // a fixed folder in front of its file name.
        gB.LoadImageFromUrl(news.get("photonews"),img_news,vi);
        return vi;
    }

    private HashMap<String, String> getnewsDetail(int index){
        return data.get(index);
    }

}
