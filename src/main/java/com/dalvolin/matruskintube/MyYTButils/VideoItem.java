package com.dalvolin.matruskintube.MyYTButils;

import android.app.Activity;
import android.view.View;

import com.dalvolin.matruskintube.aaa.PlayVideoAdapter;

/**
 * A video of the service, as its rows show it. Duration is in seconds.
 */
public class VideoItem {

    public String id;
    public String title;
    public String channelTitle;
    public String thumbnailUrl;
    public int duration;

    /**
     * The row is the one PlayVideoAdapter builds for this video.
     */
    public View toView(Activity context, View convertView) {
        PlayVideoAdapter row = new PlayVideoAdapter(context, 0);
        row.add(this);
        return row.getView(0, convertView, null);
    }
}
