package com.dalvolin.matruskintube.aaa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.matruskintube.MyYTButils.VideoItem;
import com.matruskintube.playtubepro.R;
import com.squareup.picasso.Picasso;

/**
 * Row adapter for the player's video list. Each row shows a thumbnail, title, channel and
 * duration; the more-info button is always hidden.
 */
public class PlayVideoAdapter extends ArrayAdapter<VideoItem> {

    // A private field to hold our Context.
    private Activity context;

    public PlayVideoAdapter(Activity context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout for this row
        if (convertView == null) { convertView = context.getLayoutInflater().inflate(R.layout.video_preview_layout, null); }

        // Get the item that needs a View object.
        VideoItem item = getItem(position);

        // Rows are recycled, so the background is set on every call. Otherwise a reused view could
        // keep the previous row's highlight. The activated state comes from the list's checked
        // item.
        if (convertView.isActivated()) { //selected item
            convertView.setBackgroundColor(context.getResources().getColor(R.color.ListItemSelected));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.windowBackground));
        }

        // Get references to the Views that make up the layout (see res/layout/video_preview_layout.xml)
        ImageView video_thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
        Picasso.with(context).load(item.thumbnailUrl).into(video_thumbnail);

        TextView video_title = (TextView) convertView.findViewById(R.id.video_title);
        video_title.setText(item.title);

        TextView video_channel_name = (TextView) convertView.findViewById(R.id.video_channel_name);
        video_channel_name.setText(item.channelTitle);

        ImageButton moreInfo = (ImageButton)convertView.findViewById(R.id.more_info);
        moreInfo.setVisibility(View.GONE);

        //TEXVIEW DURATION
        // Durations of an hour or more get an hours field. Shorter ones start at minutes, and
        // minutes are not zero-padded.
        boolean hr = item.duration >= 3600;
        // Example: 3725 seconds gives 1 h, 2 min, 5 s, shown as "1:02:05". 125 seconds shows as
        // "2:05".
        int hours = item.duration / 3600;
        int minutes = (item.duration % 3600) / 60;
        int seconds = item.duration % 60;

        StringBuilder timeDisplay = new StringBuilder();

        if(hr){
            timeDisplay.append(hours);
            timeDisplay.append(':');
            timeDisplay.append(String.format("%02d",minutes));
        }else{
            timeDisplay.append(minutes);
        }
        timeDisplay.append(':');
        timeDisplay.append(String.format("%02d",seconds));
        TextView duration = (TextView)convertView.findViewById(R.id.duration);
        duration.setText(timeDisplay.toString());

        return convertView;
    }

}
