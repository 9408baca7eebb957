// Stand-in for the AndEngine game engine: sets a particle's value to its start value, then changes it
// linearly over the particle's age from the start time to the end time.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromValue, mToValue;

	public BaseSingleValueSpanParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(Particle<T> pParticle, float pValue);

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		onSetValue(pParticle, mFromValue);
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		float age = pParticle.getLifeTime();
		// Keeps setting the end value after the span; AndEngine stops updating there.
		if (age >= mFromTime) {
			float progress = Math.min(1, (age - mFromTime) / (mToTime - mFromTime));
			onSetValue(pParticle, mFromValue + (mToValue - mFromValue) * progress);
		}
	}
}
