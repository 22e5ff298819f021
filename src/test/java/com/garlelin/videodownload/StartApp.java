/*
 * Starts the app under Robolectric with external storage set by the storage system property. It
 * then prints the text view's message if it is visible, and otherwise the name of each listed row.
 */
package com.garlelin.videodownload;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app under Robolectric with external storage at -Dstorage and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// If -Dstorage is not given, Paths.get receives null and throws before the activity
		// starts.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("storage")));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView text = activity.findViewById(R.id.TextID);
		if (text.getVisibility() == View.VISIBLE) {
			System.out.println(text.getText());
		}
		ListView list = activity.findViewById(R.id.listvideos);
		// The loop checks the list's visibility, so nothing is printed while the list is hidden.
		for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.namevideoID)).getText());
		}
	}
}
