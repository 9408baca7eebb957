/*
 * Tests TouchFlow on its own, attached to a bare Scene that is stepped by hand with onUpdate. Its
 * region comes from particle.png in a 32×32 atlas, and touches go straight to touch(). The test
 * shows four things in turn. Particles appear at the latest touch point, then drift right and up,
 * and have faded to half alpha after 4.6 s of scene time. After a real-time pause, particles
 * emitted later start at y −200 rather than at the finger.
 */
package com.prirara.nature.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchFlowTest {

	@Test
	public void particlesFollowTheFingerAndStopComingWhenItLifts() throws InterruptedException {
		// The asset name below is resolved against this base path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		TouchFlow flow = new TouchFlow(BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				new BitmapTextureAtlas(null, 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA),
				RuntimeEnvironment.getApplication(), "particle.png", 0, 0), new VertexBufferObjectManager());
		Scene scene = new Scene();
		scene.attachChild(flow);

		flow.touch(100, 100);
		// Only the later point counts: every particle emitted on the next update sits at (150,
		// 80).
		flow.touch(150, 80);
		scene.onUpdate(0.1f);
		// A copy keeps these same particles for the checks below, even if the system's list
		// changes.
		List<Particle<UncoloredSprite>> trail = new ArrayList<>(flow.getParticles());
		assertFalse(trail.isEmpty());
		for (Particle<UncoloredSprite> particle : trail) {
			assertEquals(150, particle.getEntity().getX(), 0);
			assertEquals(80, particle.getEntity().getY(), 0);
		}
		scene.onUpdate(0.1f);
		for (Particle<UncoloredSprite> particle : trail) {
			// Another 0.1 s moves each particle right (x grows) and up (y shrinks).
			assertTrue(particle.getEntity().getX() > 150);
			assertTrue(particle.getEntity().getY() < 80);
		}
		// With 0.1 + 0.1 + 4.4 = 4.6 s elapsed, each first-trail particle's alpha is 0.5.
		scene.onUpdate(4.4f);
		for (Particle<UncoloredSprite> particle : trail) {
			assertEquals(0.5f, particle.getEntity().getAlpha(), 0.01f);
		}

		// This pause is real time, not scene time. The particles emitted after it are checked for
		// a start at y −200.
		Thread.sleep(600);
		int alive = flow.getParticles().size();
		scene.onUpdate(0.1f);
		// New particles are taken to be appended, so those past the earlier count are the ones
		// emitted after the pause.
		List<Particle<UncoloredSprite>> later = flow.getParticles().subList(alive, flow.getParticles().size());
		assertFalse(later.isEmpty());
		for (Particle<UncoloredSprite> particle : later) {
			assertEquals(-200, particle.getEntity().getY(), 0);
		}
	}
}
