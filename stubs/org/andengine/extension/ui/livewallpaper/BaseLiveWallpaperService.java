// Stand-in for the AndEngine game engine's live-wallpaper extension: a wallpaper service that runs
// the engine's frames on the main looper about every 16 ms in place of a GL render thread, and draws
// nothing.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {

	private static final long FRAME_MILLIS = 16;

	protected org.andengine.engine.Engine mEngine;

	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	public void _onTouch(MotionEvent pMotionEvent) {
		mEngine.onTouchEvent(pMotionEvent);
	}

	@Override
	public Engine onCreateEngine() {
		return new BaseWallpaperEngine();
	}

	protected class BaseWallpaperEngine extends Engine {

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrame;

		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				long now = SystemClock.uptimeMillis();
				mEngine.onUpdate((now - mLastFrame) / 1000f);
				mLastFrame = now;
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		};

		@Override
		public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
			try {
				// Runs the three steps in a row whether or not the callbacks are called, and the
				// resource and populate callbacks do nothing here; in AndEngine each finished
				// callback starts the next step.
				onCreateResources(() -> { });
				onCreateScene(mEngine::setScene);
				onPopulateScene(mEngine.getScene(), () -> { });
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			mHandler.removeCallbacks(mFrame);
			if (pVisible) {
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(mFrame, FRAME_MILLIS);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pMotionEvent) {
			_onTouch(pMotionEvent);
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(mFrame);
		}
	}
}
