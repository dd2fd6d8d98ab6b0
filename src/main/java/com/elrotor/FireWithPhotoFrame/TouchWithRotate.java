/*
 * Moves, zooms and turns the picture of the ImageView it listens to, through its image matrix: one
 * finger drags it, two fingers scale it by the change of their distance and turn it by the change
 * of the angle between them, about their midpoint. Lifting a finger ends the gesture.
 */
package com.elrotor.FireWithPhotoFrame;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class TouchWithRotate implements View.OnTouchListener {
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float oldDist, oldAngle;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			savedMatrix.set(matrix);
			oldDist = spacing(event);
			oldAngle = angle(event);
			mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			mode = ZOOM;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == NONE)
				break;
			matrix.set(savedMatrix);
			if (mode == DRAG) {
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else {
				float scale = spacing(event) / oldDist;
				matrix.postScale(scale, scale, mid.x, mid.y);
				matrix.postRotate(angle(event) - oldAngle, mid.x, mid.y);
			}
			view.setImageMatrix(matrix);
			break;
		}
		return true;
	}

	private float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}
}
