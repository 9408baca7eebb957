// Stand-in for the AndEngine game engine: gives each new particle a velocity within the given ranges.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

public class VelocityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(float pVelocityX, float pVelocityY) {
		this(pVelocityX, pVelocityX, pVelocityY, pVelocityY);
	}

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY,
			float pMaxVelocityY) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getPhysicsHandler().setVelocity(MathUtils.random(mMinVelocityX, mMaxVelocityX),
				MathUtils.random(mMinVelocityY, mMaxVelocityY));
	}
}
