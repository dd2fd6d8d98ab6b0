/*
 * Editor screen that shows a frame image, loaded from a path passed in the launch intent, over the
 * photo held in Globle.photobitmap, and saves or shares the combined view. onCreate sets up banner
 * and interstitial ads, sizes a five-button animated menu by screen density, makes sure the Save
 * folder exists on external storage, and loads the frame and photo. Save and share both capture
 * the rendered mainrelaytive view through its drawing cache into the static bitmap field, so what
 * they store is what is on screen. Menu actions, back presses and restarts end with load(), which
 * may show the interstitial.
 */
package com.elrotor.FireWithPhotoFrame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import melverel.animationmenu.AnimationMenu;
import melverel.animationmenu.AnimationMenuOnClickListener;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class MainActivity extends Activity implements AnimationMenuOnClickListener {
	private AnimationMenu mAnimationMenu;
	private ImageButton ibAnimationMenuMainBtn;
	AQuery aq;
	Bitmap bitmap_grow, bitmap_original, bitmapA;
	/**
	 * myFolder and mScreenshotPath name the same <external storage>/<app_name>/Save/ directory,
	 * one as a File checked in onCreate and one as the String path used by SaveImage.
	 */
	File myFolder;
	boolean success = false;
	/**
	 * Static, so the last captured view bitmap outlives this instance; both the share action and
	 * SaveImage overwrite it.
	 */
	static Bitmap bitmap;
	static Bitmap sharebitmap;
	

	static Boolean for_reflection = false;
	ImageView mainimg;
	/**
	 * Holds the random UUID picked in the save dialog; SaveImage builds its file name from this
	 * field.
	 */
	String fieName;
	Uri mImageCaptureUri;
	private String mScreenshotPath;
	RelativeLayout mainlayout;
	static File file;
	InterstitialAd interstitialAds;
	AdRequest interadRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Globle.bannerid);
		mAdView.setAdSize(AdSize.BANNER);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adslayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);
		// The interstitial and its request are built once here and reused by every load() call.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Globle.interid);
		interadRequest = new AdRequest.Builder().build();

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// set up the navigation menu
		mAnimationMenu = (AnimationMenu) findViewById(R.id.animationMenu1);
		mAnimationMenu.setAnimationMenuOnClickListener(this);
		mAnimationMenu.setDirection(500);
		ibAnimationMenuMainBtn = (ImageButton) findViewById(R.id.btnAnimationMenuMainBtn);
		mAnimationMenu.setMainBtn(ibAnimationMenuMainBtn);

		aq = new AQuery(this);

		// Button size depends on densityDpi. For example, a 240 dpi screen matches DENSITY_HIGH
		// and gets five 60x60 buttons. A density not listed adds no buttons. The add order (setas,
		// save, share, folder, rate) lines up with indexes 0 to 4 in onSubBtnClick.
		int density = getResources().getDisplayMetrics().densityDpi;
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:// 120
			mAnimationMenu.addSubBtn(R.drawable.setas, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.save, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.share, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.folder, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.rate, 50, 50);

			break;
		case DisplayMetrics.DENSITY_MEDIUM: // 160
			mAnimationMenu.addSubBtn(R.drawable.setas, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.save, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.share, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.folder, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.rate, 50, 50);

			break;
		case DisplayMetrics.DENSITY_TV: // 213
			mAnimationMenu.addSubBtn(R.drawable.setas, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.save, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.share, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.folder, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.rate, 80, 80);

			break;

		case DisplayMetrics.DENSITY_HIGH: // 240
			mAnimationMenu.addSubBtn(R.drawable.setas, 60, 60);
			mAnimationMenu.addSubBtn(R.drawable.save, 60, 60);
			mAnimationMenu.addSubBtn(R.drawable.share, 60, 60);
			mAnimationMenu.addSubBtn(R.drawable.folder, 60, 60);
			mAnimationMenu.addSubBtn(R.drawable.rate, 60, 60);

			break;
		case DisplayMetrics.DENSITY_280: // 280
			mAnimationMenu.addSubBtn(R.drawable.setas, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.save, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.share, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.folder, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.rate, 40, 40);

			break;
		case DisplayMetrics.DENSITY_XHIGH: // 320
			mAnimationMenu.addSubBtn(R.drawable.setas, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.save, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.share, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.folder, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.rate, 70, 70);

			break;
		case DisplayMetrics.DENSITY_400: // 400
			mAnimationMenu.addSubBtn(R.drawable.setas, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.save, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.share, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.folder, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.rate, 40, 40);

			break;

		case DisplayMetrics.DENSITY_XXHIGH: // 480
			mAnimationMenu.addSubBtn(R.drawable.setas, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.save, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.share, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.folder, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.rate, 70, 70);

			break;
		case DisplayMetrics.DENSITY_560: // 560
			mAnimationMenu.addSubBtn(R.drawable.setas, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.save, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.share, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.folder, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.rate, 50, 50);

			break;
		case DisplayMetrics.DENSITY_XXXHIGH: // 640
			mAnimationMenu.addSubBtn(R.drawable.setas, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.save, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.share, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.folder, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.rate, 80, 80);

			break;
		}
		
		 

		myFolder = new File(Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name) + "/Save/");
		mScreenshotPath = Environment.getExternalStorageDirectory() + "/"
				+ getApplicationContext().getString(R.string.app_name)
				+ "/Save/";

		// The folder is created on first run. If mkdirs fails, the activity stops with a
		// RuntimeException instead of running without a save location.
		if (myFolder.exists()) {
			Log.d("", "FOLDER EXISTS");
		} else {
			success = myFolder.mkdirs();
			if (!success) {
				throw new RuntimeException("File Error in writing new folder");
			}
		}

		mainimg = (ImageView) findViewById(R.id.mainimg);
		// The photo view gets a TouchWithRotate listener for touch handling.
		mainimg.setOnTouchListener(new TouchWithRotate());
		Bundle b = getIntent().getExtras();

		// Only when the launch extras carry a non-null "path": AQuery loads that path into
		// frameimg, and the photo itself comes from Globle.photobitmap, not from the path.
		if (b.get("path") != null) {
			String path = b.getString("path");
			Log.d("path", path);
			aq.id(R.id.frameimg).image(path);
			bitmapA = Globle.photobitmap;
			mainimg.setImageBitmap(bitmapA);
		}

	}

	@Override
	public void onMainBtnClick(AnimationMenu aAnimationMenu) {

	}

	@Override
	public void onSubBtnClick(AnimationMenu aAnimationMenu, int idx) {
		// Only events from this activity's own menu are handled; every case ends with load().
		if (aAnimationMenu == mAnimationMenu) {
			switch (idx) {
			case 0:
				Intent frame = new Intent(this,
						GridFramesActivity.class);
				frame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(frame);

				load();
				break;
			case 1:
				new AlertDialog.Builder(this)
						.setTitle("Save Image")
						.setMessage(
								"Are you sure you want to save this image?")
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// A fresh UUID for each confirmed save gives repeated
										// saves separate files, named <uuid>.png in the Save
										// folder.
										fieName = UUID.randomUUID().toString();
										SaveImage(fieName);

									}
								}).setNegativeButton(android.R.string.no, null)
						.setIcon(android.R.drawable.ic_dialog_alert).show();
				// show() does not wait for the user, so load() runs when the dialog appears, not
				// after the save.
				load();
				break;
			case 2:
				// Captures the rendered container through its drawing cache, then publishes the
				// capture to the MediaStore as the ACTION_SEND stream. The text is "-", the app
				// name and a store link built from the package name.
				View relaytive = findViewById(R.id.mainrelaytive);
				relaytive.setDrawingCacheEnabled(true);
				bitmap = relaytive.getDrawingCache();

				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);  
				   
				sharingIntent.setType("*/*");
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"-" + getApplicationContext().getResources().getString(
							R.string.app_name) + "\n" +"(https://play.google.com/store/apps/details?id=" +getPackageName()+ ")");
				startActivity(Intent.createChooser(sharingIntent, "Share image using"));
				load();
				break;
			case 3:
				// With CLEAR_TOP, activities above an existing FolderActivity in the task are
				// removed.
				Intent tomain = new Intent(this, FolderActivity.class);
				tomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(tomain);

				load();
				break;
			case 4:
				// Opens this app's store page; a missing handler produces a toast instead of a
				// crash.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
				load();
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Sends a new interstitial request on every call, and shows an ad only if isLoaded is already
	 * true when checked right after the request.
	 */
	public void load() {
		interstitialAds.loadAd(interadRequest);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	/**
	 * Back presses and returns from another activity both go through load() as well.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		load();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		load();
	}

	/**
	 * Captures the mainrelaytive view, recreates the Save folder if it has been removed since
	 * onCreate, compresses the capture to PNG in memory, and writes it to a new file. It then
	 * broadcasts a media scan for that file. IO errors are only printed, so the user gets no
	 * failure message.
	 */
	private void SaveImage(String name) {
		View relaytive = findViewById(R.id.mainrelaytive);
		relaytive.setDrawingCacheEnabled(true);
		bitmap = relaytive.getDrawingCache();

		try {
			File sddir = new File(mScreenshotPath);
			if (!sddir.exists())
				sddir.mkdirs();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The file name comes from the fieName field, which the dialog sets just before
			// calling, giving <Save folder>/<uuid>.png.
			File f = new File(mScreenshotPath, fieName + ".png");
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);

			f.createNewFile();// create a file on the sdcard to store the image
			// Append mode on a file just created with a fresh UUID name, so the write starts from
			// an empty file.
			FileOutputStream fo = new FileOutputStream(f, true);
			// compress the image to store
			bitmap.compress(Bitmap.CompressFormat.PNG, 40,
					bytes);
			fo.write(bytes.toByteArray());
			fo.close();
			// The scan request is sent only after the stream is closed, so the scanner sees the
			// finished file.
			sendBroadcast(mediaScanIntent);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Inserts the bitmap into the MediaStore images collection under the title "Title" and returns
	 * its content URI, or null when insertImage returns null.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
	    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	    return path == null ? null : Uri.parse(path);
	}


}
