/*
 * Settings screen for the wallpaper: it binds the settings XML to a named preferences file and
 * shows a banner ad. It also preloads an interstitial that is shown when any setting in that file
 * changes while the screen is visible. On creation it may open a rate-this-app dialog, gated by a
 * "rate" flag in the named file and a reminder timestamp in the default preferences file. The mads
 * flag, set in onStart and onResume and cleared in onStop and onDestroy, keeps the interstitial
 * from showing while the screen is hidden.
 */
package com.prirara.nature.wallpaper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class WallpaperPreference extends PreferenceActivity 
	implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
	
	private static final String TAG = "DialogActivity";
	Drawable icon;
	private AdView mAdView;

	Dialog dialog;
	ProgressDialog mProgress;
	Context con;
	private SharedPreferences sharedPref;
	
	 private InterstitialAd mInterstitialAd;
	 private AlertDialogButtonListener listener;
	 
	 public final String SHARED_PREFS_NAME = "com.prirara.nature.wallpaper";

	 private boolean mads = false;
	 
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		  setContentView(R.layout.preference); 
		  
		  // Setting the name before adding the preferences makes the settings XML read and write
		  // this file, the same one sharedPref opens below, so the rate flag lives beside the
		  // settings.
		  getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		  addPreferencesFromResource(R.xml.settings);
		 
		  getPreferenceManager().getSharedPreferences()
		  .registerOnSharedPreferenceChangeListener(this); // Set up a listener whenever a key changes
	
		  sharedPref = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE); 
	
			  mAdView =	findViewById(R.id.adView);
		       mAdView.setAdListener(new ToastAdListener(this));
		       
		       AdRequest adRequest = new AdRequest.Builder().build();

				mAdView.loadAd(adRequest);

				// Loaded once here; it is shown only later, from onSharedPreferenceChanged, once
				// isLoaded reports true.
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(getResources().getString(R.string.app_id_inter));
				AdRequest ar = new AdRequest.Builder().build();
				// Create ad request and load the interstitial
				mInterstitialAd.loadAd(ar);

				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if (mInterstitialAd.isLoaded()) {

						}

					}

					@Override
					public void onAdFailedToLoad(int errorCode) {

					}
				});
				
				listener =  new AlertDialogButtonListener();

				Calendar c = Calendar.getInstance();
				long currentTimeStamp = c.getTimeInMillis();

				// The reminder defaults to 0 when never set, so a launch with the rate flag still
				// true shows the dialog at once; after "Not now" it waits until the stored time
				// passes.
				long reminderTimeStamp = getReminderTime();
				if(sharedPref.getBoolean("rate", true)){
					if (currentTimeStamp > reminderTimeStamp) {

						showDialog();

					}
				}

		        

				// Perform action on click   
		       Preference rateus = findPreference("rating");

		       rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

		           @Override
		           public boolean onPreferenceClick(Preference arg0) {

		               final Uri uri = Uri.parse("market://details?id=" + getPackageName());
		               final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		            
		               // startActivity throws if no app handles market: links; the exception is
		               // swallowed, so the tap then does nothing.
		               try {
		            	   startActivity(rateAppIntent);
		      
		               } catch (Exception e) {
		            
		               }

		               return true;
		           }

		       });
		       
		       Preference moreApps = findPreference("moreapp");

               moreApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){

                   @Override
                   public boolean onPreferenceClick(Preference arg0) {
                	   // Opens a store search for the publisher's other apps, with the same
                	   // ignore-on-failure handling as the rating link.
                	   final Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
                	   final Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
                	   try {
                	   startActivity(moreAppsIntent);
                	   } catch (Exception e) {
                	   }
                	   
            		
               
               return true;
           }

		       });

		
	}
	 @Override
	 protected void onDestroy() {
		 mads = false;
		    if (mAdView != null) {
		      mAdView.destroy();
		    }
		    super.onDestroy();
	 }
	 
	 @Override
	 protected void onResume() {
		 mads = true;
	     super.onResume();
	     
	 }
	 
	 @Override
	 protected void onStart() {
		 mads = true;
	     super.onStart();
	     
	 }
	 
	 @Override
	 protected void onStop() {
		 mads = false;

	     super.onStop();
	     
	 }






	 /**
	  * Handles both buttons of the rating dialog; cancelling by back or an outside tap calls no
	  * button and leaves the schedule unchanged, so the dialog returns on the next creation.
	  */
	 private class AlertDialogButtonListener implements DialogInterface.OnClickListener {

	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which) {

	            case AlertDialog.BUTTON_POSITIVE:

	            	
	        		// Clearing the flag stops the dialog for good; because this write goes to the
	        		// file watched by onSharedPreferenceChanged, it can also trigger the
	        		// interstitial.
	        		SharedPreferences.Editor ed = sharedPref.edit();
	        		ed.putBoolean("rate", false);
	        		ed.commit();
	            	
	        		final Uri uri = Uri.parse("market://details?id=" + getPackageName());
			          final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
			          try {
			          startActivity(rateAppIntent);
			          } catch (Exception e) {
			          }

	                break;

	            case AlertDialog.BUTTON_NEGATIVE:

	            	// The 5 stored here is read straight back by getReminderTime and used as a
	            	// minute count, so the reminder becomes now plus five minutes.
	            	setReminderTime(5L);

	            	remindMeLater(getReminderTime());

	                break;


	            default:
	                break;


	        }

	    }

	}

	 private void showDialog() {

	    // Prepare the dialog box
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);

	    // Set the dialog's icon
	    builder.setIcon(getIcon());

	    // Set the dialog's title
	    builder.setTitle("Rate this app");

	    // fromHtml treats the \n as whitespace, so the message shows on one line.
	    builder.setMessage(Html.fromHtml("If you like this app \n Please rate us!", null, null));

	    // Make the dialog's buttons responsive

	            builder.setPositiveButton("OK", listener);
	            builder.setNegativeButton("Not now", listener);


	    // Make the dialog cancelable
	    builder.setCancelable(true);

	    // Create and show the dialog box

	    AlertDialog dialog = builder.create();

	    // The isFinishing check keeps the dialog from showing on an activity that is closing.
	    if(!isFinishing()) {

	        dialog.show();

	    }
	
	}
	
	public Drawable getIcon() {
		// Falls back to the application's own icon while icon is null.
		return (icon != null) ? icon : getDefaultAppIcon();

	}
	private Drawable getDefaultAppIcon() {
	    return getApplicationInfo().loadIcon(getPackageManager());
	}
	
	 public void remindMeLater(long reminderTimer) {

			// Calendar.add rolls over hour and day boundaries, so 23:58 plus 5 minutes gives 00:03
			// of the next day, returned as epoch milliseconds.
			Calendar c = Calendar.getInstance();

			// reminderTimer is taken as minutes.
			c.add(Calendar.MINUTE, (int) reminderTimer);
			long reminderTimeStamp = c.getTimeInMillis();

			setReminderTime(reminderTimeStamp);
		}
		

		/**
		 * Stored in the default preferences file, not the named one, so changing it does not fire
		 * the interstitial listener.
		 */
		private void setReminderTime(long reminderTimeStamp) {  

			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
		}

		public long getReminderTime() {

			return PreferenceManager.getDefaultSharedPreferences(this).getLong("PREF_REMINDER_TIME", 0);
		}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Returning false leaves the click to the preference's default handling.
		return false;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	
		
		// Runs for every key change in the named file; the ad must be loaded and the screen
		// visible, or nothing is shown.
		if (mInterstitialAd.isLoaded() && mads) {

			mInterstitialAd.show();

		}
	}
	
}
