// Stand-in for the AndEngine game engine: moves an entity by its velocity and acceleration.
package org.andengine.engine.handler.physics;

import org.andengine.entity.Entity;

public class PhysicsHandler {

	private final Entity mEntity;
	private float mVelocityX, mVelocityY;
	private float mAccelerationX, mAccelerationY;

	public PhysicsHandler(Entity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAcceleration(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}

	/**
	 * There is no angular velocity or enabled switch here, unlike AndEngine's handler.
	 */
	public void onUpdate(float pSecondsElapsed) {
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
				mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
