/*
 * Checks the launcher activity. Each test gets a fresh launcher from open(), clicks a button found
 * by its label, and reads the intent that Robolectric recorded as started. A back press brings up
 * a rate prompt, which backPressAndAnswer answers; it then idles the main looper so work posted by
 * the click finishes before the asserts. checkActivities(true) makes Robolectric throw when no
 * activity resolves an intent. The tests use this to model a device with no market app, and check
 * that the launcher then stays open.
 */
package com.prirara.nature.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Rebuilt before every test, so no test sees another's dialogs or started intents.
	 */
	private Launcher_act launcher;

	@Before
	public void open() {
		launcher = Robolectric.buildActivity(Launcher_act.class).setup().get();
	}

	/** Clicks the button with this label and returns the activity that it started. */
	private Intent press(String label) {
		// The buttons are siblings of the banner, so they are found through its parent rather than
		// by id.
		ViewGroup layout = (ViewGroup) launcher.findViewById(R.id.adView).getParent();
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof Button && label.equals(((Button) child).getText().toString())) {
				// performClick() returns true only when a click listener is attached, so a button
				// with no handler also fails here.
				assertTrue(child.performClick());
				// Takes the oldest intent recorded since the last call, or null if the click
				// started nothing.
				return shadowOf(launcher).getNextStartedActivity();
			}
		}
		// Reached when no child is a Button whose text equals the label exactly.
		throw new AssertionError("no button " + label);
	}

	/** Presses back, checks the rate prompt and answers it with this button. */
	private void backPressAndAnswer(int button) {
		launcher.onBackPressed();
		// Takes the most recently created alert dialog, which here is the one the back press
		// opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Runs what the button click posted to the main looper before the caller's asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithTheBannerAndFiveButtons() {
		assertTrue(launcher.findViewById(R.id.adView) instanceof AdView);
		ViewGroup layout = (ViewGroup) launcher.findViewById(R.id.adView).getParent();
		// Six children: the banner and the five buttons.
		assertEquals(6, layout.getChildCount());
	}

	@Test
	public void shareOffersTheAppInAChooser() {
		Intent chooser = press("Share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share the App", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real share intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Magic Nature live wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only checks that the text holds a link carrying the package id, not the exact wording.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.prirara.nature.wallpaper"));
	}

	@Test
	public void moreAppsSearchesThePublisher() {
		Intent intent = press("More apps");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example+Publisher", intent.getDataString());
		// From here on, starting an unresolvable intent throws. The second press passes only if
		// the launcher catches it and stays open.
		shadowOf(launcher.getApplication()).checkActivities(true);
		press("More apps");
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void setWallpaperPreselectsTheDeclaredService() throws Exception {
		Intent intent = press("Set wallpaper");
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		ComponentName service = intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
		assertEquals(new ComponentName(launcher, LiveWallpaperService.class), service);
		// Reads the manifest declaration. The system binds a live wallpaper only with the
		// BIND_WALLPAPER permission and the wallpaper meta-data key.
		ServiceInfo info = launcher.getPackageManager().getServiceInfo(service, PackageManager.GET_META_DATA);
		assertEquals("android.permission.BIND_WALLPAPER", info.permission);
		assertTrue(info.metaData.containsKey("android.service.wallpaper"));
	}

	@Test
	public void settingsOpensThePreferences() {
		assertEquals(WallpaperPreference.class.getName(), press("Settings").getComponent().getClassName());
	}

	@Test
	public void rateOpensTheMarketPageAndSurvivesNoMarket() {
		assertEquals("market://details?id=com.prirara.nature.wallpaper", press("Rate").getDataString());
		shadowOf(launcher.getApplication()).checkActivities(true);
		press("Rate");
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void backPressRateOkStopsAskingAndOpensTheMarket() {
		backPressAndAnswer(DialogInterface.BUTTON_POSITIVE);
		// The default is true, so the assert also fails if OK never wrote the key to this named
		// prefs file.
		assertFalse(launcher.getSharedPreferences("com.prirara.nature.wallpaper", Context.MODE_PRIVATE)
				.getBoolean("rate", true));
		assertEquals("market://details?id=com.prirara.nature.wallpaper",
				shadowOf(launcher).getNextStartedActivity().getDataString());
		// The first back press only shows the prompt. Once rated, the next back press closes the
		// launcher with no prompt.
		assertFalse(launcher.isFinishing());
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void backPressRateOkSurvivesNoMarket() {
		shadowOf(launcher.getApplication()).checkActivities(true);
		backPressAndAnswer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void backPressNotNowRemembersTheTimeAndCloses() {
		long before = System.currentTimeMillis();
		backPressAndAnswer(DialogInterface.BUTTON_NEGATIVE);
		// Not now stores a reminder time of about now in the default prefs, unlike the preference
		// screen's five-minute delay. The check allows one second either side.
		long reminder = PreferenceManager.getDefaultSharedPreferences(launcher).getLong("PREF_REMINDER_TIME", 0);
		assertTrue(reminder >= before - 1000 && reminder <= System.currentTimeMillis() + 1000);
		// Answering Not now also finishes the launcher.
		assertTrue(launcher.isFinishing());
	}
}
