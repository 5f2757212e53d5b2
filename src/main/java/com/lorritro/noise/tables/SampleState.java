package com.lorritro.noise.tables;

/**
 * One complex value: real/imag are the real and imaginary parts as doubles, realInt/imagInt as ints.
 */
public class SampleState {
	public double real, imag;
	public int realInt, imagInt;
}
