/*
 * Checks the frames screen. It lists the Frame folder as thumbnails; with storage not mounted it
 * toasts an error and shows an empty grid; and a tapped frame opens MainActivity with the photo
 * and frame loaded.
 */
package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridFramesActivityTest {

	@Test
	public void listsTheFramesFolderAsThumbnails() throws Exception {
		Flow.twoPictures("Frame");
		Flow.listsTwo(Robolectric.buildActivity(GridFramesActivity.class).setup().get(), R.id.framegrid);
	}

	@Test
	public void unmountedStorageSaysSo() {
		// Flow.folder is never called here, so storage is never set to mounted, and the screen is
		// expected to show the toast and an empty adapter.
		GridFramesActivity screen = Robolectric.buildActivity(GridFramesActivity.class).setup().get();
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((GridView) screen.findViewById(R.id.framegrid)).getAdapter().getCount());
	}

	@Test
	public void tappingAFrameOpensTheEditorWithPhotoAndFrame() throws Exception {
		final MainActivity editor = Flow.editor();
		// 640 pixels wide on a 320-pixel display: decoded at half size.
		assertEquals(320, Globle.photobitmap.getWidth());
		assertNotNull(Globle.framephotobitmap);
		ImageView photo = (ImageView) editor.findViewById(R.id.mainimg);
		assertSame(Globle.photobitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
		// The frame travels to the editor as the "path" extra, and its image appears only after
		// AQuery's background load, hence the await below.
		assertNotNull(editor.getIntent().getStringExtra("path"));
		Flow.await(() -> ((ImageView) editor.findViewById(R.id.frameimg)).getDrawable() != null);
	}
}
