/*
 * Checks the preferences activity. Opening it shows the settings list and the banner, and also a
 * rate prompt that answer() responds to. The settings are kept in the same named prefs file the
 * wallpaper service reads. click() calls a preference's click listener directly instead of tapping
 * the list, then takes the intent the screen started. checkActivities(true) models a device where
 * no market app can take the intent.
 */
package com.prirara.nature.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceTest {

	private static WallpaperPreference open() {
		// Every call builds a new screen through its full lifecycle, and each opening may show the
		// rate prompt.
		return Robolectric.buildActivity(WallpaperPreference.class).setup().get();
	}

	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.prirara.nature.wallpaper",
				Context.MODE_PRIVATE);
	}

	/** Answers the rate prompt that opening showed with this button. */
	private static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent click(WallpaperPreference screen, String key) {
		Preference preference = screen.findPreference(key);
		// The listener must return true, reporting the click as handled.
		assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void opensTheSettingsKeptInTheWallpapersFile() {
		WallpaperPreference screen = open();
		assertTrue(screen.findViewById(android.R.id.list) instanceof ListView);
		assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
		// A fresh install has five list settings, and both check boxes start checked.
		for (String key : new String[] {"forePref", "touchPref", "touchcolor", "firequantity", "firecolor"}) {
			assertTrue(key, screen.findPreference(key) instanceof ListPreference);
		}
		for (String key : new String[] {"touchonoff", "firepref"}) {
			assertTrue(key, ((CheckBoxPreference) screen.findPreference(key)).isChecked());
		}
		ListPreference background = (ListPreference) screen.findPreference("forePref");
		// Eleven background choices. Setting "10" lands in the named file, which shows the screen
		// writes there and not to the default prefs.
		assertEquals(11, background.getEntryValues().length);
		background.setValue("10");
		assertEquals("10", settings().getString("forePref", null));
	}

	@Test
	public void rateOkStopsAskingAndOpensTheMarket() {
		WallpaperPreference screen = open();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(settings().getBoolean("rate", true));
		assertEquals("market://details?id=com.prirara.nature.wallpaper",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateOkSurvivesNoMarket() {
		WallpaperPreference screen = open();
		// Now the market intent cannot resolve, yet OK still stores rate false and the screen
		// stays open.
		shadowOf(screen.getApplication()).checkActivities(true);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(settings().getBoolean("rate", true));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void rateNotNowWaitsFiveMinutes() {
		open();
		long before = System.currentTimeMillis();
		answer(DialogInterface.BUTTON_NEGATIVE);
		long reminder = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getLong("PREF_REMINDER_TIME", 0);
		// Not now stores a time five minutes ahead. If before is 1,000,000 ms, the reminder must
		// lie between 1,299,000 and now + 300,000.
		assertTrue(reminder >= before + 5 * 60 * 1000 - 1000 && reminder <= System.currentTimeMillis() + 5 * 60 * 1000);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		open();
		// Reopening within those five minutes shows no new prompt, so the latest dialog is still
		// the first one.
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateAndMoreAppsOpenTheMarket() {
		WallpaperPreference screen = open();
		assertEquals("market://details?id=com.prirara.nature.wallpaper", click(screen, "rating").getDataString());
		assertEquals("market://search?q=pub:Sample+Studio", click(screen, "moreapp").getDataString());
		// These clicks have no asserts: with no market app they only have to return without
		// throwing.
		shadowOf(screen.getApplication()).checkActivities(true);
		click(screen, "rating");
		click(screen, "moreapp");
	}

	@Test
	public void aChangedSettingShowsNoAdThatHasNotLoaded() {
		WallpaperPreference screen = open();
		((CheckBoxPreference) screen.findPreference("firepref")).setChecked(false);
		// InterstitialAd.isLoaded() here is always false, so a changed setting starts no activity.
		assertFalse(settings().getBoolean("firepref", true));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
