/*
 * Keeps a click count in the private SharedPreferences file "ClickCounterDetailsBack" under
 * "CLICK_AMOUNT" and shows an interstitial ad. loadInterstitialAd builds a new ad on each call and
 * shows it as soon as it loads. It resets the stored count to zero both when the ad loads and when
 * it closes, so counting starts again after an ad.
 */
package com.talrofen.cricketnews.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talrofen.cricketnews.R;

public class ClickCounterDetails {
    private final String TAG = getClass().getSimpleName();
    Context context;
    private InterstitialAd mInterstitialAd;

    public ClickCounterDetails(Context context) {
        this.context = context;
    }

    /**
     * Stores clickAmount as the new total rather than adding to it, so callers pass the count
     * already incremented. commit writes synchronously on the calling thread.
     */
    public void addClick(int clickAmount) {
        SharedPreferences sp = context.getSharedPreferences("ClickCounterDetailsBack", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("CLICK_AMOUNT", clickAmount).commit();
        Log.d(TAG, "Click Added To SP : " + clickAmount);
    }

    public int getClickCount() {
        SharedPreferences sp = context.getSharedPreferences("ClickCounterDetailsBack", Context.MODE_PRIVATE);
        // Returns 0 when no count has been stored yet.
        int clicks = sp.getInt("CLICK_AMOUNT", 0);
        Log.d(TAG, "Click get : " + clicks);
        return clicks;
    }

    public void resetClickCounter() {
        SharedPreferences sp_settings = context.getSharedPreferences("ClickCounterDetailsBack", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp_settings.edit();
        Log.d(TAG, "Reset");
        editor.putInt("CLICK_AMOUNT", 0).commit();

    }

    public void loadInterstitialAd(Context context) {
        Log.i(TAG, "loadInterstitialAd called ClickCounterLiveRefresh");
        // Uses the context argument, not the field, and replaces any earlier ad object on each
        // call.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.news_details_interstitial));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded ClickCounterLiveRefresh");
                mInterstitialAd.show();
                resetClickCounter();
            }

            // On failure the stored count keeps its value.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "onAdFailedToLoad ClickCounterLiveRefresh");
            }

            @Override
            public void onAdOpened() {
                Log.i(TAG, "onAdOpened ClickCounterLiveRefresh");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i(TAG, "onAdLeftApplication ClickCounterLiveRefresh");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed ClickCounterLiveRefresh");
                resetClickCounter();
            }
        });
    }
}
