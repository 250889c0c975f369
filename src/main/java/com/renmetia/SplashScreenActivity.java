package com.renmetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

/**
 * Stop between screens that shows an interstitial ad, then opens the screen named by the form_id
 * extra.
 */
public class SplashScreenActivity extends Activity {
	private static int SPLASH_TIME_OUT = 3000;
	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		//check for network connection
		if(haveNetworkConnection()){
			//create interstitial
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.adinterstitial));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			//onAdLoaded do ads
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// A failed load moves straight on to the target screen.
					gotoNextActivity();
				}
				
				@Override
				public void onAdClosed() {
					// Once the ad is shown, closing it is the only way on.
					gotoNextActivity();
				}

				@Override
				public void onAdLoaded() {
					if(interstitialAd.isLoaded()){
						interstitialAd.show();
						}
					else {
						gotoNextActivity();
					}
				}
			});
		}
		else {
			// Without a network no ad is tried, and the user lands on the home list whatever
			// form_id asked for.
			Intent i = new Intent(SplashScreenActivity.this, SoftwareListActivity.class);
			startActivity(i);
		}
	}
	private boolean haveNetworkConnection() {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    // Only networks whose type name is WIFI or MOBILE, in any case, count. Any one of them
	    // connected is enough.
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;
	} 
	private void gotoNextActivity() {
		//get previous form id
		Intent gi = getIntent();
		String formId = gi.getStringExtra("form_id");
		Intent i;
		 // equals is called on the literal, so a missing form_id (null) falls through to the home
		 // list.
		 if("softwarelist".equals(formId)){
			 i = new Intent(this, SoftwareListActivity.class);
		 }
		 else if ("softwarearealist".equals(formId))
			{
				i = new Intent(this, SoftwareAreasListActivity.class);
				String SOFTWARES_ID 	= gi.getStringExtra("SOFTWARES_ID");
				i.putExtra("SOFTWARES_ID",SOFTWARES_ID );
			}
		 else if ("shortcutlist".equals(formId))
			{
				i 						= new Intent(this, ShortCutListActivity.class);
				String SOFTWARES_ID 	= gi.getStringExtra("SOFTWARES_ID");
				String SOFTWAREAREA_ID 	= gi.getStringExtra("SOFTWAREAREA_ID");
				i.putExtra("SOFTWARES_ID", SOFTWARES_ID	);
				i.putExtra("SOFTWAREAREA_ID", SOFTWAREAREA_ID	);
			}
		 else if ("shortcutlist2".equals(formId))
			{
				i 						= new Intent(this, ShortCutListActivity2.class);
				String SOFTWAREAREA_ID 	= gi.getStringExtra("SOFTWAREAREA_ID");
				String SHORTCUTS_ID 	= gi.getStringExtra("SHORTCUTS_ID");
				i.putExtra("SOFTWAREAREA_ID", SOFTWAREAREA_ID	);
				i.putExtra("SHORTCUTS_ID", SHORTCUTS_ID	);
			}
		 else if ("tutorialslist".equals(formId))
			{
			 	// permitAll lifts StrictMode checks on this thread.
			 	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			 	 StrictMode.setThreadPolicy(policy);
			 	 final iCMSWebservice objiCMSWebservice = new iCMSWebservice(this);
		        	
				// check Internet status
				
				if (!objiCMSWebservice.isNetworkAvailable()) {
					
					Toast.makeText(getApplicationContext(), "No Network Available", Toast.LENGTH_LONG).show();

					// Here, and when the product is not published, no activity is started and the
					// splash screen stays open.
					return;
				}
				objiCMSWebservice.productId = 16;       		 
			 
				// GetProduct waits on the network, so it runs off the UI thread, and the tutorials
				// list opens once it has answered.
				new AsyncTask<String, String, String>() {
					@Override
					protected String doInBackground(String... args) {
						objiCMSWebservice.GetProduct();
						return null;
					}

					@Override
					protected void onPostExecute(String result) {
						if(!iCMSWebservice.IsPublish){
							return;
						}
						objiCMSWebservice.PageIdx= 0;
						startActivity(new Intent(getApplicationContext(), MainActivity.class));
					}
				}.execute();
				return;
			}
		 else{
			 // Any other value, including "tutorialactivity" sent by TutorialActivity, opens
			 // the home list.
			 i = new Intent(this, SoftwareListActivity.class);
		 }
		 startActivity(i);
	}
	
}
