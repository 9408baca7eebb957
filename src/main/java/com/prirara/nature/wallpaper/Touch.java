/*
 * Abstract particle system for touch-driven effects. The constructor places the system at 0,0 and
 * forwards the emitter, spawn rates, particle cap, texture and buffer manager to the engine. Each
 * subclass supplies both touch overloads, one taking coordinates and one taking a raw MotionEvent.
 */
package com.prirara.nature.wallpaper;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Touch extends BatchedSpriteParticleSystem{

	public Touch(IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum,
				pTextureRegion, pVertexBufferObjectManager);
	}
	
	public abstract void touch(float x, float y);
	public abstract void touch(MotionEvent e);

}
