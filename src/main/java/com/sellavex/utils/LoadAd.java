/*
 * Loads ads for an activity. An interstitial is loaded only when the context's class is
 * MainActivity itself, and it is shown as soon as it finishes loading. A banner is taken from the
 * layout's adView, if the layout has one. init() requests the banner and destory() releases it,
 * and both do nothing when no banner was found. The context must be an Activity, because it is
 * cast to one.
 */
package com.sellavex.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sellavex.pushupschallenge.MainActivity;
import com.sellavex.pushupschallenge.R;

public class LoadAd {

	private InterstitialAd interstitialAd;
	private AdView ad;

	public LoadAd(Context con) {

		if (con.getClass().getName() == MainActivity.class.getName()) {
			// Interstitial
			interstitialAd = new InterstitialAd(con);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener() {
				
				@Override
				public void onAdOpened() {
					
				}
				
				@Override
				public void onAdLoaded(){
					// Shows the interstitial right after it loads. A failed load shows nothing.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode){
				}
			});


		}

			// Banner Add 
			ad = (AdView) ((Activity) con).findViewById(R.id.adView);			
	}

	/* Start the ad */
	public void init() {
		if (ad != null) {
			AdRequest req = new AdRequest.Builder().build();
			ad.loadAd(req);
		}
	}

	/* Call this to terminate all the banner ad's */
	public void destory() {
		if (ad != null) {
			ad.destroy();
		}
	}
}
