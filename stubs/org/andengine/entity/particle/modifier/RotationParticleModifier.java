// Stand-in for the AndEngine game engine: changes a particle's turn over its age.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class RotationParticleModifier<T extends Entity> extends BaseSingleValueSpanParticleModifier<T> {

	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
		super(pFromTime, pToTime, pFromRotation, pToRotation);
	}

	@Override
	protected void onSetValue(Particle<T> pParticle, float pRotation) {
		pParticle.getEntity().setRotation(pRotation);
	}
}
