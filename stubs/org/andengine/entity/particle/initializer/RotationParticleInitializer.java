// Stand-in for the AndEngine game engine: turns each new particle to the given angle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class RotationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final float mRotation;

	public RotationParticleInitializer(float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setRotation(mRotation);
	}
}
