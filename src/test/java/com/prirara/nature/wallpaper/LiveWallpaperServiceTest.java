/*
 * Drives the live wallpaper service as the picker does: engine created, surface created and sized,
 * made visible. It then advances main-looper time so frames run. The tests read the service's own
 * fields (texture regions, background sprite, touch effect, fireflies, HUD and settings icon)
 * alongside the engine's scene and camera. Settings are committed to the named prefs file either
 * before start(), so creation reads them, or after it, to check live reloading.
 */
package com.prirara.nature.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	private LiveWallpaperService service;
	private WallpaperService.Engine wallpaper;

	/**
	 * The service reads this named file rather than the default prefs. Callers must commit()
	 * before start() for creation to see the values.
	 */
	private static SharedPreferences.Editor settings() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.prirara.nature.wallpaper", Context.MODE_PRIVATE).edit();
	}

	/** Starts the wallpaper as the picker does and runs it for a while. */
	private void start() {
		service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		wallpaper = service.onCreateEngine();
		wallpaper.onSurfaceCreated(null);
		wallpaper.onSurfaceChanged(null, 0, service.screenWidth, service.screenHeight);
		wallpaper.onVisibilityChanged(true);
		// Two seconds of looper time so the first frames have run before any assert.
		run(2000);
	}

	private static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y) {
		// Times are left at zero; only the action and position vary.
		wallpaper.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void drag(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, fromX, 100);
		touch(MotionEvent.ACTION_MOVE, toX, 100);
		touch(MotionEvent.ACTION_UP, toX, 100);
	}

	private Camera camera() {
		return service.getEngine().getCamera();
	}

	/**
	 * Besides naming the asset, this checks that the texture is loaded and holds exactly one
	 * source.
	 */
	private static String picture(ITextureRegion region) {
		assertTrue(region.getTexture().isLoadedToHardware());
		assertEquals(1, region.getTexture().getTextureAtlasSources().size());
		return region.getTexture().getTextureAtlasSources().get(0);
	}

	@Test
	public void startsWithTheSceneThatTheSettingsAsk() {
		// These values set the expectations below: forePref 5 gives nature_fantasy7.jpg,
		// touchcolor 4 gives sparkles with blue 1, firecolor 0 gives fireflies with red 0, and
		// firequantity 1 gives a peak of 50.
		settings().putString("forePref", "5").putString("touchcolor", "4").putString("firecolor", "0")
				.putString("firequantity", "1").commit();
		start();
		assertEquals(service.screenWidth, camera().getWidth(), 0);
		assertEquals(service.screenHeight, camera().getHeight(), 0);
		assertEquals("gfx/nature_fantasy7.jpg", picture(service.regionBkg_back));
		assertEquals("gfx/particle.png", picture(service.regionTouchShine));
		assertEquals("gfx/wiodget_icon_settings.png", picture(service.region_sett));
		assertEquals("gfx/glowworms_1.png", picture(service.region_fire));

		Entity scene = service.getEngine().getScene();
		// The children are in drawing order: background, then touch effect, then fireflies on top.
		assertEquals(3, scene.getChildCount());
		assertSame(service.spriteBkg_back, scene.getChildByIndex(0));
		assertSame(service.touchEffect, scene.getChildByIndex(1));
		assertSame(service.fireflies, scene.getChildByIndex(2));
		// The background is 1.7 screens wide, which leaves 0.7 of a screen to pan across.
		assertEquals(1.7f * service.screenWidth, service.spriteBkg_back.getWidth(), 0.01f);
		assertTrue(service.touchEffect instanceof TouchShine);
		assertFalse(service.touchEffect.getParticles().isEmpty());
		for (Particle<UncoloredSprite> sparkle : service.touchEffect.getParticles()) {
			assertEquals(1, sparkle.getEntity().getBlue(), 0);
		}
		// The settings icon hangs on the HUD rather than the scene, so it stays still while the
		// camera pans.
		assertSame(service.mhud, service.sprite_sett.getParent());
		assertTrue(service.sprite_sett.getRotation() > 0);

		// Fireflies come and go, so the count is sampled every 100 ms for 30 s and the largest
		// value is kept.
		int most = 0;
		for (int i = 0; i < 300; i++) {
			run(100);
			most = Math.max(most, service.fireflies.getParticles().size());
		}
		assertEquals(50, most);
		for (Particle<UncoloredSprite> firefly : service.fireflies.getParticles()) {
			assertEquals(0, firefly.getEntity().getRed(), 0);
		}
	}

	@Test
	public void otherSettingsPickTheLastPicturesAndSwitchTheEffectsOff() {
		settings().putString("forePref", "10").putString("touchPref", "2").putBoolean("touchonoff", false)
				.putBoolean("firepref", false).commit();
		start();
		assertEquals("gfx/nature_fantasy12.jpg", picture(service.regionBkg_back));
		assertEquals("gfx/z004.png", picture(service.regionTouchShine));
		// With an effect switched off its field stays null and the scene holds only the
		// background.
		assertNull(service.touchEffect);
		assertNull(service.fireflies);
		assertEquals(1, service.getEngine().getScene().getChildCount());
		assertSame(service.spriteBkg_back, service.getEngine().getScene().getChildByIndex(0));
	}

	@Test
	public void aTouchSparklesAtTheFingerAndPushesTheFirefliesAway() {
		start();
		run(3000);
		assertFalse(service.fireflies.getParticles().isEmpty());
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		for (Particle<UncoloredSprite> firefly : service.fireflies.getParticles()) {
			// At the moment of the touch, each firefly's scatter speed points away from x 100. One
			// at x 60 gets a negative speed, one at x 140 a positive one.
			assertEquals(Math.signum(firefly.getEntity().getX() - 100), Math.signum(firefly.scater_speed_x), 0);
		}
		run(100);
		boolean atTheFinger = false;
		for (Particle<UncoloredSprite> sparkle : service.touchEffect.getParticles()) {
			// At least one sparkle lies within 5 px of (100, 200) after 100 ms.
			atTheFinger |= Math.abs(sparkle.getEntity().getX() - 100) < 5 && Math.abs(sparkle.getEntity().getY() - 200) < 5;
		}
		assertTrue(atTheFinger);
	}

	@Test
	public void dragsSlideTheCameraWithinTheBackground() {
		start();
		float width = service.screenWidth;
		// The camera starts at the background's left edge: centred half a screen in.
		assertEquals(width / 2, camera().getCenterX(), 0.01f);
		drag(200, 100);
		run(500);
		// A 100 px drag to the left pans right. After 0.5 s the camera has moved only about 35 px,
		// because SmoothCamera caps each frame's step at velocity times seconds.
		assertEquals(width / 2 + 35, camera().getCenterX(), 1.5f);
		run(5000);
		// Given 5 s the camera settles a quarter screen right; on a 480 px screen that is centre
		// 240 + 120 = 360.
		assertEquals(width / 2 + width / 4, camera().getCenterX(), 0.01f);
		// A 1 px drag leaves the camera where it is.
		drag(200, 199);
		run(5000);
		assertEquals(width / 2 + width / 4, camera().getCenterX(), 0.01f);
		for (int i = 0; i < 5; i++) {
			drag(200, 100);
			run(5000);
		}
		// Five more quarter steps would reach 2.0 screens, but the centre stops at 1.7w − w/2 =
		// 1.2w, the right edge less half a screen. For w 480 that is 816 − 240 = 576.
		assertEquals(1.7f * width - width / 2, camera().getCenterX(), 0.01f);
		assertEquals(service.screenHeight / 2, camera().getCenterY(), 0.01f);
		for (int i = 0; i < 8; i++) {
			drag(100, 200);
			run(5000);
		}
		// Eight quarter steps back would overshoot to −0.8w, so the centre stops at the left limit
		// w/2.
		assertEquals(width / 2, camera().getCenterX(), 0.01f);
	}

	@Test
	public void aTapOnTheSettingsIconOpensThePreferences() {
		start();
		// The tap lands 10 px inside the icon's corner, at (h/80 + 10, h/25 + 10). On an 800 px
		// tall screen that is (20, 42).
		touch(MotionEvent.ACTION_DOWN, service.screenHeight / 80 + 10, service.screenHeight / 25 + 10);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WallpaperPreference.class.getName(), intent.getComponent().getClassName());
		// The activity is started from a service context, and Android requires
		// FLAG_ACTIVITY_NEW_TASK there.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void changedSettingsReloadTheBackgroundAtOnceAndRebuildTheEffectsOnTheNextFrame() {
		start();
		Touch touchEffect = service.touchEffect;
		ParticleFireflies fireflies = service.fireflies;
		settings().putString("forePref", "3").putString("touchPref", "1").putString("firequantity", "2").commit();
		// The background texture is swapped during the commit itself, before any frame runs.
		assertEquals("gfx/nature_fantasy5.jpg", picture(service.regionBkg_back));
		// The touch effect and fireflies are not replaced until a frame runs, so the old object is
		// still in place here.
		assertSame(touchEffect, service.touchEffect);
		// 16 ms of looper time is enough for the next frame to rebuild the effects.
		run(16);
		assertNotSame(touchEffect, service.touchEffect);
		// The old effect must be detached, or it would keep drawing beside its replacement.
		assertNull(touchEffect.getParent());
		assertEquals("gfx/heart.png", picture(service.regionTouchShine));
		assertNotSame(fireflies, service.fireflies);
		assertNull(fireflies.getParent());
		assertSame(service.getEngine().getScene(), service.fireflies.getParent());

		touchEffect = service.touchEffect;
		settings().putBoolean("touchonoff", false).putBoolean("firepref", false).commit();
		run(16);
		assertNull(service.touchEffect);
		assertNull(service.fireflies);
		assertNull(touchEffect.getParent());
		// With both effects switched off live, only the background is left in the scene.
		assertEquals(1, service.getEngine().getScene().getChildCount());
	}

	@Test
	public void aNewSurfaceSizeRebuildsTheSceneAndRecentresTheCamera() {
		start();
		drag(200, 100);
		run(5000);
		// Resizing to 600×400 gives a background of 1.7 × 600 = 1020 by 400. The camera takes the
		// new width, and the scene and HUD are rebuilt rather than duplicated.
		wallpaper.onSurfaceChanged(null, 0, 600, 400);
		assertEquals(1020, service.spriteBkg_back.getWidth(), 0.01f);
		assertEquals(400, service.spriteBkg_back.getHeight(), 0.01f);
		assertEquals(600, camera().getWidth(), 0);
		assertEquals(3, service.getEngine().getScene().getChildCount());
		assertEquals(1, camera().getHUD().getChildCount());
		run(5000);
		// After the resize the camera settles at the new left edge (300, 200), even though it had
		// panned right before.
		assertEquals(300, camera().getCenterX(), 0.01f);
		assertEquals(200, camera().getCenterY(), 0.01f);
	}
}
