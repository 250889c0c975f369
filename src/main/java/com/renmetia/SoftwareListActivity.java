package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.AlertDialogManager;
import com.renmetia.helper.JSONParser;

import happypt.knk.AudacityLite.shortcuts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level list of softwares. A tap opens either the area list or the tutorial page, depending on
 * CommonLib.AppOpt.
 */
public class SoftwareListActivity extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;
	AlertDialogManager alert = new AlertDialogManager();
	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();
	
	// software JSONArray
	JSONArray software = null;
	
	ArrayList<HashMap<String, String>> softwaresList;
	
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softwares);
        setTitle(getResources().getText(R.string.app_name));
        showAdsBanner();

        // Hashmap for ListView
        softwaresList = new ArrayList<HashMap<String, String>>();
		new LoadSoftwares().execute();
		
		// selecting single ListView item
		ListView lv = getListView();
		
		// Launching new Activity on selecting single List Item
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// AppOpt 1 opens the area list and 2 the tutorial page. 3 and any other value do
				// nothing on a tap.
				if (CommonLib.AppOpt==1)
				{
					Intent i = new Intent(getApplicationContext(), SoftwareAreasListActivity.class);
					// The id and name are read back from the row's TextViews, so
					// list_item_softwares must keep R.id.id and R.id.name bound to SOFTWARES_ID
					// and SOFTWARES_NAME.
					String SOFTWARES_ID	= ((TextView) view.findViewById(R.id.id)).getText().toString();
					String SOFTWARES_NAME	= ((TextView) view.findViewById(R.id.name)).getText().toString();
					i.putExtra("SOFTWARES_ID", SOFTWARES_ID	);
					i.putExtra("SOFTWARES_NAME", SOFTWARES_NAME	);
					// starting new activity
					startActivity(i);
				} 
				else if (CommonLib.AppOpt==2)
				{
					Intent i = new Intent(getApplicationContext(), TutorialActivity.class);
					String SOFTWARES_ID	= ((TextView) view.findViewById(R.id.id)).getText().toString();
					String SOFTWARES_NAME	= ((TextView) view.findViewById(R.id.name)).getText().toString();
					i.putExtra("SOFTWARES_ID", SOFTWARES_ID	);
					i.putExtra("SOFTWARES_NAME", SOFTWARES_NAME	);
					// starting new activity
					startActivity(i);
				} 
				else if (CommonLib.AppOpt==3)
				{
					
				} 
							}
		});
		
		ImageView btnTriggerAd = (ImageView) findViewById(R.id.btnTriggerAd);
		
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Launching splash screen, which shows an interstitial ad and comes back here
				Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
				// No SOFTWARES_ID is passed, because the splash screen reopens this list as it is.
				i.putExtra("form_id", "softwarelist");
				startActivity(i);
			}
		});
    }
    
	/**
	 * Always loads a banner, since this screen does not check iCMSWebservice.ShowAds.
	 */
	private void showAdsBanner() {
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options, menu);
		return super.onCreateOptionsMenu(menu);
	}

	
	/**
	 * Background Async Task to load the software list
	 * */
	class LoadSoftwares extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SoftwareListActivity.this);
			pDialog.setMessage("Loading data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		/**
	     * Builds the software list from the built-in data
	     * */
		@Override
		protected String doInBackground(String... args) {
			
			
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			CommonLib cmnlib = new CommonLib();
			
			String softwareRows [][] = cmnlib.getSoftwareList();
			
			
			
			JSONArray 	softwareArray		= new JSONArray();
			
			try {
				
				
				for (int cnt=0; cnt <softwareRows.length; cnt++){
						JSONObject 	softwarelist		= new JSONObject(); 
						softwarelist.put("SOFTWARES_ID", softwareRows[cnt][0]);
						// Every row gets the same icon, stored as an int resource id.
						int id = R.drawable.appicon48;
						softwarelist.put("SOFTWARES_IMG",  id);
						
						softwarelist.put("SOFTWARES_NAME",softwareRows[cnt][1]);
						// Column 2, the text of a software row, is the description shown in R.id.count.
						softwarelist.put("SOFTWARES_DESC",softwareRows[cnt][2]);
						softwareArray.put(softwarelist);
				}
				
		}
		catch (JSONException e){
			
			// A failure here keeps the rows already added, and the loop below copies just those.
			e.printStackTrace();
			}
			
			try {
					software=softwareArray;
					if (software != null) {
	                    // looping through all software
	                    for (int i = 0; i < software.length(); i++) {
						JSONObject 	c 					= software.getJSONObject(i);
	                    	// Storing each json item in variable
							String 		software_id 	= c.getString("SOFTWARES_ID");
							String 		software_name 	= c.getString("SOFTWARES_NAME");
							String 		software_desc 	= c.getString("SOFTWARES_DESC");
							// getString turns the int icon id into its decimal text. SimpleAdapter
							// treats a string bound to an ImageView as a resource id, or failing
							// that as a URI.
							String 		software_img 	= c.getString("SOFTWARES_IMG");

							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();

							// adding each child node to HashMap key => value
							map.put("SOFTWARES_ID"		, software_id);
							map.put("SOFTWARES_NAME"	, software_name);
							map.put("SOFTWARES_DESC"	, software_desc);
							map.put("SOFTWARES_IMG"		, software_img);
							
							// adding HashList to ArrayList
							softwaresList.add(map);
						}
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog and show the data in UI
		 * Always use runOnUiThread(new Runnable()) to update UI from background
		 * thread, otherwise you will get error
		 * **/
		protected void onPostExecute(String result) {
			// dismiss the dialog after getting all software
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(
							SoftwareListActivity.this, softwaresList,
							R.layout.list_item_softwares, new String[] { "SOFTWARES_ID","SOFTWARES_IMG","SOFTWARES_NAME","SOFTWARES_DESC"},
							new int[] { R.id.id, R.id.img, R.id.name, R.id.count });

						// Keys and view ids pair by position: SOFTWARES_IMG goes to R.id.img and
						// SOFTWARES_DESC to R.id.count.
						setListAdapter(adapter);
				}
			});

		}

	}
	
}
