/*
 * Runs a YouTube keyword search and shows the results in a list that grows as the user scrolls. A
 * YouTubeConnector.Search object from MainActivity.connector is made for the current keywords.
 * Each fetch task asks it for its next results and appends them to a VideoAdapter. The keywords
 * come from the arguments set by newInstance and can be replaced through a search dialog that
 * calls Search. Paging is switched off once a page comes back short.
 */
package com.dalvolin.matruskintube.fraaagg;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.dalvolin.matruskintube.MyYTButils.EndlessScrollListener;
import com.dalvolin.matruskintube.MyYTButils.VideoItem;
import com.dalvolin.matruskintube.MyYTButils.YouTubeConnector;
import com.dalvolin.matruskintube.aaa.VideoAdapter;
import com.dalvolin.matruskintube.playtubepro.MainActivity;
import com.dalvolin.matruskintube.startAppUtils.AdUtil;
import com.matruskintube.playtubepro.R;

import java.util.List;

public class HomeFragment extends Fragment {

    public static String TAG = HomeFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the keyword and onCreateView reads it back.
     */
    public static String KEY_WORD = "KEYWORD";

    private VideoAdapter adapter;
    private ListView resultsList;
    private ProgressDialog pDialog;
    private YouTubeConnector.Search search;
    /**
     * Kept so that Search can attach the same listener again after a short page has removed it.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Default keywords, overwritten in onCreateView by the keyword from the arguments.
     */
    private String keywords = "funny cat";
    private int NUM_RESULTS = 25;

    private FloatingActionButton btnSearch;

    /**
     * Create the fragment through this factory rather than the constructor. onCreateView reads the
     * keyword from the arguments, and getArguments returns null for a fragment that never had any
     * set.
     */
    public static HomeFragment newInstance(String myKeyword) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_WORD,myKeyword);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts over for the current keywords. A new Search object replaces the old paging state, the
     * list is emptied, paging is switched back on, and the first page is requested. A full-screen
     * ad follows.
     */
    public void Search(){
        search = MainActivity.connector.getSearch(keywords, NUM_RESULTS);
        adapter.clear();
        resultsList.setAdapter(adapter);
        resultsList.setOnScrollListener(scrollListener);
        new getNextResultsTask().execute();
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Log.e("DOSEARCH", "Do Search 2");
        AdUtil.showFullScreenAd(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        keywords = (String)getArguments().getSerializable(KEY_WORD);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);

        // Every fetch task reads search, so it has to exist before the scroll listener below can
        // fire.
        search = MainActivity.connector.getSearch(keywords, NUM_RESULTS);

        resultsList = (ListView) rootView.findViewById(R.id.results_list);
        adapter = new VideoAdapter(getActivity());
        resultsList.setAdapter(adapter);

        btnSearch = (FloatingActionButton)rootView.findViewById(R.id.action_search);
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resultsList.setItemChecked(position, true);
            }
        });

        // The assignment inside the call stores the listener in scrollListener while attaching it.
        resultsList.setOnScrollListener(scrollListener = new EndlessScrollListener() {

            @Override
            public void loadMore(int page,
                                 int totalItemCount) {
                new getNextResultsTask().execute();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogSearch();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void ShowDialogSearch(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_search);
        final EditText edtKeyWord = (EditText) dialog.findViewById(R.id.edtSearch);
        ImageButton btnSearch = (ImageButton) dialog.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the Editable text into a String.
                keywords = ""+edtKeyWord.getText();
                Search();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private class getNextResultsTask extends AsyncTask<Void, Void, List<VideoItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking dialog shows only while nothing is listed yet, that is, for the first
            // page of a search.
            if(adapter.isEmpty()){
                pDialog.show();
            }
        }

        @Override
        protected List<VideoItem> doInBackground(Void... params) {
            // The current Search object is asked for its next results, with TAG and the adapter
            // passed along.
            List<VideoItem> item = search.getNextResults(TAG, adapter);
            if(pDialog !=null && pDialog.isShowing()){
                pDialog.dismiss();
            }
            return item;
        }

        @Override
        protected void onPostExecute(List<VideoItem> videoItems) {
            super.onPostExecute(videoItems);
            // A page smaller than NUM_RESULTS is taken as the end of the results, and paging is
            // switched off. For example, 25 asked and 12 returned removes the scroll listener,
            // while a full 25 keeps it for the next load.
            if(videoItems.size()<NUM_RESULTS){
                resultsList.setOnScrollListener(null);
            }
            if(pDialog !=null && pDialog.isShowing()){
                pDialog.dismiss();
            }
            // The new page is appended below the rows already shown.
            adapter.addAll(videoItems);
        }
    }

}
