/*
 * Checks the menu of the picture viewer opened on the first saved picture. Sub button 0 shares, 1
 * deletes after a yes, and 2 and 3 open store pages.
 */
package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
	private File saved;
	private ImageActivity image;

	@Before
	public void openFirstSavedPicture() throws Exception {
		saved = Flow.twoPictures("Save");
		FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
		Flow.tap(folder, R.id.foldergrid, 0);
		image = Flow.next(folder, ImageActivity.class);
	}

	@Test
	public void shareHandsThePictureToTheChooser() {
		Flow.menu(image, 0);
		Flow.shared(image);
	}

	@Test
	public void deleteAfterYesRemovesTheFileAndListsTheRest() {
		// The setup tapped grid position 0, so the shown file is taken to be listFiles()[0], on
		// the assumption that the grid follows that order.
		File shown = saved.listFiles()[0];
		Flow.menu(image, 1);
		// A no must leave the file in place and start no screen.
		Flow.answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shown.exists());
		assertNull(shadowOf(image).getNextStartedActivity());

		Flow.menu(image, 1);
		// A yes deletes the file and reopens FolderActivity, whose grid then counts the one
		// picture left.
		Flow.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(shown.exists());
		FolderActivity folder = Flow.next(image, FolderActivity.class);
		assertEquals(1, ((GridView) folder.findViewById(R.id.foldergrid)).getAdapter().getCount());
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() {
		Flow.menu(image, 2);
		// Sub button 2 opens this app's store page; sub button 3 opens a search for the
		// publisher's apps.
		Flow.market(image, "market://details?id=com.elrotor.FireWithPhotoFrame");
		Flow.menu(image, 3);
		Flow.market(image, "market://search?q=pub:SampleStudio");
	}
}
