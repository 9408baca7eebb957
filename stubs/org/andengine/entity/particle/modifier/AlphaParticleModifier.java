// Stand-in for the AndEngine game engine: changes a particle's alpha over its age.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AlphaParticleModifier<T extends Entity> extends BaseSingleValueSpanParticleModifier<T> {

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(Particle<T> pParticle, float pAlpha) {
		pParticle.getEntity().setAlpha(pAlpha);
	}
}
