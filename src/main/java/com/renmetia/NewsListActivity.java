/*
 * Shows the items under one parent group as a list and opens NewsActivity for a tapped row.
 * onCreate reads the parent id and name from the launching intent, starts the BindListView task
 * and wires the click handlers. The task fetches rows with iCMSWebservice.GetNews on a background
 * thread and copies them into hashList, and onPostExecute then builds the adapter over that list.
 * A row click reads its values back from the row's text views rather than from hashList, so the
 * row layout must keep those views.
 */
package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.ExtendedSimpleAdapter;
import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsListActivity extends ListActivity {

	/**
	 * Written only by BindListView.doInBackground and read by the adapter built in onPostExecute;
	 * it is never cleared, so running the task again would append duplicate rows.
	 */
	ArrayList<HashMap<String, String>> hashList;
	private ProgressDialog pDialog;
	String strSearch = "";
	String parrentID, parrentName;
    private ShareActionProvider mShareActionProvider;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		ShowAdBanner();
		Intent in = getIntent();
		// Must hold a decimal integer, because doInBackground passes it through Integer.parseInt.
		parrentID = in.getStringExtra("id");
		parrentName = in.getStringExtra("name");
		setTitle("Tutorials: " + parrentName);
		hashList = new ArrayList<HashMap<String, String>>();		
		new BindListView().execute();
        
		ListView lv = getListView(); 

		// Each value comes from a view the adapter filled from a map key, for example item_newsurl
		// from "newsourl" and item_videourl from "videourl".
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent in = new Intent(getApplicationContext(),
								NewsActivity.class);
						// getting attached intent data
						String itemId = ((TextView) view.findViewById(R.id.item_id))
								.getText().toString();
						String name = ((TextView) view
								.findViewById(R.id.item_name)).getText()
								.toString();
						String newsurl = ((TextView) view
								.findViewById(R.id.item_newsurl)).getText()
								.toString();
						String videourl = ((TextView) view
								.findViewById(R.id.item_videourl)).getText()
								.toString();

						// Starting news activity
						in.putExtra("id", itemId);
						in.putExtra("name", name);
						// The extra key keeps the same "newsourl" spelling as the map key.
						in.putExtra("newsourl", newsurl);
						in.putExtra("videourl", videourl);

						startActivity(in);

					}
				});
		
		
		ImageView btnTriggerAd = (ImageView)findViewById(R.id.btnTriggerAd);
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), SplashScreenActivity.class);
				in.putExtra("form_id", "newslist");
				startActivity(in);
			}
		});
	}
	
	protected void ShowAdBanner() {
		AdView bannerView = (AdView) this.findViewById(R.id.adView);
		// With ads switched off the banner is hidden and disabled instead of left as an empty
		// view.
		if (iCMSWebservice.ShowAds) {
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerView.loadAd(adRequest);
		} else {
			bannerView.setVisibility(View.GONE);
			bannerView.setEnabled(false);
		}
	}
	
	class BindListView extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NewsListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be dismissed by the user, so it stays until onPostExecute
			// dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				iCMSWebservice webservice = new iCMSWebservice(
						NewsListActivity.this);

				// A null or non-numeric parrentID throws NumberFormatException here, which the
				// catch below reports with the same connectivity toast.
				String[][] items = webservice.GetNews(Integer
						.parseInt(parrentID));
				// Returning early leaves hashList empty; onPostExecute still runs and sets an
				// adapter over the empty list.
				if (items == null || items.length == 0)
					return null;

				// copy to map
				for (int i = 0; i < items.length; i++) {
					// Every row needs at least eight columns; a shorter row throws, and the catch
					// keeps the rows already added.
					HashMap<String, String> map = new HashMap<String, String>();
					// adding each child node to HashMap key => value
					map.put("id", items[i][0]);
					map.put("name", items[i][1]);
					map.put("des", items[i][2]);
					map.put("nlike", items[i][3]);
					map.put("nview", items[i][4]);
					map.put("imgurl", items[i][5]);
					map.put("videourl", items[i][6]);
					map.put("newsourl", items[i][7]);

					hashList.add(map);
				}
			} catch (Exception e) {
				// a Toast can only be shown from the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								NewsListActivity.this,
								"Please make sure that your device has network connectivity.",
								Toast.LENGTH_LONG).show();
					}
				});
			}
			// Always null; the loaded rows reach the UI through hashList.
			return null;
		}

		/** After completing background task Dismiss the progress dialog **/
		@Override
		protected void onPostExecute(String result) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The adapter is created only after the background loop has finished, so
					// hashList is not changed while an adapter is attached to it.
					ExtendedSimpleAdapter sAdap = new ExtendedSimpleAdapter(
							NewsListActivity.this,
							hashList,
							R.layout.listviewitem5,
							new String[] { "id", "imgurl", "name", "des",
									"nlike", "nview", "newsourl", "videourl" },
							new int[] { R.id.item_id, R.id.item_img,
									R.id.item_name, R.id.item_desc,
									R.id.item_nlike, R.id.item_nview,
									R.id.item_newsurl, R.id.item_videourl });
					// updating listview
					setListAdapter(sAdap);
					// Replaces the "Tutorials: " title set in onCreate with the bare parent name.
					setTitle(parrentName);
				}
			});
		}
	}
}
