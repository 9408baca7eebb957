// Stand-in for the AndEngine game engine: a node of the scene with its place, turn, scale, colour and
// children, updated once a frame; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

public class Entity {

	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private Entity mParent;
	private int mZIndex;
	private float mX, mY;
	private float mRotation;
	private float mScale = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public float getRed() {
		return mRed;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * Adds the entity even when it already has a parent, leaving it in that parent's list too;
	 * AndEngine throws IllegalStateException here.
	 */
	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachSelf() {
		if (mParent != null) {
			mParent.mChildren.remove(this);
			mParent = null;
		}
	}

	/** Orders the children by ascending z-index, keeping the order of equal ones. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(pEntity -> pEntity.mZIndex));
	}

	/**
	 * Runs no update handlers or entity modifiers, unlike AndEngine.
	 */
	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
