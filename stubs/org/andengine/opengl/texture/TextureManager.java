// Stand-in for the AndEngine game engine: the texture manager, an empty handle: no GL here.
package org.andengine.opengl.texture;

public class TextureManager {
}
