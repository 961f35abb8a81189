package com.dalvolin.matruskintube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvolin.matruskintube.playtubepro.MainActivity;
import com.dalvolin.matruskintube.startAppUtils.AdUtil;
import com.matruskintube.playtubepro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stub.VideoService;

/** The start and the Home page. Run alone, it is the README's start of the app. */
public class MainActivityTest extends AppTest {

    @Test
    public void startOpensThreePagesWithHomeResultsAndTheStartAd() {
        MainActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Playlists", pager.getAdapter().getPageTitle(2));
        assertTrue(ShadowLog.getLogsForTag("AD_ERROR").get(0).msg.startsWith("ad showed!"));

        ListView home = list(activity, 0);
        assertEquals(25, home.getCount());
        for (int row = 0; row < home.getCount(); row++) {
            System.out.println(text(home, row, R.id.video_title) + " | " + text(home, row, R.id.video_channel_name)
                    + " | " + text(home, row, R.id.duration));
        }
        assertEquals("Funny cat compilation", text(home, 0, R.id.video_title));
        assertEquals("Cat Corner", text(home, 0, R.id.video_channel_name));
        assertEquals("1:02:05", text(home, 0, R.id.duration));
        assertEquals("2:05", text(home, 1, R.id.duration));

        home.performItemClick(null, 3, 3);
        assertEquals(3, home.getCheckedItemPosition());
    }

    @Test
    public void scrollingToTheEndAppendsTheLastPageAndEndsPaging() {
        ListView home = list(launch(), 0);
        home.setSelection(24);
        settle();
        assertEquals(31, home.getCount());
        assertEquals("Funny cat tries lemon", text(home, 30, R.id.video_title));
        assertNull(shadowOf(home).getOnScrollListener());
    }

    @Test
    public void searchReplacesTheListAndRunsTheAd() {
        MainActivity activity = launch();
        int adCount = AdUtil.ADCOUNT;
        search(activity, "PIANO");
        ListView home = list(activity, 0);
        assertEquals(3, home.getCount());
        assertEquals("Funny cat plays piano", text(home, 0, R.id.video_title));
        assertEquals("Jazz piano improvisation", text(home, 2, R.id.video_title));
        assertEquals(adCount + 1, AdUtil.ADCOUNT);

        // That short page ended paging; a new search pages again.
        search(activity, "funny cat");
        assertEquals(25, home.getCount());
        home.setSelection(24);
        settle();
        assertEquals(31, home.getCount());
    }

    private void search(MainActivity activity, String keyword) {
        page(activity, 0).findViewById(R.id.action_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtSearch)).setText(keyword);
        dialog.findViewById(R.id.btnSearch).performClick();
        settle();
    }

    @Test
    public void aStoppedServiceGivesAnEmptyList() throws Exception {
        VideoService stopped = new VideoService();
        stopped.stop();
        System.setProperty("videoservice.url", stopped.url());
        try {
            assertEquals(0, list(launch(), 0).getCount());
        } finally {
            System.setProperty("videoservice.url", service.url());
        }
    }
}
