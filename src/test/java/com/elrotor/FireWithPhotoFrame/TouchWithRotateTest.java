/*
 * Drives the editor's photo view with hand-built touch events and reads its image matrix. A
 * one-finger drag translates, spreading two fingers scales about their midpoint, and turning them
 * rotates the picture.
 */
package com.elrotor.FireWithPhotoFrame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchWithRotateTest {
	private ImageView mainimg;

	@Before
	public void openEditor() throws Exception {
		mainimg = (ImageView) Flow.editor().findViewById(R.id.mainimg);
	}

	/** Sends an event with one pointer per x, y pair. */
	private void touch(int action, float... xy) {
		// There is one pointer per x, y pair. The action is OR-ed with the index of the last
		// pointer, so POINTER_DOWN and POINTER_UP refer to the second finger.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		mainimg.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private float[] values() {
		float[] values = new float[9];
		mainimg.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void oneFingerDragsThePicture() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 130, 90);
		touch(MotionEvent.ACTION_UP, 130, 90);
		// Moving from (100, 100) to (130, 90) adds (30, -10); these expected values assume the
		// view's matrix had no translation before the drag.
		assertEquals(30, values()[Matrix.MTRANS_X], 0.01);
		assertEquals(-10, values()[Matrix.MTRANS_Y], 0.01);
	}

	@Test
	public void spreadingTwoFingersToTwiceTheirDistanceDoublesTheScale() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 140, 100);
		touch(MotionEvent.ACTION_MOVE, 80, 100, 160, 100);
		// The finger distance goes from 40 to 80, so the scale is 80 / 40 = 2. Both pairs keep
		// equal y, so the angle stays 0 and no skew appears. Scaling by 2 about x = 120 gives a
		// translation of 120 - 2 × 120 = -120.
		assertEquals(2, values()[Matrix.MSCALE_X], 0.01);
		assertEquals(0, values()[Matrix.MSKEW_Y], 0.01);
		// About the midpoint (120, 100), which stays where it was.
		assertEquals(-120, values()[Matrix.MTRANS_X], 0.01);

		// The finger left behind moves nothing.
		float[] before = values();
		touch(MotionEvent.ACTION_POINTER_UP, 80, 100, 160, 100);
		// After POINTER_UP the mode is NONE, so this move returns before touching the matrix.
		touch(MotionEvent.ACTION_MOVE, 50, 60);
		assertArrayEquals(before, values(), 0.01f);
	}

	@Test
	public void turningTwoFingersByNinetyDegreesTurnsThePicture() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 140, 100);
		// The fingers go from (100,100)-(140,100), at angle 0, to (120,80)-(120,120), at angle
		// atan2(40, 0) = 90, with the distance still 40. That gives scale 1 and a 90-degree turn.
		touch(MotionEvent.ACTION_MOVE, 120, 80, 120, 120);
		float[] values = values();
		assertEquals(90, Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 0.1);
		assertEquals(1, Math.hypot(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]), 0.01);
	}
}
