/*
 * Pins the results of the Utils helpers: random ranges, including reversed arguments; proportional
 * scaling; the online check against Robolectric's connectivity manager; and the format of the
 * error log.
 */
package com.prirara.nature.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void randomNumbersStayInTheirRange() {
		boolean sawTrue = false, sawFalse = false;
		for (int i = 0; i < 200; i++) {
			// The upper end is exclusive: results fall in 5 to 7.
			int n = Utils.RandomFromTo(5, 8);
			assertTrue(n >= 5 && n < 8);
			// With arguments reversed, the results fall from 10 up to but not including 20.
			int reversed = Utils.RandomFromTo(10, 2);
			assertTrue(reversed >= 10 && reversed < 20);
			float f = Utils.RandomFromToF(0.5f, 1.5f);
			assertTrue(f >= 0.5f && f < 1.5f);
			// With float arguments reversed, results stay within [2, 2.01).
			float reversedF = Utils.RandomFromToF(2f, 1f);
			assertTrue(reversedF >= 2f && reversedF < 2.01f);
			boolean b = Utils.getRandomBoolean();
			sawTrue |= b;
			sawFalse |= !b;
		}
		// Over 200 draws, a fair boolean shows both values except with probability 2 × 2^−200.
		assertTrue(sawTrue && sawFalse);
	}

	@Test
	public void proportionsScaleToTheSmallSideWithAFloor() {
		assertEquals(2f, Utils.proportionalF(10, 5, 4), 0);
		// A zero first argument gives 4, the third argument, rather than 0.
		assertEquals(4f, Utils.proportionalF(0, 5, 4), 0);
		assertEquals(10f, Utils.getProportionalToSmallSide(100, 50, 10, 2), 0);
		// Raising the third argument from 10 to 100 changes the result from 10 to 5.
		assertEquals(5f, Utils.getProportionalToSmallSide(100, 50, 100, 2), 0);
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric starts with an active network. Clearing it makes isOnline return false.
		assertTrue(Utils.isOnline(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utils.isOnline(context));
	}

	@Test
	public void mLogeLogsTheClassAndMessage() {
		Utils.mLoge(new Exception("broken"), "Renderer");
		// The message is the second argument, a space, then the exception's message, logged under
		// the tag mLoge.
		assertEquals("Renderer broken", ShadowLog.getLogsForTag("mLoge").get(0).msg);
	}
}
