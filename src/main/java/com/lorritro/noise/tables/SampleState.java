package com.lorritro.noise.tables;

/**
 * One complex value: fracY/fracZ are the real and imaginary parts as doubles, gridX/gridY as ints.
 */
public class SampleState {
	public double fracY, fracZ;
	public int gridX, gridY;
}
