// Stand-in for the AndEngine game engine: how a texture is filtered; kept, nothing is drawn.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA
}
