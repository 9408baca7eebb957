// Stand-in for the AndEngine game engine: the GL state, an empty handle: no GL here.
package org.andengine.opengl.util;

public class GLState {
}
