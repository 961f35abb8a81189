package com.dalvolin.matruskintube.playtubepro;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvolin.matruskintube.MyYTButils.DBHelper;
import com.dalvolin.matruskintube.MyYTButils.VideoItem;
import com.dalvolin.matruskintube.aaa.VideoAdapter;
import com.dalvolin.matruskintube.fraaagg.PlaylistFragment;
import com.matruskintube.playtubepro.R;

import java.util.List;

/**
 * The videos of one saved playlist, named by the extra PlaylistFragment.NAME_LIST.
 */
public class PlaylistActivity extends Activity {

    public static String TAG = PlaylistActivity.class.getSimpleName();

    private VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        String nameList = getIntent().getStringExtra(PlaylistFragment.NAME_LIST);
        setTitle(nameList);
        final ListView resultsList = (ListView) findViewById(R.id.results_list);
        adapter = new VideoAdapter(this);
        adapter.setNameList(nameList);
        resultsList.setAdapter(adapter);
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resultsList.setItemChecked(position, true);
            }
        });
        new getVideosTask().execute(nameList);
    }

    private class getVideosTask extends AsyncTask<String, Void, List<VideoItem>> {

        @Override
        protected List<VideoItem> doInBackground(String... nameList) {
            List<String> ids = new DBHelper(PlaylistActivity.this).getVideosOfPlaylist(nameList[0]);
            return MainActivity.connector.getVideos(ids, TAG, adapter);
        }

        @Override
        protected void onPostExecute(List<VideoItem> videoItems) {
            adapter.addAll(videoItems);
        }
    }
}
