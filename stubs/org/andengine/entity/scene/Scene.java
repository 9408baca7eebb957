// Stand-in for the AndEngine game engine: the root entity of what is shown, with the areas that take
// touches.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<Sprite> mTouchAreas = new ArrayList<>();

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(Sprite pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** Offers the touch to each registered area that holds its point, until one takes it. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX() - getX();
		float y = pSceneTouchEvent.getY() - getY();
		for (Sprite area : mTouchAreas) {
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return false;
	}
}
