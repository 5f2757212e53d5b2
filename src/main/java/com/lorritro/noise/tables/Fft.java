package com.lorritro.noise.tables;

/**
 * Complex helpers for a fixed-point radix-4 FFT, on SampleState values in double (real, imag) or
 * int (realInt, imagInt).
 */
public class Fft {
	/**
	 * Euclidean length, sqrt(re² + im²); for 3+4i this gives 5.
	 */
	double magnitude(SampleState value) {
		return Math.sqrt(Math.pow(value.real, 2)+Math.pow( value.imag, 2));
	}

	SampleState add(SampleState value, SampleState other) {
		SampleState result = new SampleState();
		result.real = value.real + other.real;
		result.imag = value.imag + other.imag;
		return result;
	}

	SampleState subtract(SampleState value, SampleState other) {
		SampleState result = new SampleState();
		result.real = value.real - other.real;
		result.imag = value.imag - other.imag;
		return result;
	}

	/**
	 * Complex product: (1+2i)(3+4i) = (3-8) + (4+6)i = -5+10i.
	 */
	SampleState multiply(SampleState value, SampleState other) {
		SampleState result = new SampleState();
		result.real = value.real * other.real - value.imag * other.imag;
		result.imag = value.real * other.imag + value.imag * other.real;
		return result;
	}

	SampleState scale(SampleState value, int factor) {
		SampleState result = new SampleState();
		result.real = value.real * factor;
		result.imag = value.imag * factor;
		return result;
	}

	/**
	 * Angle in radians mapped into [0, 2π). atan2 returns (-π, π], so a negative imaginary part
	 * gets 2π added. A zero value yields 0.
	 */
	double phase(SampleState value) {
		double angle = 0;

		if (value.real == 0) {
			if (value.imag > 0) {
				angle = Math.PI / 2;
			}
			else if (value.imag < 0) {
				angle = 3 * Math.PI / 2;
			}

		}
		else if (value.imag < 0) {
			angle = Math.atan2( value.imag , value.real) + 2 * Math.PI;
		}
		else {
			angle = Math.atan2( value.imag, value.real);
		}

		return angle;
	}

	void addVectors(double[] first, double[] other, double[] result) {
		for (int i = 0; i < 3; i++) {
			result[i] = first[i] + other[i];
		}
	}

	/**
	 * Writes result row by row while still reading vector, so result must not be the same array as
	 * vector.
	 */
	void multiplyMatrixVector(double[][] matrix, double[] vector, double[] result) {
		for (int i = 0; i < 3; i++) {
			result[i] = matrix[i][0]*vector[0] + matrix[i][1]*vector[1] + matrix[i][2]*vector[2];
		}
	}

	void complexPairProducts(SampleState[] first, SampleState[] other, SampleState[] result) {
		result[0].real = 0;
		result[0].real = 0;
		result[1].imag = 0;
		result[1].imag = 0;

		result[0] = add(multiply(first[0], other[0]), multiply(first[1], other[1]));
		result[1] = add(multiply(first[0], other[2]), multiply(first[1], other[3]));
	}

	void dotProduct2(SampleState[] first, SampleState[] other, SampleState result) {
		result.real = 0;
		result.imag = 0;

		SampleState sum = add(multiply(first[0], other[0]), multiply(first[1], other[1]));
		result.real = sum.real;
		result.imag = sum.imag;
	}

	void dotProduct4( SampleState[] first, SampleState[] other, SampleState result) {
		result.real = 0;
		result.imag = 0;

		SampleState sum = add(add(multiply(first[0], other[0]), multiply(first[1], other[1])), add(multiply(first[2], other[2]), multiply(first[3], other[3])));
		result.real = sum.real;
		result.imag = sum.imag;
	}

	/**
	 * Inverse of powerToDb: 20 dB gives 10^2 = 100.
	 */
	double dbToPower(double db) {
		return Math.pow(10, 0.1* db);
	}

	/**
	 * Zero power gives negative infinity and negative power gives NaN.
	 */
	double powerToDb(double power) {
		return 10 * Math.log10(power);
	}
	
