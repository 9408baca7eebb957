// Stand-in for the AndEngine game engine: where a particle system spawns its particles.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {

	/** Puts the next spawn point's x and y into pOffset. */
	void getPositionOffset(float[] pOffset);
}
