/*
 * Downloads an image from a URL on a new thread for each call and decodes it with BitmapFactory.
 * It then posts setImageBitmap to a Handler on the main looper, because views may only be changed
 * on the UI thread.
 */
package org.bravilor.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image off the UI thread and shows it in its view on the UI thread.
 */
public class ImageLoader {

	/**
	 * Bound to the main looper in the constructor, so its posts run on the UI thread.
	 */
	Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream returns null for bytes it cannot decode, and that null is then
					// set on the view, clearing its image.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					// A failed download is only logged; the view keeps what it showed.
					Log.w("ImageLoader", "Image not loaded: " + url, e);
				}
			}
		}).start();
	}
}
