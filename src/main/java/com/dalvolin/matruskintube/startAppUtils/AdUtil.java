/*
 * Creates and loads a fresh interstitial ad on every show call, then decides when it finishes
 * loading whether to display it. loadNewFullScreenAd overwrites the shared interstitial field, so
 * each show method captures its own reference right after loading. Two show methods gate display
 * on separate counters, ADCOUNT and ADCOUNT1, showing only on multiples of five; the third shows
 * every ad that loads.
 */
package com.dalvolin.matruskintube.startAppUtils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdUtil {

    private static InterstitialAd interstitial;
    public  static int ADCOUNT = 0;
    public  static int ADCOUNT1 = 0;

    public static void loadNewFullScreenAd(Activity activity) {
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(activity);
        // Inserisci l'unità dell'ID annuncio interstizione.
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(adRequest);
    }

    public static void showFullScreenAd(final Activity activity) {
        loadNewFullScreenAd(activity);
        // The callback keeps this call's ad, not the field that a later call replaces.
        final InterstitialAd ad = interstitial;
        ad.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // The test runs when loading finishes, so it reads ADCOUNT after this call's
                // increment: from zero, the first call sees 1 and skips, the fifth sees 5 and
                // shows.
                if (ad.isLoaded() && (ADCOUNT % 5 == 0)) {
                    ad.show();
                    Log.d("AD_ERROR", "ad showed! + ");
                } else {
                    Log.d("AD_ERROR", "ad not load! + ");
                }
            }
        });
        ADCOUNT++;
        // 1000 is a multiple of five, so the wrap keeps the cycle: 999 becomes 1000, resets to 0,
        // and 0 % 5 is still 0.
        if (ADCOUNT == 1000) {
            ADCOUNT = 0;
        }
    }

    public static void showFullScreenAd2(final Activity activity) {
        loadNewFullScreenAd(activity);
        final InterstitialAd ad = interstitial;
        ad.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                if (ad.isLoaded() && (ADCOUNT1 % 5 == 0)) {
                    ad.show();
                    Log.d("AD_ERROR", "ad showed! + ");
                } else {
                    Log.d("AD_ERROR", "ad not load! + ");
                }
            }
        });
        // Same counting as showFullScreenAd but on ADCOUNT1, so the two methods gate
        // independently.
        ADCOUNT1++;
        if (ADCOUNT1 == 1000) {
            ADCOUNT1 = 0;
        }
    }

    public static void showFullScreenAd3(final Activity activity) {
        loadNewFullScreenAd(activity);
        final InterstitialAd ad = interstitial;
        ad.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // With no counter check, every ad that loads is shown.
                if (ad.isLoaded()) {
                    ad.show();
                    Log.d("AD_ERROR", "ad showed! + ");
                } else {
                    Log.d("AD_ERROR", "ad not load! + ");
                }
            }
        });

    }
}
