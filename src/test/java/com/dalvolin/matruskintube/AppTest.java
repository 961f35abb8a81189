package com.dalvolin.matruskintube;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolin.matruskintube.playtubepro.MainActivity;
import com.matruskintube.playtubepro.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

import stub.VideoService;

/** Runs the app against the stub video service, with its background tasks run on demand. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static VideoService service;
    private final PausedExecutorService executor = new PausedExecutorService();

    @BeforeClass
    public static void startService() throws Exception {
        service = new VideoService();
        System.setProperty("videoservice.url", service.url());
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void holdTasks() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Runs the main looper and the tasks it starts until neither has work left. */
    protected void settle() {
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } while (executor.runAll() > 0);
    }

    protected MainActivity launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        return activity;
    }

    /** The view of a page: 0 Home, 1 Favorites, 2 Playlists. */
    protected static View page(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    protected static ListView list(FragmentActivity activity, int position) {
        return (ListView) page(activity, position).findViewById(R.id.results_list);
    }

    protected static String text(ListView list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
