// Stand-in for the AndEngine game engine: what the engine calls on each frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
