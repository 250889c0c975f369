package com.renmetia.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import happypt.knk.AudacityLite.shortcuts.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the content web service, whose base URL is the string resource icms_url. The flags
 * and the paging state are static: the splash screen sets them for the screens that it opens.
 */
public class iCMSWebservice {

	public static boolean IsPublish = false;
	public static boolean ShowAds = true;
	public static int AppLevel = 3;
	public static int productId = 16;
	public static int PageIdx = 0;

	/** Columns of a row, in the order the screens read them. */
	private static final String[] COLUMNS = { "id", "name", "des", "nlike", "nview", "imgurl",
			"videourl", "newsurl" };

	private final Context context;
	private final JSONParser jsonParser = new JSONParser();

	public iCMSWebservice(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = cm.getActiveNetworkInfo();
		return active != null && active.isConnected();
	}

	/**
	 * Copies the product's flags into IsPublish, ShowAds and AppLevel. On any failure IsPublish
	 * is left false.
	 */
	public void GetProduct() {
		IsPublish = false;
		try {
			JSONObject product = (JSONObject) jsonParser
					.getJSONFromUrl(url("GetProduct?productId=" + productId));
			ShowAds = product.getBoolean("ShowAds");
			AppLevel = product.getInt("AppLevel");
			IsPublish = product.getBoolean("IsPublish");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[][] GetClasses() throws Exception {
		return getRows("GetClasses?productId=" + productId);
	}

	public String[][] GetGroupsByProduct() throws Exception {
		return getRows("GetGroupsByProduct?productId=" + productId);
	}

	public String[][] GetGroups(int classId) throws Exception {
		return getRows("GetGroups?classId=" + classId);
	}

	public String[][] GetNews(int groupId) throws Exception {
		return getRows("GetNews?groupId=" + groupId + "&page=" + PageIdx);
	}

	private String url(String request) {
		return context.getString(R.string.icms_url) + request;
	}

	private String[][] getRows(String request) throws Exception {
		JSONArray rows = (JSONArray) jsonParser.getJSONFromUrl(url(request));
		String[][] items = new String[rows.length()][COLUMNS.length];
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			for (int c = 0; c < COLUMNS.length; c++) {
				items[i][c] = row.getString(COLUMNS[c]);
			}
		}
		return items;
	}
}
