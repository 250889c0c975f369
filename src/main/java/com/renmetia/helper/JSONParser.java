package com.renmetia.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Fetches a URL and parses the JSON that it answers.
 */
public class JSONParser {

	/**
	 * Returns the answer's JSONObject or JSONArray. A failed request, an HTTP error status or an
	 * answer that is not JSON throws.
	 */
	public Object getJSONFromUrl(String url) throws IOException, JSONException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return new JSONTokener(out.toString("UTF-8")).nextValue();
		} finally {
			conn.disconnect();
		}
	}
}
