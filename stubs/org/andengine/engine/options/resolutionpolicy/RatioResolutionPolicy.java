// Stand-in for the AndEngine game engine: a resolution that keeps the ratio of the given size.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(float pCameraWidth, float pCameraHeight) {
		mRatio = pCameraWidth / pCameraHeight;
	}
}
