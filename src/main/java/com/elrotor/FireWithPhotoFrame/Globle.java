/*
 * Static fields shared by all activities: FolderActivity writes finalbitmap and finalposition,
 * GridFramesActivity reads uri and writes photobitmap and framephotobitmap, and both read the ad
 * unit IDs.
 */
package com.elrotor.FireWithPhotoFrame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

public class Globle {
	public static int backgroundColor = Color.parseColor("#1E88E5");
	public static  Bitmap finalbitmap = null;
	public static int finalposition=0;
	public static  Bitmap photobitmap=null;
	public static  Bitmap framephotobitmap=null;
	public static String Accountname="SampleStudio";
	public static String bannerid="ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
	public static String interid="ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";
	public static Uri uri=null;
	
}
