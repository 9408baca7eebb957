/*
 * Particle initializer that gives each new firefly a random tint, with colorIndex fixing one or
 * two channels: 0 red off, 1 red full, 2 green full, 3 green off, 4 blue full, 5 blue off, 6 red
 * and blue full. Any other value leaves all three channels random. Random channels fall from 0 up
 * to below 1, drawn from one Random per instance. ParticleFireflies creates one per system with
 * its own colorIndex.
 */
package com.prirara.nature.wallpaper;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class RandomColorFireflies implements IParticleInitializer{
	 private Random random = new Random();
     int colorIndex; 
     
 	public RandomColorFireflies(int colorIndex) {
         super();
         this.colorIndex = colorIndex;
 	}

	@Override
	public void onInitializeParticle(Particle particle) {
		if (colorIndex == 0) {
			particle.getEntity().setColor(0, random.nextFloat(), random.nextFloat());
		}
		else if (colorIndex == 1) {
			particle.getEntity().setColor(1, random.nextFloat(), random.nextFloat());
		}
		else if(colorIndex == 2){
			particle.getEntity().setColor(random.nextFloat(), 1, random.nextFloat());
		}
		else if(colorIndex == 3){
			particle.getEntity().setColor(random.nextFloat(), 0, random.nextFloat());
		}
		else if(colorIndex == 4){
			particle.getEntity().setColor(random.nextFloat(), random.nextFloat(), 1);
		}
		else if(colorIndex == 5){
			particle.getEntity().setColor(random.nextFloat(), random.nextFloat(), 0);
		}
		else if(colorIndex == 6){
			particle.getEntity().setColor(1, random.nextFloat(), 1);
		}
		else{
			particle.getEntity().setColor(random.nextFloat(), random.nextFloat(), random.nextFloat());
		}

	}
}
