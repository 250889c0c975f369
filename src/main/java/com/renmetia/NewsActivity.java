package com.renmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.iCMSWebservice;

import happypt.knk.AudacityLite.shortcuts.R;

/**
 * Shows one news item, named by the "name" extra, with its page: the "newsourl" extra, or the
 * "videourl" extra when the news has no page of its own.
 */
public class NewsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		ShowAdBanner();

		Intent in = getIntent();
		setTitle(in.getStringExtra("name"));
		String newsurl = in.getStringExtra("newsourl");
		String url = (newsurl == null || newsurl.isEmpty()) ? in.getStringExtra("videourl") : newsurl;

		WebView webView = (WebView) findViewById(R.id.WebView);
		webView.loadUrl(url);

		ImageView btnTriggerAd = (ImageView) findViewById(R.id.btnTriggerAd);
		btnTriggerAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), SplashScreenActivity.class);
				in.putExtra("form_id", "news");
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
}
