/*
 * Checks the editor's menu, reached through Flow.editor with a photo and the first of two frames.
 * Sub button 0 reopens the frames grid, 1 saves after a yes, 2 shares, 3 opens the saved pictures
 * and 4 rates in the store.
 */
package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity editor;

	@Before
	public void openEditor() throws Exception {
		editor = Flow.editor();
	}

	@Test
	public void framesAgainPutsTheNewFrameOverTheSamePhoto() throws Exception {
		// The photo bitmap is kept so the test can check that choosing a second frame leaves the
		// very same Bitmap object on the editor.
		Bitmap photo = Globle.photobitmap;
		String frame = editor.getIntent().getStringExtra("path");
		Flow.menu(editor, 0);
		GridFramesActivity grid = Flow.next(editor, GridFramesActivity.class);
		Flow.tap(grid, R.id.framegrid, 1);
		final MainActivity again = Flow.next(grid, MainActivity.class);
		assertNotEquals(frame, again.getIntent().getStringExtra("path"));
		ImageView mainimg = (ImageView) again.findViewById(R.id.mainimg);
		assertSame(photo, ((BitmapDrawable) mainimg.getDrawable()).getBitmap());
		Flow.await(() -> ((ImageView) again.findViewById(R.id.frameimg)).getDrawable() != null);
	}

	@Test
	public void aFrameTappedAfterTheAppFolderWentMakesItAgain() {
		Flow.menu(editor, 0);
		GridFramesActivity grid = Flow.next(editor, GridFramesActivity.class);
		// The app's folder is cleared, say from a file manager, while the frames are shown.
		File app = new File(Environment.getExternalStorageDirectory(), "FireWithPhotoFrame");
		// Each file is deleted before its folder, because File.delete removes only empty
		// directories; the assertTrue after the loop confirms that the app folder itself is gone.
		for (File folder : app.listFiles()) {
			for (File file : folder.listFiles())
				file.delete();
			folder.delete();
		}
		assertTrue(app.delete());
		Flow.tap(grid, R.id.framegrid, 1);
		Flow.next(grid, MainActivity.class);
		// Only Save is checked: tapping a frame after the folder vanished is expected to recreate
		// the Save folder on the way to the editor.
		assertTrue(new File(app, "Save").isDirectory());
	}

	@Test
	public void saveWritesThePictureAfterYes() {
		// Save is created and left empty beforehand, so after the yes the one file found there
		// must be the saved picture.
		File saved = Flow.folder("Save");
		Flow.menu(editor, 1);
		Flow.answer(DialogInterface.BUTTON_POSITIVE);
		File[] files = saved.listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".png"));
		assertNotNull(BitmapFactory.decodeFile(files[0].getPath()));
	}

	@Test
	public void shareHandsThePictureToTheChooser() {
		Flow.menu(editor, 2);
		Flow.shared(editor);
	}

	@Test
	public void savedPicturesOpenTheFolder() {
		Flow.menu(editor, 3);
		Flow.next(editor, FolderActivity.class);
	}

	@Test
	public void rateOpensTheStoreOrSaysThereIsNone() {
		Flow.menu(editor, 4);
		Flow.market(editor, "market://details?id=com.elrotor.FireWithPhotoFrame");
		// With activity checking on, the market intent finds no activity to handle it, so the
		// second rate is expected to fall back to a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Flow.menu(editor, 4);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}
}