	/**
	 * Products are taken in double so large grid values do not overflow int. The result lands in
	 * the fraction fields.
	 */
	SampleState mixedMultiply(SampleState value, SampleState other) {
		SampleState result = new SampleState();
		result.real = (double) value.realInt * other.realInt - (double) value.imagInt * other.imagInt;
		result.imag = (double) value.realInt * other.imagInt + (double) value.imagInt * other.realInt;
		return result;
	}

	SampleState addIntPair(SampleState value, SampleState other) {
		SampleState result = new SampleState();
		result.realInt = value.realInt + other.realInt;
		result.imagInt = value.imagInt + other.imagInt;
		return result;
	}

	SampleState dotProductInt(SampleState[] first, SampleState[] other) {
		return addIntPair(addIntPair(multiplyIntPair(first[0], other[0]), multiplyIntPair(first[1], other[1])), addIntPair(multiplyIntPair(first[2], other[2]), multiplyIntPair(first[3], other[3])));
	}

	/**
	 * Same complex product as multiply but in int arithmetic, which wraps silently on overflow.
	 */
	SampleState multiplyIntPair(SampleState value, SampleState other) {
		SampleState mResult = new SampleState();

		mResult.realInt = value.realInt * other.realInt - value.imagInt * other.imagInt;
		mResult.imagInt = value.realInt * other.imagInt + value.imagInt * other.realInt;

		return mResult;
	}

	/**
	 * Rounds each part of input[i] divided by scaler to the nearest int, with halves going upward:
	 * 2.5 becomes 3 and -2.5 becomes -2. Only the first Nfft entries are read.
	 */
	SampleState[] quantizeToGrid(SampleState[] input, int secDivisor, double scaler, int Nfft) {
		SampleState[] rounded = new SampleState[Nfft];

		for (int i = 0; i < Nfft; i++) {
			int realPart = (int) Math.floor(input[i].real / scaler + 0.5);
			int imagPart = (int) Math.floor(input[i].imag / scaler + 0.5);
			SampleState rPart = new SampleState();
			rPart.realInt = realPart;
			rPart.imagInt = imagPart;
			rounded[i]=rPart;
		}
		return rounded;
	}

