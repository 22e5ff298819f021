/*
 * Runs MainActivity under Robolectric against files created in the Fvd_Downloader folder of the
 * shadowed external storage and checks what the screen shows: which files are listed, each row's
 * name and thumbnail, the refresh button rescanning, a tap starting a viewer, and row reuse. Each
 * test creates its files with download, and optionally withThumbnail, before calling start. start
 * builds the activity and stores it in the activity field, which assertShowsList and the later
 * lookups read, so start must run before them.
 */
package com.garlelin.videodownload;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	private File download(String name) throws Exception {
		// mkdirs is needed because the folder may not exist yet. createNewFile leaves an empty
		// file, which is enough for it to be listed.
		File file = new File(Environment.getExternalStorageDirectory(), "Fvd_Downloader/" + name);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	/** Gives the file a 2 s video whose middle frame, returned, is its thumbnail. */
	private Bitmap withThumbnail(File file) {
		Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		addMetadata(file.getPath(), METADATA_KEY_VIDEO_WIDTH, "4");
		addMetadata(file.getPath(), METADATA_KEY_VIDEO_HEIGHT, "3");
		addMetadata(file.getPath(), METADATA_KEY_DURATION, "2000");
		// The frame time is in microseconds, so 1000000 is 1 s, half of the 2000 ms duration.
		addFrame(file.getPath(), 1000000, frame);
		return frame;
	}

	private ListView start() {
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// fragment's list already has laid-out child rows.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity.findViewById(R.id.listvideos);
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.namevideoID)).getText().toString();
	}

	private static Bitmap image(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imagevideoID)).getDrawable()).getBitmap();
	}

	/**
	 * When shown, the list must be visible and the TextID text gone. When not shown, both checks
	 * must fail.
	 */
	private void assertShowsList(boolean shown) {
		assertEquals(shown, activity.findViewById(R.id.listvideos).getVisibility() == View.VISIBLE);
		assertEquals(shown, activity.findViewById(R.id.TextID).getVisibility() == View.GONE);
	}

	@Test
	public void startShowsEveryDownloadedFile() throws Exception {
		download("a.mp4");
		download("b.mp4");
		ListView list = start();
		assertTrue(activity.findViewById(R.id.refresh_btn).isShown());
		assertShowsList(true);
		assertEquals(2, list.getChildCount());
		// Sets are compared because the order of the directory listing is not fixed.
		assertEquals(new HashSet<>(Arrays.asList("a.mp4", "b.mp4")),
				new HashSet<>(Arrays.asList(name(list.getChildAt(0)), name(list.getChildAt(1)))));
	}

	@Test
	public void rowShowsTheFileThumbnailAndName() throws Exception {
		Bitmap frame = withThumbnail(download("clip.mp4"));
		View row = start().getChildAt(0);
		assertEquals("clip.mp4", name(row));
		assertTrue(frame.sameAs(image(row)));
	}

	@Test
	public void refreshScansTheFolderAgain() throws Exception {
		start();
		// No file exists yet, so the text view shows instead of the list.
		assertShowsList(false);
		File file = download("new.mp4");
		activity.findViewById(R.id.refresh_btn).performClick();
		// Runs the work the click queued on the main looper, so the new row is laid out before it
		// is read.
		shadowOf(activity.getMainLooper()).idle();
		assertShowsList(true);
		assertEquals("new.mp4", name(((ListView) activity.findViewById(R.id.listvideos)).getChildAt(0)));
		file.delete();
		activity.findViewById(R.id.refresh_btn).performClick();
		// This is checked straight after the click, with no looper idle, once the folder is empty
		// again.
		assertShowsList(false);
	}

	@Test
	public void tappingARowPlaysItsFile() throws Exception {
		download("clip.mp4");
		ListView list = start();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent played = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, played.getAction());
		assertEquals("content://com.garlelin.videodownload.fileprovider/videos/clip.mp4",
				played.getDataString());
		// The flags must equal exactly this one flag, so no other flag may be set.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, played.getFlags());
		assertEquals("video/mp4", played.getType());
	}

	@Test
	public void recycledRowTakesTheImageAndNameOfItsNewItem() throws Exception {
		withThumbnail(download("a.mp4"));
		download("b.mp4");
		ListView list = start();
		// Finds which child holds a.mp4, since the row order is not fixed.
		int a = name(list.getChildAt(0)).equals("a.mp4") ? 0 : 1;
		// Passes a.mp4's row as the reused view for b.mp4's position. b.mp4 has no thumbnail
		// metadata, so the image must be null rather than a.mp4's frame.
		View row = list.getAdapter().getView(1 - a, list.getChildAt(a), list);
		assertEquals("b.mp4", name(row));
		assertNull(image(row));
	}
}
