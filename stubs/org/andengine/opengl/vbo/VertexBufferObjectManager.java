// Stand-in for the AndEngine game engine: the vertex buffer manager, an empty handle: no GL here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
