/*
 * Shows each playlist as a row with its name and the number of videos in it. A recycled row view
 * is reused when the list hands one in, and a fresh one is inflated otherwise.
 */
package com.dalvolin.matruskintube.aaa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvolin.matruskintube.modddd.PlaylistItem;
import com.matruskintube.playtubepro.R;

public class PlaylistFragmentAdapter extends ArrayAdapter<PlaylistItem> {

    private Activity context;
    public PlaylistFragmentAdapter(Activity context, int resource) {
        super(context, resource);
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout for this row
        if(convertView==null){
            convertView = context.getLayoutInflater().inflate(R.layout.playlist_fragment_item_layout, null);
        }
        TextView tvNameList = (TextView)convertView.findViewById(R.id.tvNameList);
        TextView tvAmount = (TextView)convertView.findViewById(R.id.tvAmount);
        tvNameList.setText(getItem(position).getNamelist());
        // The count is turned into a String first, because setText with a bare int would look it
        // up as a string resource id.
        tvAmount.setText(""+getItem(position).getAmountVideo());
        return convertView;
    }
}
