package com.dalvolin.matruskintube;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalvolin.matruskintube.MyYTButils.VideoItem;
import com.dalvolin.matruskintube.aaa.PlayVideoAdapter;
import com.dalvolin.matruskintube.aaa.VideoAdapter;
import com.matruskintube.playtubepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private static VideoItem video(String id) {
        VideoItem video = new VideoItem();
        video.id = id;
        return video;
    }

    @Test
    public void playerRowHidesMoreInfoAndMarksTheActivatedRow() {
        PlayVideoAdapter adapter = new PlayVideoAdapter(activity, 0);
        adapter.add(video("a"));
        View row = adapter.getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.more_info).getVisibility());
        assertEquals(activity.getColor(R.color.windowBackground), ((ColorDrawable) row.getBackground()).getColor());
        row.setActivated(true);
        row = adapter.getView(0, row, null);
        assertEquals(activity.getColor(R.color.ListItemSelected), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void idsOfAListComeInAdapterOrder() {
        VideoAdapter adapter = new VideoAdapter(activity);
        assertEquals(0, adapter.getAllIdVideos().size());
        adapter.addAll(video("b"), video("a"));
        assertEquals(Arrays.asList("b", "a"), adapter.getAllIdVideos());
    }
}
