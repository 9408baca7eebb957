// Stand-in for the AndEngine game engine: random numbers for the particle initializers.
package org.andengine.util.math;

import java.util.Random;

public class MathUtils {

	private static final Random RANDOM = new Random();

	/** A number from pMin up to pMax. */
	public static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
