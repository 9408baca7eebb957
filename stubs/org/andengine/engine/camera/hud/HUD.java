// Stand-in for the AndEngine game engine: the scene that the camera carries above the game's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
