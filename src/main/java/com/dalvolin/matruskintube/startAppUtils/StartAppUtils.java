/*
 * Follows the same load-then-show flow as AdUtil, with a different ad unit and a counter stored in
 * MainActivity.COUNT_AD. showFullScreenAd creates and loads a new interstitial and shows it on
 * load only when COUNT_AD is a multiple of ten. ShowFullScreenMain shows every loaded ad and
 * leaves the counter unchanged. Both replace the shared interstitial field and capture their own
 * reference.
 */
package com.dalvolin.matruskintube.startAppUtils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalvolin.matruskintube.playtubepro.MainActivity;

public class StartAppUtils {

    private static InterstitialAd interstitial;

    public static void loadNewFullScreenAd(Activity activity) {
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(activity);
        // Inserisci l'unità dell'ID annuncio interstizione.
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        interstitial.loadAd(adRequest);
    }

    public static void showFullScreenAd(final Activity activity) {
        loadNewFullScreenAd(activity);
        // The callback keeps this call's ad, not the field that a later call replaces.
        final InterstitialAd ad = interstitial;
        ad.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // Read when loading finishes, after the increment below, so from zero the tenth
                // call sees 10 and shows while the first nine skip.
                if (ad.isLoaded() && (MainActivity.COUNT_AD % 10 == 0)) {
                    ad.show();
                    Log.d("AD_ERROR", "ad showed! + " + MainActivity.COUNT_AD);
                } else {
                    Log.d("AD_ERROR", "ad not load! + " + MainActivity.COUNT_AD);
                }
            }
        });
        MainActivity.COUNT_AD++;
        // Wrapping at 1000, a multiple of ten, bounds the counter without breaking the every-tenth
        // cycle.
        if (MainActivity.COUNT_AD == 1000) {
            MainActivity.COUNT_AD = 0;
        }
    }


    public static void ShowFullScreenMain(final Activity activity) {
        loadNewFullScreenAd(activity);
        final InterstitialAd ad = interstitial;
        ad.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows regardless of COUNT_AD; the logs only report its current value.
                if (ad.isLoaded()) {
                    ad.show();
                    Log.d("AD_ERROR", "ad showed! + " + MainActivity.COUNT_AD);
                } else {
                    Log.d("AD_ERROR", "ad not load! + " + MainActivity.COUNT_AD);
                }
            }
        });
    }
}
