/*
 * The launcher screen: Gallery picks a photo and hands it to GridFramesActivity through Globle.uri
 * with the "image" extra; Camera captures into a new MediaStore Uri and hands that Uri on as the
 * intent data with the "CameraMode" extra. A cancelled pick or capture stays here.
 */
package com.elrotor.FireWithPhotoFrame;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

public class StartActivity extends Activity {
	static final int PICK_IMAGE = 1;
	static final int CAPTURE_IMAGE = 2;
	Uri cameraUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
			}
		});
		findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cameraUri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(capture, CAPTURE_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		Intent frames = new Intent(this, GridFramesActivity.class);
		if (requestCode == PICK_IMAGE) {
			Globle.uri = data.getData();
			frames.putExtra("image", true);
		} else {
			frames.setData(cameraUri);
			frames.putExtra("CameraMode", true);
		}
		startActivity(frames);
	}
}
