/*
 * Front-screen activity of the wallpaper app. Its buttons share the app, open store pages, open
 * the settings screen and launch the system live-wallpaper picker, while onCreate requests a
 * banner ad and an interstitial ad. The interstitial loaded there is shown only from setwallpaper,
 * and only if it has finished loading. Back presses are gated by a "rate" flag in the private
 * preferences file. The rating dialog's listener writes that flag and a reminder timestamp, so
 * once the user accepts, the dialog stops appearing.
 */
package com.prirara.nature.wallpaper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class Launcher_act extends Activity {

	private AdView mAdView;

	ProgressDialog mProgress;

	private InterstitialAd mInterstitialAd;

	Drawable icon;

	private SharedPreferences sharedPref;

	/**
	 * Names the private preferences file that holds the "rate" flag; the reminder time is stored
	 * in the default preferences file instead.
	 */
	public final String SHARED_PREFS_NAME = "com.prirara.nature.wallpaper";

	private boolean mads = false;

	private AlertDialogButtonListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_front);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.header);

		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		listener = new AlertDialogButtonListener();
		
		mAdView = findViewById(R.id.adView);
		// The banner's listener has empty callbacks, so a failed load leaves the view without
		// content and nothing else happens.
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Create an interstitial ad.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.app_id_inter));

		// Create ad request.
		AdRequest adRequest1 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest1);

		// Both callbacks are empty; readiness is checked later through isLoaded() in setwallpaper
		// rather than tracked here.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int error) {
			}
		});

	}

	public void share(View view) {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Magic Nature Live Wallpaper with beautiful Fireflies floating on your mobile screen Get app http://play.google.com/store/apps/details?id=com.prirara.nature.wallpaper";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Magic Nature live wallpaper");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share the App"));
	}

	public void more(View view) {
		Uri uri = Uri.parse("market://search?q=pub:Example+Publisher");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Starting a market: URI throws when no app handles it; the exception is swallowed, so the
		// button then does nothing.
		try {
			startActivity(intent);
		} catch (Exception e) {
		}

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setwallpaper(View view) {
		Intent i = new Intent();
		// From API 16 the picker can be pointed at a component, built here from the service
		// class's package name and canonical name, so it opens on this app's wallpaper.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			i.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			String p = LiveWallpaperService.class.getPackage().getName();
			String c = LiveWallpaperService.class.getCanonicalName();
			i.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
					new ComponentName(p, c));
			startActivityForResult(i, 0);
			// The interstitial appears over the picker only if loading has finished; otherwise
			// this step is skipped silently.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
		} else {
			// Older versions only offer the generic chooser, so a toast tells the user which entry
			// to pick.
			i.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			Toast.makeText(getApplicationContext(),
					"Select Magic Nature Live Wallpaper", Toast.LENGTH_LONG)
					.show();
			startActivityForResult(i, 0);

		}
	}

	public void setting(View view) {
		Intent i = new Intent(Launcher_act.this, WallpaperPreference.class);
		startActivity(i);
	}

	public void rate(View view) {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		// Same as more(): a missing market handler is ignored.
		try {
			startActivity(market);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		mads = false;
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

	@Override
	public void onBackPressed() {
		// The key defaults to true when absent, so on first use back opens the rating dialog
		// instead of closing; only the OK button stores false.
		boolean rate = sharedPref.getBoolean("rate", true);
		if (rate) {
			showDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml(
				"Your feedback is valuable \n Please rate the App!", null,
				null));
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);

		AlertDialog dialog = builder.create();
		// Avoids attaching a dialog window to an activity that is already closing.
		if (!this.isFinishing()) {
			dialog.show();
		}
	}

	public Drawable getIcon() {
		// The icon field is not assigned in this class, so the default drawable is returned unless
		// another caller sets it.
		return icon != null ? icon : getDefaultAppIcon();
	}

	private Drawable getDefaultAppIcon() {
		return getResources().getDrawable(R.drawable.magicnature_icon);
	}

	/**
	 * Adds reminderTimer minutes to the current time and stores the result; e.g. 60 stores one
	 * hour from now. The long is cast to int, so values beyond the int range wrap.
	 */
	public void remindMeLater(long reminderTimer) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, (int) reminderTimer);
		long reminderTimeStamp = c.getTimeInMillis();
		setReminderTime(reminderTimeStamp);
	}

	private void setReminderTime(long reminderTimeStamp) {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
	}

	public long getReminderTime() {
		return PreferenceManager.getDefaultSharedPreferences(this).getLong(
				"PREF_REMINDER_TIME", 0);
	}

	private class AlertDialogButtonListener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			SharedPreferences.Editor editor;
			// showDialog registers only the positive and negative buttons. Cancelling the dialog
			// does not reach this method, so nothing is stored and the activity stays open.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(i);
				} catch (Exception e) {
				}
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				finish();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// Zeroing the stored time first makes getReminderTime() return 0, so remindMeLater
				// adds zero minutes and the saved reminder becomes the current time.
				setReminderTime(0);
				remindMeLater(getReminderTime());
				finish();
				break;
			default:
				break;
			}
		}
	}

}
