/*
 * Builds a particle system of fireflies that spawn anywhere inside a screen-sized rectangle, then
 * drift, spin, pulse in opacity and scatter when touched. The constructor installs the engine
 * initializers and one custom modifier. On each update that modifier drives two per-particle
 * states: an alpha phase that rises and falls, and scatter speeds that decay to zero. touch() is
 * the only writer of the scatter speeds, so until it is called particles move only by their engine
 * velocity.
 */
package com.prirara.nature.wallpaper;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleFireflies extends BatchedSpriteParticleSystem{
	
    final float INC = 0.02f;
    final float MAX_ALPHA = 0.6f;
    
    private final float MAX_SCATTER_SPEED=  3f;
    private final float MIN_SCATTER_SPEED= -3f;
    
    private final float POWER_KOEF = 0.1f;
    private final float SCATER_SPEED_ATENUATION = 0.04f;
    
    float screenWidth;
    float screenHeight;
	
	public ParticleFireflies(int colorIndex, int number, float x0, float x2, float y2, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		// The emitter is centred on the middle of x0..x2 and 0..y2 with that width and height, so
		// spawns cover the whole area; 3 to 7 particles per second, capped at number*50.
		super(new RectangleParticleEmitter((x2-x0)/2+x0, y2/2,x2-x0 ,y2), 3, 7, number*50, textureRegion, vertexBufferObjectManager);
		
		screenWidth = (x2-x0);
		screenHeight = y2;
		
		float maxScale;
		
		if(screenHeight<screenWidth) maxScale = screenHeight;
		else maxScale = screenWidth;
				
		// Sizes follow the shorter side: a 1080x1920 area gives scale 1.08 and particle scales
		// between 0.216 and 0.864.
		final float scale = maxScale/1000;
		
		this.addParticleInitializer(new RandomColorFireflies(colorIndex));
	    this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(10 , 60));
	    // Horizontal speed is drawn from -10..0, so fireflies drift left or stay put.
	    this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-10, 0));
	    this.addParticleInitializer(new ScaleParticleInitializer(0.2f*scale, 0.8f*scale));
	    this.addParticleModifier(new RotationParticleModifier<UncoloredSprite>(0, 60, 0, 7200));
	    this.addParticleModifier(new IParticleModifier<UncoloredSprite>() {
	    	@Override
	        public void onInitializeParticle(Particle<UncoloredSprite> p) {
	                p.valueb1 = true;
	                p.valuef1 = 0; 
	        }
	        @Override
	        public void onUpdateParticle(Particle<UncoloredSprite> p) {
	            // change alpha
	            UncoloredSprite f = p.getEntity();
	            
	            float x=f.getX();
	            float y=f.getY();
	            
	            // valueb1 says whether alpha is rising; with INC 0.02, a full swing from 0 to 1 or
	            // back takes 50 updates before the direction flips.
	            if(p.valueb1){ //grow up corut
	                    p.valuef1 +=INC;
	                    if(p.valuef1 >= 1f){p.valuef1 = 1f; p.valueb1 = false;}
	            }else { //grow down corut
	                    p.valuef1 -=INC;
	                    if(p.valuef1 < 0){p.valuef1 = 0; p.valueb1 = true;}
	            }
	            f.setAlpha(p.valuef1);

	            //move scater speed
	            if(p.scater_speed_x !=0){
	            	x=x+p.scater_speed_x;
	            	if(p.scater_speed_x > 0)p.scater_speed_x-=SCATER_SPEED_ATENUATION;
	            	if(p.scater_speed_x < 0)p.scater_speed_x+=SCATER_SPEED_ATENUATION ;
	            	if(p.scater_speed_x < SCATER_SPEED_ATENUATION && p.scater_speed_x > -SCATER_SPEED_ATENUATION)p.scater_speed_x=0;
	            }
	            if(p.scater_speed_y !=0){
	            	y=y+p.scater_speed_y;
	            	if(p.scater_speed_y > 0)p.scater_speed_y-=SCATER_SPEED_ATENUATION;
	            	if(p.scater_speed_y < 0)p.scater_speed_y+=SCATER_SPEED_ATENUATION;
	            	if(p.scater_speed_y < SCATER_SPEED_ATENUATION && p.scater_speed_y > -SCATER_SPEED_ATENUATION)p.scater_speed_y=0;
	            }
	            
	            f.setPosition(x, y);
	        }
	    });
	   
	}
	
	/**
	 * Gives every live particle a scatter speed from its offset to the touch, measured as
	 * fractions of width and height. Power is 10 divided by that distance and is clamped to ±3.
	 * For particles inside the rectangle the distance is at most √2, so power is at least about 7
	 * and the clamp yields 3. A touch exactly on a particle gives infinite power, which is also
	 * clamped to 3.
	 */
	public void touch(float x, float y){

        Particle<UncoloredSprite>[] p = mParticles;
        for (int i = mParticlesAlive-1; i >= 0 ; i--) {
        	
        	float raznica_x = (p[i].getEntity().getX()-x )/screenWidth;
        	float raznica_y = (p[i].getEntity().getY()-y )/screenHeight;
        	
        	float hypotenuse = (float) Math.sqrt(raznica_x*raznica_x+ raznica_y*raznica_y);
        	float power = 1f /(POWER_KOEF*hypotenuse);
        	
        	// The x sign follows the particle's offset from the touch, while the y sign below is
        	// the opposite of its y offset.
        	if(raznica_x<0){
        		p[i].scater_speed_x = -1*power;
        	}
        	else p[i].scater_speed_x = power;
        	
        	if(raznica_y>=0){
        		p[i].scater_speed_y = -1*power;
        	}
        	else p[i].scater_speed_y = power;
        	
        	//max scater speed
        	if(p[i].scater_speed_x > MAX_SCATTER_SPEED) p[i].scater_speed_x = MAX_SCATTER_SPEED;
        	if(p[i].scater_speed_y > MAX_SCATTER_SPEED) p[i].scater_speed_y = MAX_SCATTER_SPEED;
        	if(p[i].scater_speed_x < MIN_SCATTER_SPEED) p[i].scater_speed_x = MIN_SCATTER_SPEED;
        	if(p[i].scater_speed_y < MIN_SCATTER_SPEED) p[i].scater_speed_y = MIN_SCATTER_SPEED;
        }

	}
}
