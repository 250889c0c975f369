/*
 * Lists the child items of one parent, whose id and name arrive as Intent extras. onCreate checks
 * the network, sets up the ad banner, creates hashList and starts BindListView. That task shows a
 * progress dialog and fetches rows from iCMSWebservice on a background thread, picking the call by
 * the static AppLevel. It copies the rows into hashList and binds them with ExtendedSimpleAdapter
 * on the UI thread. Tapping a row reads its values back from the row's TextViews and, again by
 * AppLevel, opens NewsActivity, NewsListActivity or nothing.
 */
package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.ExtendedSimpleAdapter;
import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupListActivity extends ListActivity {

    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same task.
     */
    private ProgressDialog pDialog;
    /**
     * BindListView.doInBackground fills this list and onPostExecute binds it. AsyncTask runs those
     * two steps in that order, so the list is complete before the adapter sees it. It stays null
     * if onCreate returns early for lack of network.
     */
    ArrayList<HashMap<String, String>> hashList;
    private boolean showAppIcon;
    /**
     * Taken from the "id" and "name" extras; parentID must parse as an int for the fetch to fill
     * the list.
     */
    String parentID,parentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_group);

            Intent i = getIntent();
            // getStringExtra gives null when the extra is absent. A null parentID makes
            // Integer.parseInt throw inside the task, which leaves the list empty.
            parentID = i.getStringExtra("id");
            parentName = i.getStringExtra("name");

            // String concatenation shows a missing name as "null".
            setTitle("Tutorials: "  + parentName);

            iCMSWebservice webservice = new iCMSWebservice(GroupListActivity.this);
            // Without a network the method stops here, so the banner, list loading and click
            // handlers are never set up.
            if (!webservice.isNetworkAvailable()) {
                Toast.makeText(getApplicationContext(), "No Network Available", Toast.LENGTH_LONG).show();
                return;
            }

            ShowAdBanner();

            hashList = new ArrayList<HashMap<String, String>>();

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The list stays empty until onPostExecute sets the adapter, which the task posts to
            // the UI thread and which therefore runs after onCreate returns.
            new BindListView().execute();

            ListView lstView = getListView();
            lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                    // Routing uses the same static AppLevel that chose the data source, so the
                    // value must not change between loading and tapping.
                    if(iCMSWebservice.AppLevel == 2) {
                        // Level 2 items open nothing
                    }
                    else  if (iCMSWebservice.AppLevel == 21) {
                        Intent i = new Intent(getApplicationContext(), NewsActivity.class);

                        // These values are read back from the row's views, so each id here must be
                        // in the adapter's to-array in onPostExecute for its text to be filled.
                        String id = ((TextView) view.findViewById(R.id.item_id)).getText().toString();
                        String name = ((TextView) view.findViewById(R.id.item_name)).getText().toString();
                        String videourl = ((TextView) view.findViewById(R.id.item_videourl)).getText().toString();
                        String newsurl = ((TextView) view.findViewById(R.id.item_newsurl)).getText().toString();

                        i.putExtra("id", id);
                        i.putExtra("name", name);
                        // The receiving screen must read the key "newsourl", spelled as here.
                        i.putExtra("newsourl", newsurl);
                        i.putExtra("videourl", videourl);

                        startActivity(i);
                    }
                    else  if (iCMSWebservice.AppLevel == 3) {
                        // Level 3 passes only the id and the name.
                        Intent i = new Intent(getApplicationContext(), NewsListActivity.class);

                        String id = ((TextView) view.findViewById(R.id.item_id)).getText().toString();
                        String name = ((TextView) view.findViewById(R.id.item_name)).getText().toString();

                        i.putExtra("id", id);
                        i.putExtra("name", name);

                        startActivity(i);
                    }
                }
            });

            ImageView btnTriggerAd = (ImageView) findViewById(R.id.btnTriggerAd);
            btnTriggerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
                    // Marks this launch with form_id "grouplist".
                    intent.putExtra("form_id", "grouplist");
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Any exception during setup lands here and is reported as a network problem, whatever
            // its cause.
            Toast.makeText(this, "Please make sure that your device has network connectivity.",  Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads a banner into R.id.adView when iCMSWebservice.ShowAds is set, and hides the banner
     * otherwise.
     */
    protected void ShowAdBanner(){
        AdView mAdView = (AdView) findViewById(R.id.adView);
        if(iCMSWebservice.ShowAds ){

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } else{

            // Unlike INVISIBLE, GONE also drops the banner's space from the layout.
            mAdView.setVisibility(View.GONE);
            mAdView.setEnabled(false);

        }
    }

    /**
     * All three type parameters are String, but the results flow through hashList rather than
     * through the return value.
     */
    class BindListView extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(GroupListActivity.this);
            pDialog.setMessage("Loading data...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                iCMSWebservice webservice = new iCMSWebservice(GroupListActivity.this);

                String[][] items = null;
                // Levels 2 and 3 both load groups and 21 loads news. Any other level leaves
                // items null, which gives an empty list.
                if(iCMSWebservice.AppLevel == 2) {
                    // A parentID that is not an int throws NumberFormatException here, which the
                    // catch below handles.
                    items = webservice.GetGroups(Integer.parseInt(parentID));
                }
                else  if(iCMSWebservice.AppLevel == 21) {
                    items = webservice.GetNews(Integer.parseInt(parentID));
                }
                else  if(iCMSWebservice.AppLevel == 3) {
                    items = webservice.GetGroups(Integer.parseInt(parentID));
                }

                if (items == null) {
                    return null;
                }

                // Each row needs at least eight columns. A shorter row throws, the catch shows the
                // toast, and the rows already added stay in the list.
                for (int i = 0; i < items.length; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();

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
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(GroupListActivity.this, "Please make sure that your device has network connectivity.",  Toast.LENGTH_LONG).show();
                    }
                });
            }
            // The task always returns null, and onPostExecute does not use its argument.
            return null;
        }

        protected void onPostExecute(String result) {
            try {
                // Dismissed before binding, so the dialog also closes when hashList is empty.
                pDialog.dismiss();
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable
                // at once.
                runOnUiThread(new Runnable() {
                    public void run() {

                        // The from and to arrays pair up by position: "imgurl" goes to
                        // R.id.item_img, for example, and "newsourl" goes to R.id.item_newsurl.
                        // The click handler reads item_id, item_name, item_videourl and
                        // item_newsurl back from these views.
                        ExtendedSimpleAdapter adapter = new ExtendedSimpleAdapter(GroupListActivity.this, hashList,
                                R.layout.listviewitem5, new String[]{ "id", "imgurl","name","des","nlike",
                                "nview","newsourl","videourl"}, new int[]{R.id.item_id, R.id.item_img,R.id.item_name,
                                R.id.item_desc,R.id.item_nlike,R.id.item_nview,R.id.item_newsurl, R.id.item_videourl});
                        setListAdapter(adapter);
                    }
                });
            } catch (Exception e) {
                // Reached if dismissing the dialog or binding the adapter throws; the message
                // names the network whatever the cause.
                Toast.makeText(GroupListActivity.this, "Please make sure that your device has network connectivity.",  Toast.LENGTH_LONG).show();
            }
        }
    }
}
