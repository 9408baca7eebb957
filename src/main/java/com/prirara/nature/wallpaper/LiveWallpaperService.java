/*
 * Runs an AndEngine live wallpaper made of a wide background picture, a touch effect, a firefly
 * particle layer and a rotating HUD settings icon that opens the preference screen. Startup goes
 * through onCreateEngineOptions (screen size and camera), then onCreateResources (read
 * preferences, load textures with AtlasesLoad), then onCreateScene (build scene objects with
 * LoadResources). Horizontal drags pan a smooth camera across the background, and every touch is
 * forwarded to the touch effect and the fireflies. Preference changes arrive through
 * onSharedPreferenceChanged, which swaps the background at once but only raises flags for the
 * touch effect and fireflies. A per-frame update handler then rebuilds those two layers and clears
 * the flags.
 */
package com.prirara.nature.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

/**
 * Listens to its own preference file so that settings take effect while the wallpaper is running.
 */
public class LiveWallpaperService extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Name of the private preference file read at startup and watched by the listener.
	 */
	public final String SHARED_PREFS_NAME="com.prirara.nature.wallpaper";
	/**
	 * HUD layer for the settings icon; it is drawn in screen space, so the icon stays put while
	 * the camera pans.
	 */
	HUD mhud= new HUD();	
	/**
	 * Only the 480:720 (2:3) ratio matters; it goes into the RatioResolutionPolicy, while the
	 * camera itself uses the real screen size in pixels.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	private SmoothCamera mCamera;

	/**
	 * Current surface size in pixels, first from the display metrics and later from
	 * onSurfaceChanged; most layout values derive from these.
	 */
	int screenWidth;
	int screenHeight; 
	private Scene mScene;

	Sprite spriteBkg_back;
	ITextureRegion regionBkg_back;

	Sprite spriteSky;
	ITextureRegion regionSunRay;
	
	Sprite spriteMoon;
	ITextureRegion regionMoon;

	ITextureRegion[] regionClouds= new ITextureRegion[3];	
	
	Touch touchEffect;
	ITextureRegion regionTouchShine;	
	ITextureRegion regionTouchFlow;
	ITextureRegion regionSplash;
	
	ITextureRegion regionStar;
	
	private BitmapTextureAtlas atlas1;
	private BitmapTextureAtlas atlas2;
	private BitmapTextureAtlas atlas10;
	private BitmapTextureAtlas atlas11;
	private BitmapTextureAtlas atlas9;	
	private BitmapTextureAtlas atlas15;
	private BitmapTextureAtlas atlas16;
	private BitmapTextureAtlas atlas17;
	private BitmapTextureAtlas atlas14;	
	private BitmapTextureAtlas atlas6;
	private BitmapTextureAtlas atlas7;
	private BitmapTextureAtlas atlas_sett;
	ITextureRegion region_sett;	
	Sprite sprite_sett;	
	/**
	 * Pointer position at the previous down or move event, used to compute the drag step.
	 */
	float mTouchX=0.0f;
	float mTouchY=0.0f;
	int index=1;
	ITextureRegion regionTree;
	ITextureRegion regionWater;

	/**
	 * Touch effect on/off, read from the "touchonoff" preference; public and static.
	 */
	public static boolean touchOnOff=true;
	
	public static boolean firefliesOnOff=true;
	
	/**
	 * Kept so onDestroy can unregister the listener; it stays null if onCreateResources never ran.
	 */
	private static SharedPreferences mPrefs = null;
	ParticleFireflies fireflies;
	private BitmapTextureAtlas atlas_fire;
	ITextureRegion region_fire;
	
	/**
	 * Cached preference values: mfore picks the background image, mtouch the touch image and
	 * touchcolor the variant passed to the touch effect; onSharedPreferenceChanged compares
	 * against these to detect changes.
	 */
	int mfore=0;
	int mtouch=0;
	int touchcolor=0;
	int pref_fireflies_color=0;
	int fireflies_quantity=0;
	
	/**
	 * Pending-change flags, set by the preference listener and consumed and cleared by the update
	 * handler in onCreateScene, so the touch effect and fireflies are rebuilt on the engine's
	 * update thread.
	 */
	boolean mtouchHS=false;
	boolean m_fire_pref=false;
	boolean res=false;
	
	@Override
	public EngineOptions onCreateEngineOptions() {

		// The screen size must be known first, because the camera covers exactly the screen in
		// pixels.
		getScreenWidthHeight();			
		// SmoothCamera moves its centre toward a target at up to 70 units per second on each axis,
		// so later setCenter calls animate a pan instead of jumping.
		this.mCamera = new SmoothCamera(0, 0,	screenWidth,	screenHeight,70, 70, 5.0f);
		mCamera.setCenterDirect((screenWidth/2), (screenHeight/2));		
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);
		// Full screen and fixed portrait; the ratio policy fits the view to a 2:3 aspect.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera);
	}


	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback aOnCreateResourcesCallback)	throws Exception {
		
		// Preferences must be read before AtlasesLoad, because mfore and mtouch choose which
		// images get loaded.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Numeric settings are stored as strings; Integer.parseInt throws NumberFormatException on
		// a non-numeric value, which would abort resource creation.
		mfore = Integer.parseInt(mPrefs.getString("forePref", "0"));
		mtouch = Integer.parseInt(mPrefs.getString("touchPref", "0"));
		touchcolor = Integer.parseInt(mPrefs.getString("touchcolor", "1"));	
		fireflies_quantity= Integer.parseInt(mPrefs.getString("firequantity", "1"));
		touchOnOff=mPrefs.getBoolean("touchonoff", true);
		firefliesOnOff=mPrefs.getBoolean("firepref", true);
		pref_fireflies_color=Integer.parseInt(mPrefs.getString("firecolor","0"));

		 onSharedPreferenceChanged(mPrefs, "");
		AtlasesLoad(false);

		// The engine waits for this callback before moving on to onCreateScene.
		aOnCreateResourcesCallback.onCreateResourcesFinished();
		}

	@Override
	public void onDestroy() {
		// The null check covers a service destroyed before onCreateResources ran.
		if (mPrefs != null) mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * With clear true, detaches every object built below and drops the references, also removing
	 * the settings icon from the HUD touch areas; with clear false, builds them from the regions
	 * loaded by AtlasesLoad and needs mScene to exist. onSurfaceChanged calls both, in that order,
	 * to rebuild at a new size.
	 */
	void LoadResources(boolean clear)
	{
		if(clear)
		{

			if(spriteBkg_back != null) { spriteBkg_back.detachSelf(); spriteBkg_back=null; }
			if(spriteSky != null) { spriteSky.detachSelf(); spriteSky=null; }
			if(spriteMoon != null) { spriteMoon.detachSelf(); spriteMoon=null; }	
			if(touchEffect != null) { touchEffect.detachSelf(); touchEffect=null; }	
			if(fireflies != null) { fireflies.detachSelf(); fireflies=null; }
			if(sprite_sett != null) { mhud.unregisterTouchArea(sprite_sett); sprite_sett.detachSelf(); sprite_sett=null; }
		}
		else
		{
			float scX=1.0f;
			float tmpBitmapWidth=screenHeight;
			float tmpBitmapHeight=(screenHeight*2);

			// The background is 1.7 screen widths wide and one screen tall; on a 1080x1920 screen
			// it is 1836x1920, leaving 756 pixels of horizontal pan.
			scX = 1.7f;
			tmpBitmapWidth=(screenWidth)*scX;
			tmpBitmapHeight=screenHeight;
			spriteBkg_back = new Sprite(0,0, tmpBitmapWidth,tmpBitmapHeight, regionBkg_back, getVertexBufferObjectManager());
            spriteBkg_back.setZIndex(50);
            // Bounds span x from 0 to the background width, while both y limits are
            // screenHeight/2, so the camera can only pan horizontally and stays over the
            // background.
            mCamera.setBoundsEnabled(true);
            mCamera.setBounds(0, screenHeight/2, spriteBkg_back.getWidth(), screenHeight/2);
            mScene.attachChild(spriteBkg_back);

            // Each touchcolor from 0 to 6 is passed through unchanged; any other value, negatives
            // included, becomes variant 7.
            if(touchOnOff)
            {
            	if (touchcolor==0)
            	{
             touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 0);
             // Z-index 55 puts the touch effect above the background (50) and below the fireflies
             // (70); the order applies only after sortChildren at the end.
             touchEffect.setZIndex(55);
     		 mScene.attachChild(touchEffect); 
            	} else
            		if (touchcolor==1)
            		{
                     touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 1);
                     touchEffect.setZIndex(55);
             		 mScene.attachChild(touchEffect); 
            		} else
            			if (touchcolor==2)
            			{
                    		touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 2);
                    		touchEffect.setZIndex(55);
                    		mScene.attachChild(touchEffect);
            			} else
            				if (touchcolor==3)
            				{
                        		touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 3);
                        		touchEffect.setZIndex(55);
                        		mScene.attachChild(touchEffect);
            				} else
            					if (touchcolor==4)
            					{
                            		touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 4);
                            		touchEffect.setZIndex(55);
                            		mScene.attachChild(touchEffect);
            					} else
            						if (touchcolor==5)
            						{
                                  		touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 5);
                                  		touchEffect.setZIndex(55);
                                  		mScene.attachChild(touchEffect);
            						} else
            							if (touchcolor==6)
            							{
                                      		touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 6);
                                      		touchEffect.setZIndex(55);
                                      		mScene.attachChild(touchEffect);
            							} else
            							{
                                     		touchEffect = new TouchShine(screenWidth,this.regionTouchShine, this.getVertexBufferObjectManager(), 7);
                                     		touchEffect.setZIndex(55);
                                     		mScene.attachChild(touchEffect);
            							}
            }

			// Settings icon at its texture size, placed at screenHeight/80 by screenHeight/25 with
			// integer division, e.g. (24, 76) on a 1920-pixel-tall screen.
			sprite_sett= new Sprite(screenHeight/80, screenHeight/25, this.region_sett.getWidth(),	this.region_sett.getHeight(), this.region_sett,	this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Opens preferences on touch down only; returning true consumes every touch on the
				// icon, moves and ups included.
				if (pSceneTouchEvent.isActionDown()) {					

					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setClass(getApplicationContext(),WallpaperPreference.class);
					// Needed to start an activity from a service context rather than an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(intent);
				}
				return true;
				};
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					// Spins one degree per update, so the spin speed follows the frame rate; the
					// modulo keeps the angle between 0 and 359.
					this.setRotation((this.getRotation() + 1.0f) % 360);
				}; };
				mhud.attachChild(sprite_sett);
				// Registering the touch area is what lets onAreaTouched fire; detaching alone
				// would leave it registered, which is why the clear branch unregisters it.
				mhud.registerTouchArea(sprite_sett);				
				mCamera.setHUD(mhud);
				if(firefliesOnOff){
				// Fireflies span the full background width and the screen height, covering the
				// whole pannable area.
				fireflies = new ParticleFireflies(pref_fireflies_color	,fireflies_quantity, 0, spriteBkg_back.getWidth(), screenHeight, region_fire,this.getVertexBufferObjectManager());
				fireflies.setZIndex(70);
				mScene.attachChild(fireflies);}
				// Applies the z-indices set above; attachChild alone keeps insertion order.
				mScene.sortChildren(); 
		}
	}
	/**
	 * With clear false, loads one image per atlas at its origin: the background chosen by mfore,
	 * the touch image chosen by mtouch, the settings icon and the firefly image, each followed by
	 * load(). With clear true, detaches the sprites and unloads and forgets the atlases it holds.
	 */
	void AtlasesLoad(boolean clear)
	{
		// Asset names below are relative to gfx/ in the assets folder; the base path is global to
		// the factory, so it is set on every call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		if(clear)
		{
			if(spriteBkg_back != null) { spriteBkg_back.detachSelf(); spriteBkg_back=null; }
			if(spriteSky != null) { spriteSky.detachSelf(); spriteSky=null; }	
			if(spriteMoon != null) { spriteMoon.detachSelf(); spriteMoon=null;}	
			if(touchEffect != null) { touchEffect.detachSelf(); touchEffect=null; }	

			if(atlas9 != null){ atlas9.unload(); atlas9.clearTextureAtlasSources(); atlas9=null; }		
			if(atlas10 != null){ atlas10.unload(); atlas10.clearTextureAtlasSources(); atlas10=null; }		
			if(atlas6 != null){ atlas6.unload(); atlas6.clearTextureAtlasSources(); atlas6=null; }		
			if(atlas7 != null){ atlas7.unload(); atlas7.clearTextureAtlasSources(); atlas7=null; }		
			if(atlas11 != null){ atlas11.unload(); atlas11.clearTextureAtlasSources(); atlas11=null; }		
			if(atlas2 != null){ atlas2.unload(); atlas2.clearTextureAtlasSources(); 	atlas2=null; }				
			if(atlas1 != null){ atlas1.unload(); atlas1.clearTextureAtlasSources(); atlas1=null; }		
			if(atlas15 != null){ atlas15.unload(); atlas15.clearTextureAtlasSources(); atlas15=null; }			
			if(atlas16 != null){ atlas16.unload(); atlas16.clearTextureAtlasSources(); atlas16=null; }			
			if(atlas17 != null){ atlas17.unload(); atlas17.clearTextureAtlasSources(); atlas17=null; }	
			if(atlas14 != null){ atlas14.unload(); atlas14.clearTextureAtlasSources(); atlas14=null; }				
		}
		else
		{

		atlas9 = new BitmapTextureAtlas(this.getTextureManager(), 1500, 938, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// mfore 0 to 9 picks nature_fantasy2 through nature_fantasy11; any other value picks
		// nature_fantasy12.
		if (mfore==0){
		regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy2.jpg", 0, 0);}
		else if (mfore==1)
			{
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy3.jpg", 0, 0);
			}
		else if (mfore==2)
		{
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy4.jpg", 0, 0);
		}
	else if (mfore==3)
		{
		regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy5.jpg", 0, 0);
		}
	else if (mfore==4)
	{
	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy6.jpg", 0, 0);
	}
	else if (mfore==5)
	{
	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy7.jpg", 0, 0);
	}
	else if (mfore==6)
	{
	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy8.jpg", 0, 0);
	}
	else if (mfore==7)
	{
	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy9.jpg", 0, 0);
	}
	else if (mfore==8)
	{
	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy10.jpg", 0, 0);
	}
	else if (mfore==9)
	{
	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy11.jpg", 0, 0);
	}
	else        {
		regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "nature_fantasy12.jpg", 0, 0);
		}
		// Queues the atlas for upload through the texture manager; regions draw only once it is
		// loaded.
		atlas9.load();
		//TouchEffect	
		atlas1 = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		// mtouch 0 and 1 pick particle.png and heart.png; any other value falls back to z004.png.
		if (mtouch==0){
		regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "particle.png", 0, 0);}
		else if (mtouch==1)
		{
			regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "heart.png", 0, 0);
		}
		else        {
			regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "z004.png", 0, 0);
		}
		atlas1.load();
			
		//sett icon	
		atlas_sett = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		region_sett = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_sett, this, "wiodget_icon_settings.png", 0, 0);			
		atlas_sett.load();
		
		
		//particles
		atlas_fire = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		region_fire = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_fire, this, "glowworms_1.png", 0, 0);
		atlas_fire.load();	
		}
	}
	/**
	 * Reads the full display size from the default display; onSurfaceChanged later overwrites it
	 * with the actual surface size.
	 */
	void getScreenWidthHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager mgr = (WindowManager) this	.getSystemService(Context.WINDOW_SERVICE);
		mgr.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Forwards each raw touch to the touch effect and fireflies, then turns horizontal drags into
	 * camera pans; a null event is ignored and not passed on to super.
	 */
	public void _onTouch(MotionEvent event)
	{
   if(event!=null)
   {
	   
	   // Left edge of the camera view in scene coordinates, which maps screen x to scene x; e.g.
	   // with the camera centred at 900 on a 1080-wide screen the offset is 360, so a touch at
	   // x=100 lands at 460.
	   float centerX = mCamera.getCenterX() - (screenWidth/2);
	   
       // The touch effect gets y as the screen reports it (growing downward), while the fireflies
       // get it flipped as screenHeight minus y.
       if (touchEffect!=null) touchEffect.touch(event.getX() + centerX, event.getY());
       if (fireflies!=null) fireflies.touch(event.getX() + centerX, (screenHeight -event.getY() ) );
       if (event.getAction() == MotionEvent.ACTION_DOWN) 
       {   
           mTouchX = event.getX();
           mTouchY = event.getY();
       }      
       if (event.getAction() == MotionEvent.ACTION_MOVE) 
       {   
           float x = event.getX();
           float y = event.getY();
           // mTouchX is updated on every move, so each event is judged only on its own small step,
           // not on the total drag.
           float dx = x - mTouchX;
           mTouchX = x;
           mTouchY = y;
           // A finger moving left gives direction true and pans right; speed is |dx| over the
           // screen width times five, e.g. dx=-54 on a 1080-wide screen gives 0.25.
           if(dx<0){
          	 smoothMoveSprites(true, -1*(dx/screenWidth)*5.0f);
           } else{ smoothMoveSprites(false, (dx/screenWidth)*5.0f);}
       }      
	super._onTouch(event);
   }
	}
	
	/**
	 * Sets a new camera target a quarter screen width right (direction true) or left of the
	 * current centre, which SmoothCamera then approaches gradually within the bounds set in
	 * LoadResources. Speed acts only as a threshold: steps under 0.1, a fiftieth of the screen
	 * width (about 21 pixels on a 1080-wide screen), are ignored.
	 */
	void smoothMoveSprites(boolean direction, float speed) {
		if (speed<0.1f) return;		
		float centerX = mCamera.getCenterX();
		float centerY = mCamera.getCenterY();		
		if(direction){
			centerX = centerX+screenWidth/4;
		}else{			
			centerX = centerX-screenWidth/4;
		}
		mCamera.setCenter(centerX, centerY);
	}

	/**
	 * Registers a per-frame handler that applies pending touch-effect and firefly changes, then
	 * creates the scene and fills it through LoadResources; mScene must be assigned before
	 * LoadResources runs, since that method attaches to it.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// FPSLogger serves only as an update handler; the overriding onUpdate does not call super,
		// so its body is all that runs each frame.
		this.mEngine.registerUpdateHandler(new FPSLogger() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				
			// Always removes the old touch effect; only when touch is enabled does it reload
			// atlas1 with the image picked by mtouch and create a new effect with the touchcolor
			// variant (0 to 6 as is, anything else 7), so turning touch off leaves no effect
			// attached.
			if(mtouchHS){
				
				
				if(touchEffect != null) { touchEffect.detachSelf(); touchEffect=null; }
				if(touchOnOff==true)
				{
				// Clearing the sources before adding the new image keeps atlas1 to one image at
				// its origin.
				if(atlas1 != null){	atlas1.clearTextureAtlasSources();}
				if (mtouch==0){
					regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, LiveWallpaperService.this, "particle.png", 0, 0);}
					else if (mtouch==1)
					{
						regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, LiveWallpaperService.this, "heart.png", 0, 0);
					}
					else        {
						regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, LiveWallpaperService.this, "z004.png", 0, 0);
					}
					atlas1.load();
				
					if (touchcolor==0){
						 touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 0);
						 touchEffect.setZIndex(55);
						 mScene.attachChild(touchEffect); 
						}
						else if (touchcolor==1){
							 touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 1);
							 touchEffect.setZIndex(55);
							 mScene.attachChild(touchEffect); 
						} else if (touchcolor==2){
							 touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 2);
							 touchEffect.setZIndex(55);
							 mScene.attachChild(touchEffect); 
						} else if (touchcolor==3){
							 touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 3);
							 touchEffect.setZIndex(55);
							 mScene.attachChild(touchEffect); 
						} else if (touchcolor==4){
							touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 4);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor==5){
							touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 5);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						} else if (touchcolor==6){
							touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 6);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						}  else {
							touchEffect = new TouchShine(screenWidth,LiveWallpaperService.this.regionTouchShine, LiveWallpaperService.this.getVertexBufferObjectManager(), 7);
							touchEffect.setZIndex(55);
							mScene.attachChild(touchEffect);
						}
				}
				// Cleared after the rebuild, so any number of changes since the last frame cause
				// one rebuild.
				mtouchHS = false;
			}
			
			// Same pattern for the fireflies, sized by the current background width; the flag is
			// cleared whether or not they were recreated.
			if(m_fire_pref) {
				if(fireflies != null) { fireflies.detachSelf(); fireflies=null; }
				if(firefliesOnOff==true)
				{
				fireflies = new ParticleFireflies(pref_fireflies_color,fireflies_quantity, 0, spriteBkg_back.getWidth(), screenHeight, region_fire,LiveWallpaperService.this.getVertexBufferObjectManager());
				fireflies.setZIndex(70);
				mScene.attachChild(fireflies);
				}
				m_fire_pref = false; 
			}
			}

			@Override
			public void reset() {
			}
		});		
		this.mScene = new Scene();
		LoadResources(false);
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Nothing left to add; the scene was fully built in onCreateScene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// Rebuilds every scene object only on a real size change, skipping the work when the
		// surface comes back at the same size.
		if(screenWidth!=pWidth || screenHeight!=pHeight)
		{
		screenWidth=pWidth;
		screenHeight=pHeight;
		LoadResources(true);
		LoadResources(false);
		}

		// Resizing and recentring happen on every call, and the HUD is put back at the origin.
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}
	
	/**
	 * Rereads every relevant preference on each call, whatever key changed, and compares with the
	 * cached fields so unchanged settings cost nothing. The defaults must match those in
	 * onCreateResources, or a missing key would look like a change.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		int pref_fore = Integer.parseInt(sharedPreferences.getString("forePref", "0"));
		int pref_touchcolor = Integer.parseInt(sharedPreferences.getString("touchcolor", "1"));
		int pref_touchfig = Integer.parseInt(sharedPreferences.getString("touchPref", "0"));
		boolean _onfireflies=sharedPreferences.getBoolean("firepref", true);
		boolean _ontouch=sharedPreferences.getBoolean("touchonoff", true);
		int  _pref_fireflies_quantity = Integer.parseInt(sharedPreferences.getString("firequantity","1"));
		int _pref_fireflies_color = Integer.parseInt(sharedPreferences.getString("firecolor","0"));				
		
		if(touchOnOff!=_ontouch)
		{
		touchOnOff=_ontouch;
		 mtouchHS = true;
		}    
		// Background changes are applied right here, reusing atlas9 in place: its sources are
		// cleared, the new image is added at the origin with the same mfore mapping as
		// AtlasesLoad, and the atlas is reloaded.
		if(mfore!=pref_fore)
		{
		mfore=pref_fore;
		if(atlas9 != null){	atlas9.clearTextureAtlasSources(); }
		if (mfore==0){
			regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy2.jpg", 0, 0);}
			else if (mfore==1)
				{
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy3.jpg", 0, 0);
				}
			else if (mfore==2)
			{
				regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy4.jpg", 0, 0);
			}
		    else if (mfore==3)
			{
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy5.jpg", 0, 0);
			}
		    else if (mfore==4)
			{
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy6.jpg", 0, 0);
			}
		    else if (mfore==5)
			{
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy7.jpg", 0, 0);
			}
		    else if (mfore==6)
			{
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy8.jpg", 0, 0);
			}
		    else if (mfore==7)
			{
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy9.jpg", 0, 0);
			}
		    else if (mfore==8)
			{
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy10.jpg", 0, 0);
			}
		    else if (mfore==9)
			{
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy11.jpg", 0, 0);
			}
		    else        {
		    	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, LiveWallpaperService.this, "nature_fantasy12.jpg", 0, 0);
			}
		atlas9.load();  
		}
		
		// Touch image, colour and on/off changes only set mtouchHS; the update handler rebuilds
		// the effect on its next frame.
		if(mtouch!=pref_touchfig)
		{
		mtouch=pref_touchfig;				 
		mtouchHS = true;}		
		
		if(touchcolor!=pref_touchcolor)
		{
		touchcolor=pref_touchcolor;
	    mtouchHS = true;}
		
	    // Any firefly setting change sets m_fire_pref for the same deferred rebuild.
	    if(firefliesOnOff!=_onfireflies)
	    {
		firefliesOnOff = _onfireflies;
		m_fire_pref = true; }
		
		 if(fireflies_quantity!=_pref_fireflies_quantity)
		 {
			 fireflies_quantity = _pref_fireflies_quantity;
			 m_fire_pref = true;
		 }
		
		 if(pref_fireflies_color!=_pref_fireflies_color) 
		 {
			 pref_fireflies_color= _pref_fireflies_color;
			 m_fire_pref = true;
		 }
		 
	}
}
