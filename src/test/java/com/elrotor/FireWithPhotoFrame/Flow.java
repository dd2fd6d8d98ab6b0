/*
 * Test helpers that walk the app as a user does: storage, picture files, the next screen, and the
 * way from the start screen to the editor.
 */
package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

final class Flow {

	/** Mounts external storage and returns the app's folder there, created. */
	static File folder(String name) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "FireWithPhotoFrame/" + name);
		folder.mkdirs();
		return folder;
	}

	static File png(File folder, String name, int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(folder, name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** The app's folder with a.png, 30 by 20, and b.png, 50 by 70, in it. */
	static File twoPictures(String name) throws IOException {
		File folder = folder(name);
		png(folder, "a.png", 30, 20, Color.BLUE);
		png(folder, "b.png", 50, 70, Color.GREEN);
		return folder;
	}

	/** Checks that the screen's grid lists two pictures and that AQuery loads their thumbnails. */
	static void listsTwo(Activity screen, int id) throws Exception {
		final GridView grid = (GridView) screen.findViewById(id);
		assertEquals(2, grid.getAdapter().getCount());
		await(() -> grid.getChildCount() == 2
				&& ((ImageView) grid.getChildAt(1).findViewById(R.id.image)).getDrawable() != null);
	}

	/** Builds the next screen that from started, after checking it is of the given class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void tap(Activity screen, int grid, int position) {
		GridView view = (GridView) screen.findViewById(grid);
		view.performItemClick(view, position, 0);
	}

	/** Runs the main looper until the condition holds, as AQuery answers from a thread. */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	/** Opens the screen's AnimationMenu with its main button and taps sub button n. */
	static void menu(Activity screen, int n) {
		screen.findViewById(R.id.btnAnimationMenuMainBtn).performClick();
		((ViewGroup) screen.findViewById(R.id.animationMenu1)).getChildAt(n + 1).performClick();
	}

	/** Answers the dialog the last tap raised with its yes or no button. */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks the intent a share hands to the chooser. */
	static void shared(Activity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("FireWithPhotoFrame"));
	}

	static void market(Activity screen, String uri) {
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(uri, view.getDataString());
	}

	/**
	 * Start screen, Gallery, a photo from the media provider, the frames grid, the first of two
	 * frames: the editor as the frames screen opens it.
	 */
	static MainActivity editor() throws Exception {
		twoPictures("Frame");
		MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
		Intent picked = new Intent().setData(media.add(png(folder("Photos"), "photo.png", 640, 480, Color.RED)));
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.gallery).performClick();
		ShadowActivity shadow = shadowOf(start);
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, picked);
		GridFramesActivity grid = next(start, GridFramesActivity.class);
		tap(grid, R.id.framegrid, 0);
		return next(grid, MainActivity.class);
	}
}
