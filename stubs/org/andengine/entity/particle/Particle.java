// Stand-in for the AndEngine game engine: one particle, its entity, motion, age and expiry.
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;

public class Particle<T extends Entity> {

	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private float mLifeTime;
	private float mExpireTime = Float.POSITIVE_INFINITY;

	/** Free values that this app's particle modifiers keep on each particle. */
	public boolean valueb1;
	public float valuef1;
	public float scater_speed_x;
	public float scater_speed_y;

	public Particle(T pEntity) {
		mEntity = pEntity;
		mPhysicsHandler = new PhysicsHandler(pEntity);
	}

	public T getEntity() {
		return mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	/** Seconds since the particle was spawned. */
	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return mLifeTime >= mExpireTime;
	}

	void onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mPhysicsHandler.onUpdate(pSecondsElapsed);
	}
}
