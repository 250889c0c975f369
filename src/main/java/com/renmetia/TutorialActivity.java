/*
 * Shows a bundled HTML tutorial for the chosen software in a WebView, picking the asset page by
 * the SOFTWARES_ID extra from the launching intent. onCreate reads the extras, sets the title,
 * shows or hides the banner ad, loads the page and wires the ad button to the splash screen. The
 * options menu's setting item goes back to the software list.
 */
package com.renmetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.AlertDialogManager;
import com.renmetia.helper.JSONParser;
import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class TutorialActivity extends Activity {

	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();
	
	AlertDialogManager alert = new AlertDialogManager();
	
	// albums JSONArray
	JSONArray	albums 			= null;
	
	/**
	 * Filled from intent extras in onCreate; SoftwareListActivity sends only SOFTWARES_ID and
	 * SOFTWARES_NAME, so this stays null when opened from there.
	 */
	String		software_area_id	;
	String		software_id	;
	String		software_name	;
	// Albums JSON url
	private static final String URL_ALBUMS 		= "http://api.androidhive.info/songs/album_tracks.php";
	ArrayList<HashMap<String, String>> tracksList;
	
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // Must follow setContentView, since ShowAdBanner looks up the AdView in the inflated
        // layout.
        ShowAdBanner();
        Intent i = getIntent();
		// getting attached intent data

        software_id 			= i.getStringExtra("SOFTWARES_ID");
        software_area_id 		= i.getStringExtra("SOFTWAREAREA_ID");
        software_name 			= i.getStringExtra("SOFTWARES_NAME");
        setTitle(software_name);
        
        // ShowTutorials calls equals on the id, so it needs a non-null SOFTWARES_ID extra.
        ShowTutorials(software_id);
		
		ImageView btnTriggerAd = (ImageView) findViewById(R.id.btnTriggerAd);
		
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Launching splash screen, which shows an interstitial ad
				Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
				// "tutorialactivity" matches no branch in SplashScreenActivity.gotoNextActivity,
				// so after the ad the user lands on the home list.
				i.putExtra("form_id", "tutorialactivity");
				// These extras ride along to the splash screen, though its fallback branch for
				// this form_id does not read them.
				i.putExtra("SOFTWARES_ID", software_id);
				i.putExtra("SOFTWAREAREA_ID", software_area_id);
				startActivity(i);
			}
		});
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.setting:
			// Launching software list on selecting the setting menu item
			Intent i = new Intent(getApplicationContext(), SoftwareListActivity.class);
			startActivity(i);
			return true;
		default:
			return super.onMenuItemSelected(featureId, item);
		}
	}
	   protected void ShowAdBanner() {
    	// Create the adView
    	AdView adView = (AdView) findViewById(R.id.adView);
    	// ShowAds is a static flag on iCMSWebservice; when false no ad request is made and GONE
    	// removes the banner from the layout so it takes no space.
    	if (iCMSWebservice.ShowAds) { 
    	    AdRequest adRequest = new AdRequest.Builder().build();
    	    adView.loadAd(adRequest);
    	}
    	else {
    		adView.setVisibility(View.GONE);
    		adView.setEnabled(false);
    	}
    		
    }
	   
	    void  ShowTutorials(String sfwrId){
	        WebView webView 	= (WebView)findViewById(R.id.WebView);
	        
	        webView.setHorizontalScrollBarEnabled(false);
			           
	        // Ids "1" to "8" each map to one asset page: "1" loads Introduction.htm and the rest
	        // load "<id>.htm", so "5" loads 5.htm. Any other id loads nothing and leaves the
	        // WebView empty.
	        if (sfwrId.equals("1")){
	    	    webView.loadUrl("file:///android_asset/Introduction.htm");
	    	}
	    	else if (sfwrId.equals("2")){
	    		webView.loadUrl("file:///android_asset/2.htm");
	    	}
	    	else if (sfwrId.equals("3")){
	    		webView.loadUrl("file:///android_asset/3.htm");
	    	}
	    	else if (sfwrId.equals("4")){
	    		webView.loadUrl("file:///android_asset/4.htm");
	    	}
	    	else if (sfwrId.equals("5")){
	    		webView.loadUrl("file:///android_asset/5.htm");
	    	}
	    	else if (sfwrId.equals("6")){
	    		webView.loadUrl("file:///android_asset/6.htm");
	    	}
	    	else if (sfwrId.equals("7")){
	    		webView.loadUrl("file:///android_asset/7.htm");
	    	}
	    	else if (sfwrId.equals("8")){
	    		webView.loadUrl("file:///android_asset/8.htm");
	    	}
	        // Zoom settings are applied after loadUrl but still take effect, since they belong to
	        // the WebView and not to the page; they are set even when no page was loaded.
	        webView.getSettings().setBuiltInZoomControls(true);
	        webView.getSettings().setSupportZoom(true);
	    }
}
