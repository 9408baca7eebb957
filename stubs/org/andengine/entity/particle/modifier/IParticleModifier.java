// Stand-in for the AndEngine game engine: sets up each new particle and changes it on every frame.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends Entity> extends IParticleInitializer<T> {

	void onUpdateParticle(Particle<T> pParticle);
}
