/*
 * Static helpers for random numbers, sizing against the smaller screen side, a network check and
 * error logging; the random helpers share one lazily created Random.
 */
package com.prirara.nature.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils {

	public static Random rand = null; 
	
	public static int RandomFromTo(int from, int to){
		if (rand == null) rand = new Random();

		
		// The result is in [from, to); a reversed range is replaced by the ten values starting at
		// from.
		if (to < from) to =  from + 10;
		int delta = to - from;
		return from + rand.nextInt(delta);
		
	}
	
	public static float RandomFromToF(float from, float to){
		if (rand == null) rand = new Random();

		// Scaling by 1000 gives three-decimal resolution: 0.5 to 1.5 becomes 500 plus
		// nextInt(1000), then divided back to between 0.5 and 1.499.
		from *= 1000;
		to *= 1000;
		
		if (to < from) to =  from + 10;
		int delta = (int) (to - from);
		return (from + rand.nextInt(delta))/1000;
		
	}
	
	public static float getProportionalToSmallSide(final float fr_width
			, final float fr_height, final float source, final float value){
		
		float small = fr_width;
		if (small > fr_height) small = fr_height;
		
		// Scales value by the smaller side over source, with a floor of 5: width 720, height 1280,
		// source 480, value 20 gives 20*720/480 = 30.
		float res = proportionalF(source, small, value);
		if (res < 5) res = 5;
		
		return res;
	}
	
	public static float proportionalF(final float source, final float value
			, final float targetValue){
		// A zero source returns targetValue unscaled instead of dividing by zero.
		if (source == 0) return targetValue;
		return (targetValue*value)/source;
	}
	
	public static boolean getRandomBoolean(){
		if (rand == null) rand = new Random();
		
		int type = rand.nextInt(2);
		
		if (type == 1) return true;
		else return false;
	}
	
	public static boolean isOnline(final Context context) {
	    ConnectivityManager cm =
	        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	

	public static void mLoge(final Exception e, final String cls){
		String exc = " ";
		if (null != e) exc += e.getMessage();
		Log.e("mLoge", cls + exc);
	}
}
