// Stand-in for the AndEngine game engine: the camera's view of the scene, kept within its bounds when
// they are enabled, and the HUD that it carries.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {

	private float mCenterX, mCenterY;
	private float mWidth, mHeight;
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mResizeOnSurfaceSizeChanged;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Moves the view there, or as near as the bounds allow. */
	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = mBoundsEnabled ? bound(pCenterX, mBoundsXMin, mBoundsXMax, mWidth) : pCenterX;
		mCenterY = mBoundsEnabled ? bound(pCenterY, mBoundsYMin, mBoundsYMax, mHeight) : pCenterY;
	}

	/** A view narrower than its bounds stays inside them; a wider one sits at their centre. */
	private static float bound(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin < pSize) return (pMin + pMax) / 2;
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setResizeOnSurfaceSizeChanged(boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	/** With resizing on, the view takes the surface's size around its centre. */
	public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
		if (mResizeOnSurfaceSizeChanged) {
			mWidth = pSurfaceWidth;
			mHeight = pSurfaceHeight;
		}
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
