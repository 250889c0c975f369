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
 * Shows the child shortcuts of the shortcut passed as SHORTCUTS_ID, reusing the same JSON keys and
 * row layout as ShortCutListActivity.
 */
public class ShortCutListActivity2 extends ListActivity {
	ArrayList<HashMap<String, String>> shortcutsList;
	private ProgressDialog pDialog;
	// alert
	AlertDialogManager alert = new AlertDialogManager();
	String parentId, id;
	String name;

	// shortcuts JSONArray
	JSONArray shortcuts = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_cut_list);
		// The banner is always requested here, and iCMSWebservice.ShowAds is not consulted.
		AdView bannerView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerView.loadAd(adRequest);

		Intent in = getIntent();

		parentId = in.getStringExtra("SOFTWAREAREA_ID");
		// This value is required. The lookup calls id.equals(...), and a null value throws a
		// NullPointerException, which is not caught.
		id = in.getStringExtra("SHORTCUTS_ID");

		// ArrayList
		shortcutsList = new ArrayList<HashMap<String, String>>();

		// bind Data

		new LoadShortcuts().execute();

		this.getListView();
		
		
		ImageView btnTriggerAd = (ImageView)findViewById(R.id.btnTriggerAd);
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), SplashScreenActivity.class);
				in.putExtra("form_id", "shortcutlist2");
				in.putExtra("SOFTWAREAREA_ID", parentId);
				in.putExtra("SHORTCUTS_ID", id);
				startActivity(in);
			}
		});
		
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
	 * Background Async Task to build the child shortcut list of a shortcut
	 * */
	class LoadShortcuts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ShortCutListActivity2.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * collecting all child shortcuts of the selected shortcut
		 * */
		@Override
		protected String doInBackground(String... args) {

			// The shown indexing assumes these columns. First-level shortcuts use [0] id and [1]
			// name. Second-level ones use [0] id, [1] name, [2] description and [3] the parent
			// shortcut id.
			CommonLib lib = new CommonLib();

			// get shortcuts
			String[][] itemsShortCuts = lib.getShortcutsList();

			// get second-level shortcuts
			String[][] itemsShortCuts2 = lib.getShortcutsList2();

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("SOFTWARES_ID", parentId));

			// Append shortcuts and their children

			JSONArray jsonArray = new JSONArray();
			// This starts as an empty object, never null. If no shortcut matches, the reads below
			// throw JSONException and the list stays empty.
			JSONObject jsonObject = new JSONObject();
			try {

				for (int i = 0; i < itemsShortCuts.length; i++) {

					String saCode = itemsShortCuts[i][0];

					JSONArray arr = new JSONArray();

					for (int i2 = 0; i2 < itemsShortCuts2.length; i2++) {
						if (itemsShortCuts2[i2][3].toString().equals(saCode)) {
							// creating new JSONObject
							JSONObject jsonItem = new JSONObject();
							// adding each child node to JSONObject key => value
							jsonItem.put("SHORTCUTS_ID", itemsShortCuts2[i2][0]);
							if (!itemsShortCuts2[i2][2].toString().isEmpty())
								jsonItem.put("SHORTCUTS_NAME",
										itemsShortCuts2[i2][1].toString()
												+ " -> "
												+ itemsShortCuts2[i2][2]
														.toString());
							else
								jsonItem.put("SHORTCUTS_NAME",
										itemsShortCuts2[i2][1].toString());

							jsonItem.put("SHORTCUTS_DESC",
									itemsShortCuts2[i2][2].toString());

							// adding Item to arraylist
							arr.put(jsonItem);
						}
					}

					JSONObject o = new JSONObject();
					// The "SOFTWAREAREA_*" keys hold shortcut values here. They are kept so rows
					// bind through the same keys as the first-level screen.
					o.put("SOFTWAREAREA_ID", saCode);
					o.put("SOFTWAREAREA_NAME", itemsShortCuts[i][1]);
					o.put("objChild", arr);

					// adding Item to arraylist
					jsonArray.put(o);
				}

				// The match uses the SHORTCUTS_ID extra, not parentId. The first match wins.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject c = jsonArray.getJSONObject(i);

					// Get software areas key
					String software_area_id = c.getString("SOFTWAREAREA_ID");

					if (id.equals(software_area_id)) {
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
					String software_area_id = jsonObject
							.getString("SOFTWAREAREA_ID");

					// shortcuts JSONArray
					shortcuts = jsonObject.getJSONArray("objChild");
					// This sets the field used for the title. The loop's local name shadows it
					// only inside the loop.
					name = jsonObject.getString("SOFTWAREAREA_NAME");

					// looping through All shortcuts
					if (shortcuts != null) {
						for (int n = 0; n < shortcuts.length(); n++) {
							JSONObject c = shortcuts.getJSONObject(n);

							// Storing each json item in variable
							// Get shortcut key
							String id = c.getString("SHORTCUTS_ID");
							// There is no search filter on this screen, so the numbers run
							// consecutively from "1.".
							String no = String.valueOf(n + 1);

							// Get shortcut Name key
							String name = c.getString("SHORTCUTS_NAME");

							// Get shortcut description key
							String desc = c.getString("SHORTCUTS_DESC");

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
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					SimpleAdapter adapter = new SimpleAdapter(
							ShortCutListActivity2.this, shortcutsList,
							R.layout.list_item_shortcuts, new String[] { "SOFTWAREAREA_ID", "SHORTCUTS_ID","SHORTCUTS_NO", "SHORTCUTS_NAME", "SHORTCUTS_DESC" },
							new int[] { R.id.parrentId, R.id.id, R.id.no, R.id.name, R.id.key });
					// updating listview
					setListAdapter(adapter);

					// Change Activity Title with the shortcut name
					setTitle(name);
				}
			});
		}
	}
}
