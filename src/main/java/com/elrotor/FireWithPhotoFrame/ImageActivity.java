/*
 * Full-screen viewer for the bitmap held in Globle.finalbitmap, with a banner ad, an interstitial
 * ad and a four-button animated menu. onCreate builds the ads and sizes the menu buttons by screen
 * density. It then lists the files of the app's Save folder on external storage into parallel path
 * and name arrays, and shows the bitmap. onSubBtnClick maps menu indexes to share, delete, rate
 * and more-apps actions; delete reads the path array built in onCreate, so it relies on onCreate
 * having found that folder. Each menu action, back press and restart ends with load(), which may
 * show the interstitial.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import melverel.animationmenu.AnimationMenu;
import melverel.animationmenu.AnimationMenuOnClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageActivity extends Activity implements AnimationMenuOnClickListener {
	ImageView imageview;
	File file;
	/**
	 * Parallel arrays filled in onCreate, where entry i of path and of name both describe list[i].
	 * All three stay null when external storage is not mounted.
	 */
	private File[] list;
	private String[] path, name;
	private AnimationMenu mAnimationMenu;
	private ImageButton ibAnimationMenuMainBtn;
	/**
	 * The interstitial and its request are built once in onCreate and reused by every load() call.
	 */
	InterstitialAd interstitialAds;
	AdRequest interadRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image);
		// The banner is built in code with the unit id from Globle and added to the adslayout
		// container at full width and wrap-content height.
		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Globle.bannerid);
		mAdView.setAdSize(AdSize.BANNER);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adslayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);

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
		// Button size depends on densityDpi. For example, a 320 dpi screen matches DENSITY_XHIGH
		// and gets four 70x70 buttons, while 400 dpi gets 40x40. A density not listed matches no
		// case, so no sub buttons are added. The add order (share, delete, rate, moreapp) lines up
		// with indexes 0 to 3 in onSubBtnClick.
		int density = getResources().getDisplayMetrics().densityDpi;
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:// 120
			mAnimationMenu.addSubBtn(R.drawable.share, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.delete, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.rate, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 50, 50);
			break;
		case DisplayMetrics.DENSITY_MEDIUM: // 160
			mAnimationMenu.addSubBtn(R.drawable.share, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.delete, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.rate, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 50, 50);
			break;
		case DisplayMetrics.DENSITY_TV: // 213
			mAnimationMenu.addSubBtn(R.drawable.share, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.delete, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.rate, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 80, 80);
			break;

		case DisplayMetrics.DENSITY_HIGH: // 240
			mAnimationMenu.addSubBtn(R.drawable.share, 60, 60);
			mAnimationMenu.addSubBtn(R.drawable.delete, 60, 60);
			mAnimationMenu.addSubBtn(R.drawable.rate, 60, 60);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 60, 60);
			break;
		case DisplayMetrics.DENSITY_280: // 280
			mAnimationMenu.addSubBtn(R.drawable.share, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.delete, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.rate, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 40, 40);
			break;
		case DisplayMetrics.DENSITY_XHIGH: // 320
			mAnimationMenu.addSubBtn(R.drawable.share, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.delete, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.rate, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 70, 70);
			break;
		case DisplayMetrics.DENSITY_400: // 400
			mAnimationMenu.addSubBtn(R.drawable.share, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.delete, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.rate, 40, 40);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 40, 40);
			break;

		case DisplayMetrics.DENSITY_XXHIGH: // 480
			mAnimationMenu.addSubBtn(R.drawable.share, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.delete, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.rate, 70, 70);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 70, 70);
			break;
		case DisplayMetrics.DENSITY_560: // 560
			mAnimationMenu.addSubBtn(R.drawable.share, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.delete, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.rate, 50, 50);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 50, 50);
			break;
		case DisplayMetrics.DENSITY_XXXHIGH: // 640
			mAnimationMenu.addSubBtn(R.drawable.share, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.delete, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.rate, 80, 80);
			mAnimationMenu.addSubBtn(R.drawable.moreapp, 80, 80);
			break;
		}
		// Without mounted storage only a toast is shown and file stays null, which skips the
		// listing below.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();

		} else {
			// The folder is <external storage>/<app_name>/Save/. mkdirs creates it and any missing
			// parents, and leaves an existing folder as it is.
			file = new File(Environment.getExternalStorageDirectory()
					+ java.io.File.separator
					+ getApplicationContext().getResources().getString(
							R.string.app_name) + "/Save/");
			file.mkdirs();
		}
		// The isDirectory check guards listFiles, which returns null for a path that is not a
		// directory.
		if (file != null && file.isDirectory()) {
			list = file.listFiles();
			path = new String[list.length];
			name = new String[list.length];
			for (int i = 0; i < list.length; i++) {
				path[i] = list[i].getAbsolutePath();
				name[i] = list[i].getName();
			}
		}

		imageview = (ImageView) findViewById(R.id.image);
		// The image shown comes from the shared Globle.finalbitmap, not from the listed files.
		imageview.setImageBitmap(Globle.finalbitmap);
	}

	@Override
	public void onMainBtnClick(AnimationMenu aAnimationMenu) {

	}

	@Override
	public void onSubBtnClick(AnimationMenu aAnimationMenu, int idx) {
		// Only events from this activity's own menu are handled.
		if (aAnimationMenu == mAnimationMenu) {
			switch (idx) {
			case 0:
				
				   // Publishes Globle.finalbitmap to the MediaStore through getImageUri and sends
				   // that URI through a chooser. The text is "-", the app name and a store link
				   // built from the package name.
				   Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);  
				    sharingIntent.setType("*/*");
				    sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), Globle.finalbitmap));
				    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"-" + getApplicationContext().getResources().getString(
							R.string.app_name) + "\n" +"(https://play.google.com/store/apps/details?id=" +getPackageName()+ ")");
				    startActivity(Intent.createChooser(sharingIntent, "Share image using"));
				    load();
				break;
			case 1:
				new AlertDialog.Builder(this)
						.setTitle("Delete entry")
						.setMessage("Are you sure you want to delete this entry?")

						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Deletes the file whose path sits at index
										// Globle.finalposition in the array built in onCreate,
										// then starts FolderActivity. With CLEAR_TOP, activities
										// above an existing FolderActivity in the task are
										// removed.
										File file = new File(
												path[Globle.finalposition]);
										file.delete();

										Intent tomain = new Intent(
												ImageActivity.this,
												FolderActivity.class);
										tomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(tomain);

									}
								})
						.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).setIcon(android.R.drawable.ic_dialog_alert)
						.show();
				// show() does not wait for the user, so load() runs as soon as the dialog appears,
				// before yes or no is chosen.
				load();
				break;
			case 2:
				// Opens this app's store page through the market scheme; if no activity handles
				// it, a toast is shown instead of the activity crashing.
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
			case 3:
				// Same pattern as case 2, but searches the store for the publisher held in
				// Globle.Accountname.
				Uri uri1 = Uri.parse("market://search?q=pub:"
						+ Globle.Accountname);
				Intent myAppLinkToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);

				try {
					startActivity(myAppLinkToMarket1);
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
	 * Inserts the bitmap into the MediaStore images collection under the title "Title" and returns
	 * its content URI, or null when insertImage returns null.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
	    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	    return path == null ? null : Uri.parse(path);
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
}
