package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.AlertDialogManager;
import com.renmetia.helper.JSONParser;
import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the areas of one software, chosen by the SOFTWARES_ID extra, as numbered rows built from
 * CommonLib's tables.
 */
public class SoftwareAreasListActivity extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;

	AlertDialogManager alert = new AlertDialogManager();

	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();
	
	// software areas JSONArray
	JSONArray	softwareareas 	= null;
	String		parrentID		;
	String		parrentName		;
	
	ArrayList<HashMap<String, String>> softwareAreasList;
	
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softwareareas);
        ShowAdBanner();
        Intent i 			= getIntent();

        // Must equal column 0 of a CommonLib software row exactly, as a string, or no row matches.
        // The title comes from the matched row, not from the SOFTWARES_NAME extra.
        parrentID 			= i.getStringExtra("SOFTWARES_ID");
        
        // Hashmap for ListView
        softwareAreasList = new ArrayList<HashMap<String, String>>();
		// The task fills softwareAreasList off the UI thread and binds it in onPostExecute.
		new LoadSoftwareAreas().execute();
		
		ImageView btnTriggerAd = (ImageView) findViewById(R.id.btnTriggerAd);
		
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Launching splash screen, which shows an interstitial ad and comes back here
				Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
				i.putExtra("form_id", "softwarearealist");
				// Passes the id on so the splash screen can reopen this list for the same
				// software.
				i.putExtra("SOFTWARES_ID", parrentID);
				startActivity(i);
			}
		});
    }
    
    protected void ShowAdBanner() {
    	// Create the adView
    	AdView adView = (AdView) findViewById(R.id.adView);
    	// ShowAds is a static flag. When it is off, GONE removes the banner from the layout
    	// instead of leaving an empty gap.
    	if (iCMSWebservice.ShowAds) { 
    	    AdRequest adRequest = new AdRequest.Builder().build();
    	    adView.loadAd(adRequest);
    	}
    	else {
    		adView.setVisibility(View.GONE);
    		adView.setEnabled(false);
    	}
    		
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
	
	/**
	 * Background Async Task to load the areas of the selected software
	 * */
	class LoadSoftwareAreas extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SoftwareAreasListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}
		/**
	     * Builds the software/area tree and collects the areas of the selected software
	     * */
		@Override
		protected String doInBackground(String... args) {
			
			CommonLib cmnlib 			= new CommonLib();
			
			String softwareRows [][] 		= cmnlib.getSoftwareList();
			
			String areaRows[][] 	= cmnlib.getSoftwareAreasList();
			
			// Building Parameters
			List<NameValuePair> params 	= new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair("SOFTWARES_ID",parrentID));
			
			JSONArray 	softwareArray		= new JSONArray();
			JSONObject data			= new JSONObject();
			
			try { 
				
				// Joins the two tables: an area row belongs to a software when its column 3 equals
				// the software's column 0. Every software scans all area rows, so the work grows
				// with softwares times areas.
				for (int cnt=0; cnt <softwareRows.length; cnt++){
					JSONArray 	sarealist		= new JSONArray();
					for (int n = 0; n < areaRows.length; n++){
						if(areaRows[n][3].toString().equals(softwareRows[cnt][0])){
							JSONObject 	softwarearea		= new JSONObject(); 
							softwarearea.put("SOFTWAREAREA_ID"		,areaRows[n][0]);
							// A description that is blank after trim leaves the name as is.
							// Otherwise name "Edit" and description "Undo" give "Edit -> Undo".
							if(areaRows[n][2].trim().isEmpty()){
								softwarearea.put("SOFTWAREAREA_NAME"	,areaRows[n][1]);
							}
							else{
								softwarearea.put("SOFTWAREAREA_NAME"	,areaRows[n][1]+" -> "+ areaRows[n][2]);
							}
							// Stored even when blank.
							softwarearea.put("SOFTWAREAREA_DESC"	,areaRows[n][2]);
							sarealist.put(softwarearea);
							
						}
					}
					JSONObject 	softwarelist		= new JSONObject();
					softwarelist.put("SOFTWARES_ID"			,softwareRows[cnt][0]);
					softwarelist.put("SOFTWARES_NAME"		,softwareRows[cnt][1]);
					softwarelist.put("objChild"				,sarealist);
					
					softwareArray.put(softwarelist);
					
				}
				
				// The first software with a matching id wins, and later duplicates are ignored.
				for (int m = 0; m < softwareArray.length(); m++) {
					 JSONObject dataitem  =   softwareArray.getJSONObject(m);
					 String obj_ID=dataitem.getString("SOFTWARES_ID");
					 if(parrentID.equals(obj_ID)) 
					 {
						 data=softwareArray.getJSONObject(m);
						 break;
					 }
				 }
				
					}  catch (JSONException e){  
						e.printStackTrace();
					} 
			
			// data starts as an empty object. With no match, getString below throws JSONException,
			// which is only printed, so the list stays empty and parrentName stays null.
			if(data !=null ){
				
				try {
					// Software ID

					String software_id = data.getString("SOFTWARES_ID");
	                
	                parrentName = data.getString("SOFTWARES_NAME");
					
					// software areas JSON Array node

					softwareareas = data.getJSONArray("objChild");
					
					if (softwareareas != null) {
	                    // looping through all software areas
	                    for (int i = 0; i < softwareareas.length(); i++) {
	                    	
	                    	JSONObject 	c 						= softwareareas.getJSONObject(i);
	                        String 		id              		= c.getString("SOFTWAREAREA_ID");
	                        // Row numbers are 1-based with a trailing dot: index 0 gives "1.".
	                        String 		no              		= String.valueOf(i + 1)+".";
	                        String 		name					= c.getString("SOFTWAREAREA_NAME");
	                        
	                        // creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();
							
							// adding each child node to HashMap key => value
							map.put("SOFTWARES_ID"			, software_id);
							map.put("SOFTWAREAREA_ID"		, id);
							map.put("SOFTWAREAREA_NO"		, no);
							map.put("SOFTWAREAREA_NAME"		, name);
							// adding HashList to ArrayList
							softwareAreasList.add(map);
	                    }
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog and show the data in UI
		 * Always use runOnUiThread(new Runnable()) to update UI from background
		 * thread, otherwise you will get error
		 * **/
		protected void onPostExecute(String result) {
			// dismiss the dialog after getting all software areas
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable
				// at once.
				public void run() {
					/**
					 * Updating software areas into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(
							SoftwareAreasListActivity.this, softwareAreasList,
							R.layout.list_item_softwareareas, new String[] { "SOFTWARES_ID","SOFTWAREAREA_ID","SOFTWAREAREA_NO","SOFTWAREAREA_NAME" },
							new int[] {R.id.parrentId, R.id.id, R.id.no, R.id.name});

					// updating listview
					setListAdapter(adapter);
					
					// Set after the adapter, from the name of the matched software row.
					setTitle(parrentName);
				}
			});

		}

	}
}
