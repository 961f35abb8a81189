package com.dalvolin.matruskintube;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalvolin.matruskintube.playtubepro.MainActivity;
import com.dalvolin.matruskintube.startAppUtils.AdUtil;
import com.dalvolin.matruskintube.startAppUtils.StartAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    /** How many of these calls showed their ad, each load let finish before the next call. */
    private int shown(int calls, Runnable call) {
        int before = ShadowLog.getLogsForTag("InterstitialAd").size();
        for (int i = 0; i < calls; i++) {
            call.run();
            ShadowLooper.idleMainLooper();
        }
        return ShadowLog.getLogsForTag("InterstitialAd").size() - before;
    }

    @Test
    public void eachCallShowsOnItsOwnRule() {
        AdUtil.ADCOUNT = AdUtil.ADCOUNT1 = MainActivity.COUNT_AD = 0;
        Runnable first = () -> AdUtil.showFullScreenAd(activity);
        Runnable second = () -> AdUtil.showFullScreenAd2(activity);
        assertEquals(0, shown(4, first) + shown(4, second));
        assertEquals(2, shown(1, first) + shown(1, second));
        assertEquals(1, shown(5, first));
        assertEquals(3, shown(3, () -> AdUtil.showFullScreenAd3(activity)));
        assertEquals(1, shown(10, () -> StartAppUtils.showFullScreenAd(activity)));
        assertEquals(2, shown(2, () -> StartAppUtils.ShowFullScreenMain(activity)));
        assertEquals(10, MainActivity.COUNT_AD);
    }
}
