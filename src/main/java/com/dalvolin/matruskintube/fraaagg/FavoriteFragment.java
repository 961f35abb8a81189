/*
 * Lists the user's favorite videos page by page. Ids are read from the local database in batches
 * of up to NUM_RESULTS, starting after lastVideo. MainActivity.connector turns them into video
 * items, which are appended to a VideoAdapter. The endless scroll listener's loadMore callback and
 * the reload button both start another fetch task, and reload first clears the list and the
 * cursor. A progress dialog is shown only while the list is still empty.
 */
package com.dalvolin.matruskintube.fraaagg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.dalvolin.matruskintube.MyYTButils.DBHelper;
import com.dalvolin.matruskintube.MyYTButils.EndlessScrollListener;
import com.dalvolin.matruskintube.MyYTButils.VideoItem;
import com.dalvolin.matruskintube.aaa.VideoAdapter;
import com.dalvolin.matruskintube.playtubepro.MainActivity;
import com.matruskintube.playtubepro.R;

import java.util.List;

public class FavoriteFragment extends Fragment {

    public static String TAG = FavoriteFragment.class.getSimpleName();

    private VideoAdapter adapter;
    private ListView resultsList;
    private ProgressDialog pDialog;
    private int NUM_RESULTS = 25; //moi lan lay ve 25 item.
    /**
     * Paging cursor: the id of the last favorite fetched so far, or null to start from the first
     * one.
     */
    private String lastVideo = null; // video cuoi`

    private FloatingActionButton btnReload;
    private DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);

        dbHelper = new DBHelper(getActivity());

        resultsList = (ListView) rootView.findViewById(R.id.results_list);
        adapter = new VideoAdapter(getActivity());
        resultsList.setAdapter(adapter);

        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as checked so the list shows the selection.
                resultsList.setItemChecked(position, true);
            }
        });

        btnReload = (FloatingActionButton) rootView.findViewById(R.id.action_reload);

        resultsList.setOnScrollListener(new EndlessScrollListener() {

            @Override
            public void loadMore(int page,
                                 int totalItemCount) {
                new getNextResultsTask().execute();
            }
        });

        adapter.notifyDataSetChanged();

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        return rootView;
    }

    /**
     * Starting over means emptying the adapter and clearing lastVideo before the task runs.
     * Otherwise the next batch would begin after the old last id and be added below the old rows.
     */
    public void reload(){
        adapter.clear();
        lastVideo = null;
        resultsList.setAdapter(adapter);
        new getNextResultsTask().execute();
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private class getNextResultsTask extends AsyncTask<Void, Void, List<VideoItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking dialog appears only for the first page, while later pages load behind
            // the rows already shown.
            if(adapter.isEmpty()){pDialog.show();}
        }

        @Override
        protected List<VideoItem> doInBackground(Void... params) {
            // Asks for the ids after lastVideo. The last id returned becomes the new cursor, and
            // an empty batch leaves the cursor as it was.
            List<String> ids = dbHelper.getAllVideosFavorites(lastVideo, NUM_RESULTS, true);
            if (ids.size() > 0) {
                lastVideo = ids.get(ids.size() - 1);
            }

            if(ids.size()> NUM_RESULTS){//khong load nua
                resultsList.setOnScrollListener(null);
            }

            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The shared connector resolves the id list into full video items and is also given
            // TAG and the adapter.
            return MainActivity.connector.getVideos(ids,TAG,adapter);
        }

        @Override
        protected void onPostExecute(List<VideoItem> videoItems) {
            super.onPostExecute(videoItems);
            // Appending keeps the earlier pages and puts the new batch at the end of the list.
            adapter.addAll(videoItems);
            Log.e("ADD ADAPTER", "ADDED " + videoItems.size());
            if(pDialog.isShowing()){
                pDialog.dismiss();
            }
        }
    }

}
