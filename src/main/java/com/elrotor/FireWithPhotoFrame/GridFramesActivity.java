/*
 * Lists frame images from the app's Frame folder on external storage in a grid and pairs the
 * chosen frame with a user photo. onCreate fills the path and name arrays and takes the photo Uri
 * either from the intent data or from Globle.uri, depending on which extra is present. Tapping a
 * frame calls ProcessInBackround, which decodes the photo twice at a sample size fitted to the
 * display width into Globle.photobitmap and Globle.framephotobitmap, then opens MainActivity with
 * the frame path as the "path" extra. Ads are handled exactly as in FolderActivity.
 */
package com.elrotor.FireWithPhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GridFramesActivity extends Activity {
	GridView framegrid;
	File file;
	private File[] list;
	private String[] path, name;
	/**
	 * Photo source; stays null when neither the "CameraMode" nor the "image" extra is present.
	 */
	private Uri uri;
	Bitmap bitmap, bitmap1;
	AQuery aq;
	AdRequest interadRequest;
	InterstitialAd interstitialAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.frame);
		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Globle.bannerid);
		mAdView.setAdSize(AdSize.BANNER);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.adslayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addView(mAdView, params);
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Globle.interid);
		interadRequest = new AdRequest.Builder().build();
		 AdRequest adRequest = new AdRequest.Builder().build();
		 mAdView.loadAd(adRequest);
		framegrid = (GridView) findViewById(R.id.framegrid);
		
		 if (!Environment.getExternalStorageState().equals(
		 Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();

		 } else {
			 file = new File(Environment.getExternalStorageDirectory() +
			 File.separator + getApplicationContext().getResources().getString(R.string.app_name) + "/Frame/");
			 file.mkdirs();
		
		 }
		
		
		
		 
		 if (file != null && file.isDirectory()) {
		 list = file.listFiles();
		 path = new String[list.length];
		 name = new String[list.length];
		 for (int i = 0; i < list.length; i++) {
		 path[i] = list[i].getAbsolutePath();
		 name[i] = list[i].getName();
		 }
		 }
		 // getExtras returns null when the intent carries none; the NullPointerException that
		 // follows is caught and ignored, leaving uri null.
		 try
			{
				Bundle extras = getIntent().getExtras();	
					if(extras.get("CameraMode")!=null)
					{
					 uri = getIntent().getData();
	
					}
					// Checked after CameraMode, so when both extras are present Globle.uri wins
					// over the intent data.
					if(extras.get("image")!=null)
					{
						uri=Globle.uri;
					}
			}
			catch (Exception e) {

			
			}
		setgridview();
		
		framegrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProcessInBackround(path[position]);

			}
		});
	}

	protected void ProcessInBackround(String framepath)
	{
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// First pass reads only outWidth and outHeight, with no pixels allocated.
			o.inJustDecodeBounds = true;
			try {
				

				// Bounds come from the file path MediaStore reports, while the pixel decodes below
				// read the same Uri through the content resolver.
				BitmapFactory.decodeFile(getRealPathFromURI(uri), o);
				Display display = getWindowManager().getDefaultDisplay();
				// The integer division runs before Math.round, so the ratio is truncated: width
				// 3000 on a 720-pixel display gives 4, 1000 gives 1 and 500 gives 0.
				o.inSampleSize = Math.round(o.outWidth / display.getWidth());
				
				// A zero or one ratio means decode at full size.
				if (o.inSampleSize <= 1) {
					o.inSampleSize = 1;
				}
				o.inJustDecodeBounds = false;
				// Each decode opens its own stream, producing two independent bitmaps with the
				// same sampling.
				InputStream in = getContentResolver().openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(in, null, o);
				in.close();
				InputStream in1 = getContentResolver().openInputStream(uri);
				bitmap1 = BitmapFactory.decodeStream(in1, null, o);
				in1.close();
				Globle.photobitmap = bitmap;
				 Globle.framephotobitmap = bitmap1;
				Intent i = new Intent(GridFramesActivity.this,MainActivity.class);
				i.putExtra("path", framepath);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{
		// Any other failure, such as a null uri or a failed query, still opens MainActivity with
		// the frame path, leaving the Globle bitmaps as they were before.
		Intent i = new Intent(GridFramesActivity.this,MainActivity.class);
		i.putExtra("path", framepath);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	} 
}
	 

	/**
	 * Reads the DATA column from the first row of a content query on the Uri. When the column is
	 * absent it returns the four-character string "null" rather than a null reference.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String res = null;
		Cursor cursor = getContentResolver().query(contentUri, null, null,
				null, null);
		cursor.moveToFirst();
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

		if (column_index == -1)
			res = "null";
		else
			res = cursor.getString(column_index);
		cursor.close();

		return res;
	}

	private void setgridview() {
		CustomGrid adapter = new CustomGrid(GridFramesActivity.this, path, name);
		framegrid = (GridView) findViewById(R.id.framegrid);
		framegrid.setAdapter(adapter);
	}

	/**
	 * Same adapter as in FolderActivity: names only sets the count and paths holds the files
	 * loaded into each cell.
	 */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private final String[] names, paths;

		public CustomGrid(Context c, String[] imagepath, String[] FileNameStrings) {
			mContext = c;
			paths = imagepath;
			this.names = FileNameStrings;
			aq=new AQuery(mContext);
		}

		@Override
		public int getCount() {
			return names == null ? 0 : names.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View grid;

			if (convertView == null) {
				grid = inflater.inflate(R.layout.layout_grid_item, null);

				Uri fileUri = Uri.fromFile(new File(paths[position]));
				Log.d("paths[position]", "" + fileUri);

			} else {
				grid = convertView;
			}

			// add image
			AjaxCallback.setNetworkLimit(8);
			 // These cache limits are static, so whichever adapter renders last, 50 here or 100 in
			 // FolderActivity, sets them for the whole app.
			 BitmapAjaxCallback.setCacheLimit(50);
			 BitmapAjaxCallback.setIconCacheLimit(50);
			 AQuery imgaq = aq.recycle(convertView);
			 imgaq.id(grid.findViewById(R.id.image)).progress(grid.findViewById(R.id.progress)).image(paths[position], true, true);
			
			return grid;
		}

	}
	public void load() 
	{
		// Reuses the request built in onCreate; only an ad fetched by an earlier call can pass the
		// isLoaded check.
		interstitialAds.loadAd(interadRequest);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		} 
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after back has started finishing this screen.
		load();
		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs each time the user returns here from another activity.
		load();
	}
}
