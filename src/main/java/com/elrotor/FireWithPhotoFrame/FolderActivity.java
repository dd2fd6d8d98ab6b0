/*
 * Shows the files in the app's Save folder on external storage as a thumbnail grid, with a banner
 * ad and an interstitial ad. onCreate lists the folder into parallel path and name arrays, and
 * setgridview hands them to CustomGrid, which loads each thumbnail from its path through AQuery.
 * Tapping a cell decodes that file into Globle.finalbitmap, records its position in
 * Globle.finalposition and opens ImageActivity. load() is called after a tap, on back press and on
 * restart to try to show the interstitial.
 */
package com.elrotor.FireWithPhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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

public class FolderActivity extends Activity{

	GridView foldergrid;
	String imageUrls[];
	File file;
	private File[] list;
	private String[] path,name;
	AQuery aq;
	/**
	 * Built once in onCreate and reused by every load() call.
	 */
	AdRequest interadRequest;
	InterstitialAd interstitialAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.folder);
		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Globle.bannerid);
		mAdView.setAdSize(AdSize.BANNER);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.adslayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addView(mAdView, params);
		interstitialAds=new InterstitialAd(this);
		interstitialAds.setAdUnitId(Globle.interid);
		interadRequest = new AdRequest.Builder().build();
		 AdRequest adRequest = new AdRequest.Builder().build();
		 mAdView.loadAd(adRequest);
		
		foldergrid=(GridView)findViewById(R.id.foldergrid);
		
		// When storage is not mounted, file stays null, the listing block is skipped and path and
		// name stay null, so the adapter reports zero items.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();

		} else {
			// The folder is external storage root plus app_name plus "/Save/"; mkdirs creates it
			// if absent, so a first run lists nothing.
			file = new File(Environment.getExternalStorageDirectory() + File.separator + getApplicationContext().getResources().getString(R.string.app_name) + "/Save/");
			file.mkdirs();

		}
		if (file != null && file.isDirectory()) {
			list = file.listFiles();
			path = new String[list.length]; 
			name = new String[list.length]; 
			// path[i] and name[i] share the index i, so a grid position maps straight to its file.
			for (int i = 0; i < list.length; i++)
			{
				path[i] = list[i].getAbsolutePath();
				name[i] = list[i].getName();
			}
		} 
		
		setgridview();
		
		foldergrid.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Decodes the whole file with no sampling; ImageActivity reads the bitmap and
				// position from Globle rather than from intent extras.
				Globle.finalbitmap=BitmapFactory.decodeFile(path[position]);
				Globle.finalposition=position;
				Intent folder=new Intent(FolderActivity.this,ImageActivity.class);
				// With CLEAR_TOP, if ImageActivity is already in the task, the activities above it
				// are closed instead of stacking a new copy.
				folder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(folder);
				load();
			}
		});
		
	}
	
	 private void setgridview() {
		 CustomGrid adapter = new CustomGrid(FolderActivity.this,path,name);
			foldergrid=(GridView)findViewById(R.id.foldergrid);
	 		foldergrid.setAdapter(adapter);
		}
	 
	 /**
	  * names holds file names and only sets the item count; paths holds absolute paths used as
	  * image sources. getItem and getItemId return placeholders, so the click listener indexes
	  * path by position itself.
	  */
	 public class CustomGrid extends BaseAdapter {
			private Context mContext;
			private final String[] names,paths;
			
			public CustomGrid( Context c, String[] imagepath,String[] Imagename) {
				mContext = c;
				paths=imagepath;
				this.names=Imagename;
				// Assigns the activity's aq field, which getView then recycles for each cell.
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
			public View getView(final int position, View convertView, ViewGroup parent) {
				
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				 View grid;
		           
		           // A new cell is inflated only when no recycled view is offered; the Uri built
		           // here is only logged.
		           if(convertView==null)
		           {
		               grid = inflater.inflate(R.layout.layout_grid_item, null);
		              
		              Uri fileUri = Uri.fromFile(new File(paths[position]));
		              Log.d("paths[position]", ""+fileUri);
		 			
		           }
		           else
		           {
		               grid = convertView;
		           }
		          
			         // These limits are static, so setting them on every getView call repeats the
			         // same global setting.
			         AjaxCallback.setNetworkLimit(8);
					 BitmapAjaxCallback.setCacheLimit(100);
					 BitmapAjaxCallback.setIconCacheLimit(100);
					 // recycle ties the query to the reused view, and image(path, true, true)
					 // loads the file with memory and file caching on, showing the progress view
					 // until it arrives.
					 AQuery imgaq = aq.recycle(convertView);
					 imgaq.id(grid.findViewById(R.id.image)).progress(grid.findViewById(R.id.progress)).image(paths[position], true, true);
		           
				return grid;
			}

			 
		}
	 
	 /**
	  * Ad loading finishes asynchronously, so the isLoaded check right after loadAd can only see
	  * an ad fetched by an earlier call; the first call normally shows nothing.
	  */
	 public void load() 
		{
			interstitialAds.loadAd(interadRequest);
			if (interstitialAds.isLoaded()) {
				interstitialAds.show();
			} 
		}
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Runs after the activity has begun finishing, so any ad appears over the screen being
			// returned to.
			load();
		}
		@Override
		protected void onRestart() {
			// Runs when the user comes back here, for example from ImageActivity.
			super.onRestart();
			load();
		}
}
