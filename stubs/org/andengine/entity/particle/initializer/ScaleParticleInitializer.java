// Stand-in for the AndEngine game engine: gives each new particle a scale within the given range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

public class ScaleParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mMinScale, mMaxScale;

	public ScaleParticleInitializer(float pMinScale, float pMaxScale) {
		mMinScale = pMinScale;
		mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setScale(MathUtils.random(mMinScale, mMaxScale));
	}
}
