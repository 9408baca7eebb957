// Stand-in for the AndEngine game engine: an update handler that does nothing unless overridden.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

	/**
	 * Logs nothing; AndEngine's logs frames per second periodically.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
