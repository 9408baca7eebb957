// Stand-in for the AndEngine game engine: spawns every particle at one point.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {

	private final float mCenterX, mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	@Override
	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX;
		pOffset[1] = mCenterY;
	}
}
