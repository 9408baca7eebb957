// Stand-in for the AndEngine game engine: gives each new particle a lifetime within the given range,
// after which it is dropped.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.util.math.MathUtils;

public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		this(pLifeTime, pLifeTime);
	}

	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.setExpireTime(MathUtils.random(mMinLifeTime, mMaxLifeTime));
	}
}
