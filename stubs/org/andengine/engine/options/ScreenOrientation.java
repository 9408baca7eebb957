// Stand-in for the AndEngine game engine: the screen orientation that the engine keeps.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
