/*
 * Checks the start screen's two buttons. Gallery sends ACTION_PICK on the media images Uri, and
 * Camera sends ACTION_IMAGE_CAPTURE with an output Uri. A cancelled result starts nothing, and an
 * OK one starts GridFramesActivity with the photo handed on.
 */
package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * JUnit makes a new test instance per test method, so each test gets a freshly built activity
	 * and shadow.
	 */
	private StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
	private ShadowActivity shadow = shadowOf(start);

	/**
	 * Clicks the button and returns the intent it started, which receiveResult later pairs with a
	 * result code.
	 */
	private Intent press(int button) {
		start.findViewById(button).performClick();
		return shadow.getNextStartedActivity();
	}

	@Test
	public void galleryHandsThePickedPhotoToTheFramesScreen() {
		Uri photo = Uri.parse("content://media/external/images/media/7");
		Intent pick = press(R.id.gallery);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		// The picked Uri reaches the frames screen only through the static Globle.uri and not
		// through the intent, so that field is what gets checked.
		shadow.receiveResult(press(R.id.gallery), Activity.RESULT_OK, new Intent().setData(photo));
		Intent frames = shadow.getNextStartedActivity();
		assertEquals(GridFramesActivity.class.getName(), frames.getComponent().getClassName());
		assertNotNull(frames.getExtras().get("image"));
		assertEquals(photo, Globle.uri);
	}

	@Test
	public void cameraHandsItsCaptureUriToTheFramesScreen() {
		Intent capture = press(R.id.camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(output.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
		shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		capture = press(R.id.camera);
		// The capture result carries no data intent; the frames screen must instead get the Uri
		// that the capture was asked to write to.
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		Intent frames = shadow.getNextStartedActivity();
		assertEquals(GridFramesActivity.class.getName(), frames.getComponent().getClassName());
		assertNotNull(frames.getExtras().get("CameraMode"));
		assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), frames.getData());
	}
}
