/*
 * Checks the saved-pictures screen. With two pictures in the app's Save folder, its grid lists
 * both, and tapping one opens ImageActivity showing that picture through Globle.finalbitmap.
 */
package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {

	@Test
	public void listsSavedPicturesAndOpensTheTappedOne() throws Exception {
		File saved = Flow.twoPictures("Save");
		FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
		Flow.listsTwo(folder, R.id.foldergrid);

		Flow.tap(folder, R.id.foldergrid, 1);
		// The tap at position 1 is expected to open listFiles()[1], and that order is not fixed,
		// so the expected width follows the file name: a.png is 30 wide, b.png 50.
		int width = saved.listFiles()[1].getName().equals("a.png") ? 30 : 50;
		ImageActivity image = Flow.next(folder, ImageActivity.class);
		ImageView shown = (ImageView) image.findViewById(R.id.image);
		assertSame(Globle.finalbitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		assertEquals(width, Globle.finalbitmap.getWidth());
	}
}
