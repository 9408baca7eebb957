// Stand-in for the AndEngine game engine: an entity of a given size that shows a texture region.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private final float mWidth, mHeight;

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public boolean contains(float pX, float pY) {
		// Ignores rotation and scale, unlike AndEngine's transformed bounds check.
		return pX >= getX() && pX <= getX() + mWidth && pY >= getY() && pY <= getY() + mHeight;
	}

	/** Called with a touch inside a registered area; true takes the touch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
