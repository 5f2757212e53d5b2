package com.lorritro.noise.tables;

/**
 * Lookup tables for Fft.computeSpectrum. With shift -14 each stage divides by 2^14, so the
 * twiddles are exp(-2πi j/1024) in Q14 and the radix-4 butterfly entries exp(-2πi lp/4) are
 * plain 0/±1. pow2[n] = 2^n undoes the growth of n stages, giving the DFT divided by sqrt(4^n).
 */
public final class NoiseTables {
	/** pow4[n] = 4^n. */
	static final int[] pow4 = new int[6];
	/** pow4High[n - 1] = 4^n, the transform size for n stages. */
	static final int[] pow4High = new int[5];
	/** pow2[n] = 2^n = sqrt(4^n). */
	static final int[] pow2 = new int[6];
	/** cosTable[j] + i*sinTable[j] = 16384 * exp(-2πi j/1024), rounded. */
	static final int[] cosTable = new int[1024];
	static final int[] sinTable = new int[1024];
	/** rotationCos[l][p] + i*rotationSin[l][p] = exp(-2πi lp/4): 1, -i, -1 or i. */
	static final int[][] rotationCos = new int[4][4];
	static final int[][] rotationSin = new int[4][4];

	static {
		for (int n = 0; n < 6; n++) {
			pow4[n] = 1 << (2 * n);
			pow2[n] = 1 << n;
		}
		for (int n = 0; n < 5; n++) {
			pow4High[n] = pow4[n + 1];
		}
		for (int j = 0; j < 1024; j++) {
			double angle = 2 * Math.PI * j / 1024;
			cosTable[j] = (int) Math.round(16384 * Math.cos(angle));
			sinTable[j] = (int) Math.round(-16384 * Math.sin(angle));
		}
		for (int l = 0; l < 4; l++) {
			for (int p = 0; p < 4; p++) {
				double angle = 2 * Math.PI * (l * p % 4) / 4;
				rotationCos[l][p] = (int) Math.round(Math.cos(angle));
				rotationSin[l][p] = (int) Math.round(-Math.sin(angle));
			}
		}
	}

	private NoiseTables() {
	}
}
