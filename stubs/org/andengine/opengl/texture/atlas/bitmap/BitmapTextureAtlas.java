// Stand-in for the AndEngine game engine: a texture atlas that keeps the names of the images placed on
// it; loading marks it loaded, since there is no GL here.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int mWidth, mHeight;
	private final ArrayList<String> mTextureAtlasSources = new ArrayList<>();
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	void addTextureAtlasSource(String pAssetPath) {
		mTextureAtlasSources.add(pAssetPath);
	}

	public List<String> getTextureAtlasSources() {
		return mTextureAtlasSources;
	}

	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}

	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}

	/**
	 * Marks it loaded at once; AndEngine only queues it for the GL thread.
	 */
	public void load() {
		mLoadedToHardware = true;
	}

	public void unload() {
		mLoadedToHardware = false;
	}
}
