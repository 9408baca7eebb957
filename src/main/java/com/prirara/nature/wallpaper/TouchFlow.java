/*
 * Particle trail that follows a finger. touch(x, y) records the point, the time and a direction
 * per axis, and a custom initializer reads those fields as each particle spawns. The point emitter
 * runs at 75 particles per second, up to 500. When the last touch is more than 500 ms old, new
 * particles are parked at (0, -200) instead of the touch point. Particles live 5.5 s and fade from
 * full alpha to zero between 3.5 s and 5.5 s, so each vanishes as it expires.
 */
package com.prirara.nature.wallpaper;

import android.opengl.GLES20;
import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchFlow extends Touch{

	final long MAXNOTTOUCHTIME = 500l;
	final float SPEED = 50;
	final float TIME = 3f;//base for particle lifetime and fade timing, in seconds
	
	long touchWas = -1l;
	float x=0, y=0;
	
	float [] r = {1,0,0,1};
	float [] g = {0,1,0,1};
	float [] b = {0,0,1,1};
	int curIndex = 0;

	long lasIndexChange = -1;
	
	float prev_x = 0;
	float prev_y = 0;
	float speed_x=0;
	float speed_y=0;
	
	public TouchFlow(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(new PointParticleEmitter(0, 0), 75, 75, 500, pTextureRegion, pVertexBufferObjectManager);
		
        this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
        this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-40, 40, -50, 50));
        this.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-10, 15, -15, 20));
        this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME+2.5f));
        this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.2f, 1.2f));
        this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(TIME+0.5f, TIME+2.5f, 1f, 0f));
        this.addParticleInitializer(new IParticleInitializer() {
			
			@Override
			public void onInitializeParticle(Particle particle) {
				// While touchWas is still -1 the difference is huge, so particles spawned before
				// the first touch are parked too.
				if((System.currentTimeMillis()-touchWas)>MAXNOTTOUCHTIME){
					particle.getEntity().setPosition(0, -200);
				}else{
					// Particles spawned during a touch move at ±50 on each axis in the last drag
					// direction.
					particle.getPhysicsHandler().setVelocity(speed_x, speed_y);
					particle.getEntity().setPosition(x, y);
				}
				
			}
		});
	}

	
	@Override
	public void touch(float x, float y) {
		touchWas = System.currentTimeMillis();
		
		this.x = x;
		this.y = y;

		// An axis whose coordinate is unchanged keeps its previous speed; e.g. moving from (100,
		// 200) to (120, 200) sets speed_x to 50 and leaves speed_y as it was.
		if(x>prev_x) speed_x = SPEED;
		if(x<prev_x) speed_x = -SPEED;
		
		if(y>prev_y) speed_y = SPEED;
		if(y<prev_y) speed_y = -SPEED;
		
		if(x!=prev_x) prev_x = x;
		if(y!=prev_y) prev_y = y;
	}

	/**
	 * Has an empty body, so only the coordinate overload feeds the trail.
	 */
	@Override
	public void touch(MotionEvent e) {
		
	}

}
