// Stand-in for the AndEngine game engine: a camera that slides towards its target centre at no more than
// its maximum velocity on each axis.
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {

	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	/**
	 * pMaxZoomFactorChange is ignored; in AndEngine it caps the zoom change per second.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	/** Sets the target that the frames approach. */
	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		super.setCenter(getCenterX() + limit(mTargetCenterX - getCenterX(), mMaxVelocityX * pSecondsElapsed),
				getCenterY() + limit(mTargetCenterY - getCenterY(), mMaxVelocityY * pSecondsElapsed));
	}

	private static float limit(float pDistance, float pMaxDistance) {
		return Math.max(-pMaxDistance, Math.min(pMaxDistance, pDistance));
	}
}