		/*==========================================================================================================================================
		*This is the main function used to run the FFT algorithm.  It take as input:
		*xin = There is not a separate function for a real FFT, the input array will specify the real component while the imaginary component will be 0.
		*     =It should be noted that the imaginary component can be used freely for inputting an imaginary FFT if so desired.  The real and imaginary results
		*     =will be interpreted correctly as if it were more than one FFT added to the input array.
		*Nfft = Size of FFT to calculate
		*shift = Scaling shift used when rounding the result of each stage
		*Output is as follows:
		*Returns the complex output values from the FFT (real and imaginary)
		==========================================================================================================================================*/
	public SampleState[] computeSpectrum(SampleState[] xin, int Nfft, int shift) {


		// Only Nfft of 4, 16, 64, 256 or 1024 sets this. Any other size leaves it 0, and the
		// pow4High lookup at index -1 throws.
		int logNfft4 = 0;

		//if Nfft=4^n, then it is trivial to quad-split the FFT
		int radix = 4;

		//We need these for indexing for some twiddle factor segmentation
		int[] digitReverseIndicies = new int[1024];
		int[][] mi = new int[4][256];

		// Working arrays are sized 1024, the largest supported Nfft.
		SampleState[] xr2 = new SampleState[Nfft];
		SampleState[] xrt = new SampleState[1024];
		SampleState[] twFactor = new SampleState[1024];
		SampleState[] Zr3 = new SampleState[1024];
		SampleState[] Wr3 = new SampleState[4];
		SampleState[] Wr2 = new SampleState[4];
		SampleState dotProdResult = new SampleState();

		switch (Nfft) {
			case 4:
				logNfft4 = 1;
				break;
			case 16:
				logNfft4 = 2;
				break;
			case 64:
				logNfft4 = 3;
				break;
			case 256:
				logNfft4 = 4;
				break;
			case 1024:
				logNfft4 = 5;
				break;
		}

		int secDivisor = NoiseTables.pow4High[logNfft4 - 1];

		double scaler;
		if (shift >= 0) {
			scaler = 1.0 / (1 << shift);
		}
		else {
			scaler = 1 << -shift;
		}

		//--------------------------
		//Find the digitReverseIndicies
		//--------------------------
		digitReverseIndicies[0] = 0;
		// Each pass copies the filled prefix [0, block) three times into [block, 4*block),
		// offsetting by one, two and three times the current quarter span.
		int quarter = Nfft;

		for (int j = 0; j < logNfft4; j++) {
			quarter /= 4;
			int block = NoiseTables.pow4[j];
			for (int h = 0; h < 3; h++) {
				for (int i = 0; i < block; i++) {
					digitReverseIndicies[block + i + h * block] = digitReverseIndicies[i] + (h + 1) * quarter;
				}
			}
		}

		for (int i=0; i < Nfft; i++) {
			// Twiddles are sampled from 1024-entry tables with stride 1024/Nfft; for Nfft 16, i 3
			// reads entry 192.
			int x = i * 1024 / Nfft;
			SampleState twPart = new SampleState();
			twPart.realInt = NoiseTables.cosTable[x];
			twPart.imagInt = NoiseTables.sinTable[x];

			twFactor[i] = twPart;
			// Copies references, so xin's objects serve as the first stage's input.
			xrt[i] = xin[i];
		}

		/*
		Xn(i,j) = 1*xn(i,1) + exp(-j*W_N^(j-1))*xn(i,2) + exp(-j*W_N^(2*(j-1)))*xn(i,3) + exp(-j*W_N^(3*(j-1))*xn(i,4);
		xs(i,j) = Xn([i+(j-2)*N/radix+1],[floor([j-2]/2^(-log2(radix)*(j-1)]+1);
		where i=1, ... radix^(n-1)
		*/

		for (int stage = 1; stage < logNfft4+1; stage++) {

			for( int i=0; i < Nfft; i++) {
				SampleState temporary = new SampleState();

				temporary.real =0;
				temporary.imag = 0;

				Zr3[i] = temporary;
			}

			int blockCount2 = Nfft / NoiseTables.pow4[stage];

			int groupCount = NoiseTables.pow4[stage - 1];

			for (int p = 0; p < radix; p++) {
				for (int k=0; k < blockCount2; k++) {
					// mi holds 1-based twiddle indices, hence the -1 when twFactor is read.
					mi[p][k] = p * k * groupCount + 1;
				}
			}

			for (int k = 1; k < groupCount+1; k++) {
				for (int m = 1; m < blockCount2+1; m++) {
					for (int p = 0; p < radix; p++) {
						// k and m start at 1, so every flattened index subtracts 1. Stepping p by
						// blockCount2 gathers the four butterfly inputs.
						Wr3[p] = xrt[m + p * blockCount2 + (k - 1) * blockCount2 * radix - 1];
					}

					for (int l = 0; l < radix; l++) {
						for (int p = 0; p < radix; p++) {
							SampleState temporary = new SampleState();
							temporary.realInt = NoiseTables.rotationCos[l][p];
							temporary.imagInt = NoiseTables.rotationSin[l][p];
							Wr2[p] = temporary;

						}

						// Each output combines the four inputs with rotation row l, then rotates
						// the result by that output's twiddle factor.
						Zr3[m + l * blockCount2 + (k - 1) * blockCount2 * radix - 1] = mixedMultiply(dotProductInt(Wr3, Wr2), twFactor[mi[l][m - 1] - 1]);
					}
				}
			}

			// Rounding back to ints after every stage keeps values on the integer grid that the
			// next stage's int arithmetic reads.
			SampleState[] result = quantizeToGrid(Zr3, secDivisor, scaler, Nfft);

			for( int i=0; i < Nfft; i++) {
				xrt[i] = result[i];
			}
		}

		int h1 = NoiseTables.pow2[logNfft4];

		for (int i=0; i < Nfft; i++) {

			SampleState temporary = new SampleState();

			// Output is read in digit-reversed order and divided by h1 with int division, which
			// truncates toward zero: -7 / 2 gives -3.
			int scaledValue1 = xrt[digitReverseIndicies[i]].realInt / h1;
			int scaledValue2 = xrt[digitReverseIndicies[i]].imagInt / h1;
			temporary.realInt = scaledValue1;
			temporary.imagInt = scaledValue2;

			xr2[i] = temporary;
		}
		return xr2;
	}
}
