/*
 * Shows the wallpaper picked by the SAVED extra and, when the save button is tapped, copies that
 * drawable's bytes to the app's external Pictures folder as diwali plus the number plus .png. It
 * then reports the outcome in a long toast. onCreate must run first because it sets number and
 * resourceId, which save and copy both read.
 */
package com.peldenex.gods.walls.collection;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveActivity extends Activity {
	private int number, resourceId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		// WallsActivity hands over the 1-based wallpaper number; getIdentifier gives 0 when there is
		// no such wallpaper.
		number = getIntent().getIntExtra("SAVED", 1);
		resourceId = getResources().getIdentifier("diwali" + number, "drawable", getPackageName());
		findViewById(R.id.wallpaper).setBackgroundResource(resourceId);
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "diwali" + number + ".png");
		String text = getString(R.string.not_saved);
		// A zero id, as with SAVED 40 in the tests, skips the copy, so the toast keeps the
		// not_saved text.
		if (resourceId != 0) {
			try {
				copy(file);
				text = getString(R.string.saved, file.getPath());
			} catch (IOException e) {
				// Removes a partly written file, so a failed copy leaves nothing behind and the
				// toast still shows not_saved.
				file.delete();
			}
		}
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	// Copies the wallpaper's image file unchanged.
	private void copy(File file) throws IOException {
		try (InputStream in = getResources().openRawResource(resourceId);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		}
	}
}
