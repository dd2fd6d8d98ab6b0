package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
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
		File saved = Flow.folder("Save");
		Flow.png(saved, "a.png", 30, 20, Color.BLUE);
		Flow.png(saved, "b.png", 50, 70, Color.GREEN);
		FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
		final GridView grid = (GridView) folder.findViewById(R.id.foldergrid);
		assertEquals(2, grid.getAdapter().getCount());
		Flow.await(() -> grid.getChildCount() == 2
				&& ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);

		Flow.tap(folder, R.id.foldergrid, 1);
		int width = saved.listFiles()[1].getName().equals("a.png") ? 30 : 50;
		ImageActivity image = Flow.next(folder, ImageActivity.class);
		ImageView shown = (ImageView) image.findViewById(R.id.image);
		assertSame(Globle.finalbitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		assertEquals(width, Globle.finalbitmap.getWidth());
	}
}
