package com.renmetia.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter that also loads an http(s) image URL into an ImageView, off the UI thread.
 * Other values bind as SimpleAdapter binds them.
 */
public class ExtendedSimpleAdapter extends SimpleAdapter {

	public ExtendedSimpleAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public void setViewImage(final ImageView v, final String value) {
		if (!value.startsWith("http://") && !value.startsWith("https://")) {
			super.setViewImage(v, value);
			return;
		}
		// The tag marks the URL that the view shows or waits for, so a row bound again keeps its
		// image, and a recycled view takes only the image of its last row.
		if (value.equals(v.getTag())) {
			return;
		}
		v.setTag(value);
		v.setImageDrawable(null);
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(value).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					v.post(new Runnable() {
						public void run() {
							if (value.equals(v.getTag())) {
								v.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
