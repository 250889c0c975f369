package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
 * Shows the shortcuts of the software area passed as SOFTWAREAREA_ID, keeping only names that
 * contain strSearch.
 */
public class ShortCutListActivity extends ListActivity {
	ArrayList<HashMap<String, String>> shortcutsList;
	private ProgressDialog pDialog;
 
	// alert
	AlertDialogManager alert = new AlertDialogManager();
	JSONParser jsonParser = new JSONParser();
	
	String software_id, software_area_id;
	String area_name;
	String strSearch = "";

	// shortcuts JSONArray
	JSONArray shortcuts = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_cut_list);
		ShowAdBanner();
		
		Intent in = getIntent();
		// Get software and software area ids
		software_id = in.getStringExtra("SOFTWARES_ID");
		// This value is required. The lookup calls software_area_id.equals(...), and a null value
		// throws a NullPointerException, which is not caught.
		software_area_id = in.getStringExtra("SOFTWAREAREA_ID");

		// ArrayList
		shortcutsList = new ArrayList<HashMap<String, String>>();
		
		new LoadShortcuts().execute();
		
		
		ImageView btnTriggerAd = (ImageView)findViewById(R.id.btnTriggerAd);
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), SplashScreenActivity.class);
				in.putExtra("form_id", "shortcutlist");
				in.putExtra("SOFTWAREAREA_ID", software_area_id);
				in.putExtra("SOFTWARES_ID", software_id);
				
				startActivity(in);
			}
		});
	}

	protected void ShowAdBanner() {
		AdView bannerView = (AdView) this.findViewById(R.id.adView);
		if (iCMSWebservice.ShowAds) {
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerView.loadAd(adRequest);
		} else {
			bannerView.setVisibility(View.GONE);
			bannerView.setEnabled(false);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.options, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.setting) {
			Intent i = new Intent(getApplicationContext(), SoftwareListActivity.class);
			startActivity(i);		
			return true;
		} else
			return super.onMenuItemSelected(featureId, item);
	}
	
	
	/**
	 * Background Async Task to build the shortcut list of a software area
	 * */
	class LoadShortcuts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ShortCutListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * collecting all shortcuts of the selected software area
		 * */
		@Override
		protected String doInBackground(String... args) {
			
			// The shown indexing assumes these columns. Areas use [0] area code and [1] name.
			// Shortcuts use [0] id, [1] name, [2] description and [3] the owning area code.
			CommonLib lib = new CommonLib();
			
			// get software areas
			String[][] items = lib.getSoftwareAreasList();
			
			// get shortcuts
			String[][] items2 = lib.getShortcutsList();
			
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("SOFTWARES_ID", software_id));
			
			//Append software areas and shortcuts
			

			JSONArray jsonArray = new JSONArray();
			// This starts as an empty object and is never null, so the null check below always
			// passes. If no area matches, the reads after it throw JSONException and the list
			// stays empty.
			JSONObject jsonObject = new JSONObject();
			try {		
				
				// Builds one object per area, each with an "objChild" array of the shortcuts
				// matched to that area code.
				for (int i = 0; i < items.length; i++) {
					
					String saCode = items[i][0];
					
					JSONArray arr = new JSONArray();
					
					for (int i2 = 0; i2 < items2.length; i2++) {
						if(items2[i2][3].toString().equals(saCode))
						{
							// creating new JSONObject
							JSONObject jsonItem = new JSONObject();
							// adding each child node to JSONObject key => value
							jsonItem.put("SHORTCUTS_ID", items2[i2][0]);
							// When a description is present, the display name joins both parts.
							// For example, "Copy" and "Ctrl+C" give "Copy -> Ctrl+C".
							if(!items2[i2][2].toString().isEmpty())
								jsonItem.put("SHORTCUTS_NAME", items2[i2][1].toString() + " -> " + items2[i2][2].toString());
							else
								jsonItem.put("SHORTCUTS_NAME", items2[i2][1].toString());
							
							jsonItem.put("SHORTCUTS_DESC", items2[i2][2].toString());
							
							// adding Item to arraylist
							arr.put(jsonItem);
						}
					}
					
					
					JSONObject o = new JSONObject();
					o.put("SOFTWAREAREA_ID", saCode);
					o.put("SOFTWAREAREA_NAME", items[i][1]);
					o.put("objChild", arr);
					
					// adding Item to arraylist
					jsonArray.put(o);
				}
				
				// The first area whose id equals the requested id wins. Later duplicates are
				// ignored.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject c = jsonArray.getJSONObject(i);

					// Get software areas key
					String id = c.getString("SOFTWAREAREA_ID");
					
					if(software_area_id.equals(id))
					{
						jsonObject = jsonArray.getJSONObject(i);
						break;
					}
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// if a result is found
			if (jsonObject != null) {
				try {
					
					// Get Software Area key
					String software_area_id = jsonObject.getString("SOFTWAREAREA_ID");
					
					// shortcuts JSONArray
					shortcuts = jsonObject.getJSONArray("objChild");					
					area_name = jsonObject.getString("SOFTWAREAREA_NAME");
					
					// looping through All shortcuts
					if (shortcuts != null){
						for (int n = 0; n < shortcuts.length(); n++) {
							JSONObject c = shortcuts.getJSONObject(n);

							// Storing each json item in variable
							// Get shortcut key
							String id = c.getString("SHORTCUTS_ID");
							// Numbering counts every child, including rows dropped by the search
							// filter. If the second child does not match, the list shows "1." then
							// "3.".
							String no = String.valueOf(n + 1);

							// Get shortcut Name key
							String name = c.getString("SHORTCUTS_NAME");
							
							// Get shortcut description key
							String desc = c.getString("SHORTCUTS_DESC");							

							// The match is case-insensitive. With the default empty strSearch,
							// every row is kept.
							if (name.toLowerCase().contains(strSearch.toLowerCase())) {
								HashMap<String, String> map = new HashMap<String, String>();

								// adding each child node to HashMap key => value
								map.put("SOFTWAREAREA_ID", software_area_id);
								map.put("SHORTCUTS_ID", id);
								map.put("SHORTCUTS_NO", no + ".");
								map.put("SHORTCUTS_NAME", name);
								map.put("SHORTCUTS_DESC", desc);
								
								// adding HashList to ArrayList
								shortcutsList.add(map);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String result) {
			// dismiss the dialog after getting all shortcuts
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// The keys map in order onto the views of list_item_shortcuts. A key the map lacks
				// leaves its view empty.
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					SimpleAdapter adapter = new SimpleAdapter(
							ShortCutListActivity.this, shortcutsList,
							R.layout.list_item_shortcuts, new String[] { "SOFTWAREAREA_ID", "SHORTCUTS_ID",
									"SHORTCUTS_NO", "SHORTCUTS_NAME", "SHORTCUTS_DESC" }, new int[] { R.id.parrentId, R.id.id,
									R.id.no, R.id.name, R.id.key });
					// updating listview
					setListAdapter(adapter);

					// Change Activity Title with the area name
					setTitle(area_name);
					
				}
			});

		}

	}
}
