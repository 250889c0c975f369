package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renmetia.helper.ExtendedSimpleAdapter;
import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Top-level list screen. Rows are loaded in the background, and tapping a row opens
 * GroupListActivity with that row's id and name.
 */
public class MainActivity extends ListActivity {

	private NavigationView navigationView;
	private DrawerLayout drawerLayout;
	private Toolbar toolbar;
	private InterstitialAd interstitialAd;
	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setTitle("Audacity Tutorials");

		showAdsBanner();
		
		// The permissive policy stops StrictMode from rejecting any disk or network access made on
		// the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		BindListView();

		ImageView btnTriggerAd = (ImageView) findViewById(R.id.btnTriggerAd);
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(),
						SplashScreenActivity.class);
				// The "form_id" extra marks which screen started the splash. Each list screen
				// passes its own value.
				in.putExtra("form_id", "tutorialslist");
				startActivity(in);
			}
		});
	}
	
	private void showAdsBanner()
	{
		AdView bannerView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();		
		
		bannerView.loadAd(adRequest);
	}

	public void BindListView() {
		try {
			final ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

			ListView lv = this.getListView();
			// Creating a new adapter class and passing the above data we have
			// created
			// and attach it to the ListView
			final ExtendedSimpleAdapter sAdap = new ExtendedSimpleAdapter(this, mList,
					R.layout.listviewitem3, new String[] { "id", "imgurl",
							"name", "des", "nlike", "nview" }, new int[] {
							R.id.item_id, R.id.item_img, R.id.item_name,
							R.id.item_desc, R.id.item_nlike, R.id.item_nview });

			// The adapter is attached while mList is still empty. If there is no network, or no
			// data source matches the app level, the list stays empty.
			lv.setAdapter(sAdap);

			final iCMSWebservice webservice = new iCMSWebservice(this);
			if (!webservice.isNetworkAvailable()) {
				Toast.makeText(getApplicationContext(),
						"No Network Available", Toast.LENGTH_LONG).show();
				return;
			}

			// The rows are fetched and copied off the UI thread, then added to mList on it.
			new AsyncTask<String, String, ArrayList<HashMap<String, String>>>() {
				@Override
				protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
					try {
						ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
						// An AppLevel other than 2, 21 or 3 leaves items null, so the list stays
						// empty.
						String[][] items = null;

						// pick the data source by app level
						if (iCMSWebservice.AppLevel == 2)
						{
							items = webservice.GetClasses();
						} else if (iCMSWebservice.AppLevel == 21)
						{
							items = webservice.GetGroupsByProduct();
						} else if (iCMSWebservice.AppLevel == 3)
						{
							items = webservice.GetClasses();
						}

						if (items == null)
							return null;

						// Each row needs at least 7 columns, and a shorter row throws. "videourl" is
						// stored in the map but not bound to any view.
						for (int i = 0; i < items.length; i++) {
							HashMap<String, String> map = new HashMap<String, String>();
							// adding each child node to HashMap key => value
							map.put("id", items[i][0]);
							map.put("name", items[i][1]);
							map.put("des", items[i][2]);
							map.put("nlike", items[i][3]);
							map.put("nview", items[i][4]);
							map.put("imgurl", items[i][5]);
							map.put("videourl", items[i][6]);

							rows.add(map);
						}
						return rows;
					} catch (Exception e) {
						// Any failure shows this network message, including malformed rows.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(MainActivity.this,
										"Please make sure that your device has network connectivity.",
										Toast.LENGTH_LONG).show();
							}
						});
						return null;
					}
				}

				@Override
				protected void onPostExecute(ArrayList<HashMap<String, String>> rows) {
					if (rows != null) {
						mList.addAll(rows);
						sAdap.notifyDataSetChanged();
					}
				}
			}.execute();

			// Without a network the early return above leaves the list without click handling.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent in = new Intent(getApplicationContext(),
							GroupListActivity.class);
					// getting attached intent data
					String itemId = ((TextView) view.findViewById(R.id.item_id))
							.getText().toString();
					// The id and name are read back from the row's bound TextViews, not from
					// mList.
					String parrentName = ((TextView) view
							.findViewById(R.id.item_name)).getText().toString();

					// Starting new intent
					in.putExtra("id", itemId);
					in.putExtra("name", parrentName);

					startActivity(in);

				}
			});

		} catch (Exception e) {
			// Any failure shows this network message, including malformed rows.
			Toast.makeText(
					this,
					"Please make sure that your device has network connectivity.",
					Toast.LENGTH_LONG).show();
		}
	}

}
