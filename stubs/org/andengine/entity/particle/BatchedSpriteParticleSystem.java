// Stand-in for the AndEngine game engine: spawns particles from its emitter at a rate between its
// minimum and maximum per second, up to its maximum alive, and moves, modifies and expires them
// each frame.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class BatchedSpriteParticleSystem extends Entity {

	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<>();
	private final float[] mSpawnPosition = new float[2];
	private float mParticlesDueToSpawn;

	/** The live particles come first; mParticlesAlive counts them. */
	protected final Particle<UncoloredSprite>[] mParticles;
	protected int mParticlesAlive;

	public BatchedSpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
			int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion,
				pVertexBufferObjectManager);
	}

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(float pX, float pY, IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticles = new Particle[pParticlesMaximum];
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	/** The live particles, for a look from outside. */
	public List<Particle<UncoloredSprite>> getParticles() {
		return Arrays.asList(mParticles).subList(0, mParticlesAlive);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = mParticlesAlive - 1; i >= 0; i--) {
			Particle<UncoloredSprite> particle = mParticles[i];
			particle.onUpdate(pSecondsElapsed);
			for (IParticleModifier<UncoloredSprite> particleModifier : mParticleModifiers) {
				particleModifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				mParticlesAlive--;
				mParticles[i] = mParticles[mParticlesAlive];
				// Clears the freed slot, so expired particles are not kept for reuse as AndEngine
				// keeps them.
				mParticles[mParticlesAlive] = null;
			}
		}
		mParticlesDueToSpawn += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
		int count = Math.min((int) mParticlesDueToSpawn, mParticles.length - mParticlesAlive);
		// Drops every whole particle due, even those the full array had no room for, so they are
		// not carried to later frames; AndEngine subtracts only the number it spawned.
		mParticlesDueToSpawn -= (int) mParticlesDueToSpawn;
		for (int i = 0; i < count; i++) {
			spawnParticle();
		}
	}

	private void spawnParticle() {
		mParticleEmitter.getPositionOffset(mSpawnPosition);
		// Allocates a new particle and sprite on each spawn, where AndEngine reuses the particles
		// left in the array.
		Particle<UncoloredSprite> particle = new Particle<>(new UncoloredSprite(mSpawnPosition[0],
				mSpawnPosition[1], mTextureRegion, mVertexBufferObjectManager));
		for (IParticleInitializer<UncoloredSprite> particleInitializer : mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		for (IParticleModifier<UncoloredSprite> particleModifier : mParticleModifiers) {
			particleModifier.onInitializeParticle(particle);
		}
		mParticles[mParticlesAlive++] = particle;
	}
}
