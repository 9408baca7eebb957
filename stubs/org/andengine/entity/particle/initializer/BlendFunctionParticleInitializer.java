// Stand-in for the AndEngine game engine: the blend function of each new particle; kept, since nothing
// is blended without GL.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer<T extends Entity> implements IParticleInitializer<T> {

	private final int mBlendFunctionSource, mBlendFunctionDestination;

	public BlendFunctionParticleInitializer(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	/**
	 * Ignores both blend factors; AndEngine sets them on the particle's entity.
	 */
	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
	}
}
