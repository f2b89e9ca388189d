package org.bravilor.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utilities {

	/**
	 * Copies every asset file into the app's files folder, where CategoryMain_Activity reads the
	 * catalogue.
	 */
	public static void copyReadAssets(Context context) {
		AssetManager assets = context.getAssets();
		try {
			for (String name : assets.list("")) {
				try {
					InputStream in = assets.open(name);
					OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
					in.close();
					out.close();
				} catch (IOException e) {
					// list("") also names the framework's folders and files in them, which aren't copied.
				}
			}
		} catch (IOException e) {
			Log.e("Utilities", "Assets not copied", e);
		}
	}
}
