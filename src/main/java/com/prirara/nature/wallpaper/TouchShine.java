/*
 * Particle effect that sprays short-lived, fading, spinning sprites from the point of the most
 * recent touch. touch(float, float) stores the position and the time of the touch. A particle
 * initializer registered in the constructor reads that shared state each time a particle spawns.
 */
package com.prirara.nature.wallpaper;

import android.view.MotionEvent;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchShine extends Touch {

	long wasTouch;
	final long MAXNOTTOUCH = 300;
	float x;
	float y;
	final float SPEED = 50;
	Random r = new Random();

	public TouchShine(final float density, final ITextureRegion mParticleTextureRegion 
			, final VertexBufferObjectManager vbom, final int color) {

		super(new PointParticleEmitter(-1000, -1000)
		, 30, 120, 800, mParticleTextureRegion, vbom);

		// density divided by itself is 1 for any nonzero finite density, so k is 0.5 and particles
		// start scaled between 0.25 and 2.5.
		final float k = density / density / 2f;

		addParticleInitializer(new RandomColorInitializer(color));

		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(4f));

		// The angle is drawn once here, so every particle from this system starts at the same
		// rotation.
		addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(new Random().nextInt(360)));

		// RANDOM 360 GRAD CENTER

		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-40, 80, 10, 90));

		// Particles stay opaque for three seconds, fade to invisible over the fourth, and expire
		// at four seconds.
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(3, 4, 1, 0));
		addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 4, getRotation(), 720f));
		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.5f * k, 5f * k));

		addParticleInitializer(new IParticleInitializer<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(
					Particle<UncoloredSprite> pParticle) {
				
				// Within 300 ms of the last touch the new particle is moved to the touch point;
				// after that it keeps the position given by the emitter, which sits at (-1000,
				// -1000).
				if (System.currentTimeMillis() - wasTouch < MAXNOTTOUCH) pParticle.getEntity().setPosition(x, y);
			}
		});

	}

	@Override
	public void touch(MotionEvent event) {

	}

	@Override
	public void touch(float x, float y) {

			wasTouch = System.currentTimeMillis();
			this.x = x;
			this.y = y;
	}

	
}
