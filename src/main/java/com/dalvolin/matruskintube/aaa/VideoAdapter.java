/*
 * Holds the video items of one list and leaves drawing each row to the item itself, passing it the
 * activity and any recycled view. It also carries an optional list name and can collect the ids of
 * all its items.
 */
package com.dalvolin.matruskintube.aaa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalvolin.matruskintube.MyYTButils.VideoItem;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoAdapter extends ArrayAdapter<VideoItem> implements Serializable{

    private String nameList;

    public String getNameList() {
        return nameList;
    }

    public void setNameList(String nameList) {
        this.nameList = nameList;
    }

    private Activity context;

    public VideoAdapter(Activity context) {
        super(context, 0);
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoItem item = getItem(position);

        return item.toView(context, convertView);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Ids come back in adapter order, one per item, and an empty adapter gives an empty list.
     */
    public ArrayList<String> getAllIdVideos(){
        ArrayList<String> idVideos = new ArrayList<String>();
        for(int i=0;i<getCount();i++){
            idVideos.add(getItem(i).id);
        }
        return idVideos;
    }

}
