/*
 * A smoke run that asserts nothing and only prints what the app shows under Robolectric. The
 * launcher is built through its full lifecycle, and its buttons are read as siblings of the banner
 * view. The wallpaper engine then gets its callbacks in a fixed order: surface created, surface
 * sized, then made visible. Only after that is the main looper advanced, so frames run and touches
 * land on a scene that is already built.
 */
package com.prirara.nature.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host: opens the launcher as the home screen does, runs
 * the live wallpaper as the wallpaper picker does, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		Launcher_act launcher = Robolectric.buildActivity(Launcher_act.class).setup().get();
		// The buttons are reached through the banner's parent, so this only works while they share
		// one layout with R.id.adView.
		ViewGroup layout = (ViewGroup) launcher.findViewById(R.id.adView).getParent();
		System.out.println("Launcher: " + launcher.getTitle());
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof Button) {
				System.out.println("  button: " + ((Button) layout.getChildAt(i)).getText());
			}
		}

		// create() alone is enough here; the engine is taken straight from onCreateEngine() rather
		// than from the framework.
		LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		WallpaperService.Engine wallpaper = service.onCreateEngine();
		wallpaper.onSurfaceCreated(null);
		// The surface gets the service's own screenWidth and screenHeight, so the scene and the
		// surface agree on size.
		wallpaper.onSurfaceChanged(null, 0, service.screenWidth, service.screenHeight);
		wallpaper.onVisibilityChanged(true);
		// Robolectric keeps the main looper paused. This advances it by three seconds of looper
		// time, and only then does work the wallpaper posted run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		long now = SystemClock.uptimeMillis();
		// A down at x 200 and a move to x 100 form a 100 px drag to the left, with both events
		// stamped at the same instant.
		wallpaper.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 300, 0));
		wallpaper.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Camera camera = service.getEngine().getCamera();
		System.out.println("Wallpaper on a " + service.screenWidth + "x" + service.screenHeight + " screen:");
		// Prints the asset list of the background's texture, not a file name.
		System.out.println("  background: " + service.regionBkg_back.getTexture().getTextureAtlasSources()
				+ ", " + service.spriteBkg_back.getWidth() + " px wide");
		System.out.println("  touch effect: " + service.touchEffect.getClass().getSimpleName() + ", "
				+ service.touchEffect.getParticles().size() + " sparkles");
		System.out.println("  fireflies alive: " + service.fireflies.getParticles().size());
		System.out.println("  camera centre: " + camera.getCenterX() + ", " + camera.getCenterY());
	}
}
