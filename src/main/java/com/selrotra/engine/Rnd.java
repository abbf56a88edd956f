package com.selrotra.engine;

import java.util.Random;

public class Rnd {

	static Random random = new Random();

	/**
	 * Obtiene un num entero random dentro del rango
	 * 
	 * @return int
	 */
	public static int GetInt(int min, int max) {
		// Both bounds are inclusive, so GetInt(1, 6) returns 1 to 6. When max is below min,
		// nextInt gets a bound of zero or less and throws.
		return random.nextInt((max - min) + 1) + min;
	}

	/**
	 * Obtiene un byte random dentro del rango
	 * 
	 * @return byte
	 */
	public static byte Getbyte(byte min, byte max) {
		// The cast cannot change the value because the result lies between two byte values.
		return (byte) GetInt(min, max);
	}

	/**
	 * Obtiene una conicion logica random
	 * 
	 * @return boolean
	 */
	public static boolean GetBinary() {
		return random.nextBoolean();
	}

	/**
	 * Devuelve un valor tipo double entre O y 1.0
	 * 
	 * @return el number random
	 */
	public static double GetDouble() {
		return random.nextDouble();
	}

	public static double GetDouble(double min, double max) {
		return (random.nextDouble() * (max - min) + min);
	}

	public static float GetFloat(float min, float max) {
		// The upper bound is exclusive, so GetFloat(0, 1) never returns 1.
		return (float) random.nextDouble() * (max - min) + min;
	}

}
