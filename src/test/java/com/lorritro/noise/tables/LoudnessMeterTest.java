package com.lorritro.noise.tables;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class LoudnessMeterTest {

	@Test
	public void spectrumIsDftOverSqrtN() {
		Random random = new Random(1);
		for (int n = 4; n <= 1024; n *= 4) {
			SampleState[] x = new SampleState[n];
			for (int i = 0; i < n; i++) {
				x[i] = new SampleState();
				x[i].realInt = random.nextInt(2001) - 1000;
				x[i].imagInt = random.nextInt(2001) - 1000;
			}
			SampleState[] y = new Fft().computeSpectrum(x, n, -14);
			for (int k = 0; k < n; k++) {
				double re = 0, im = 0;
				for (int i = 0; i < n; i++) {
					double angle = -2 * Math.PI * i * k / n;
					re += x[i].realInt * Math.cos(angle) - x[i].imagInt * Math.sin(angle);
					im += x[i].realInt * Math.sin(angle) + x[i].imagInt * Math.cos(angle);
				}
				assertEquals("N=" + n + " k=" + k, re / Math.sqrt(n), y[k].realInt, 2);
				assertEquals("N=" + n + " k=" + k, im / Math.sqrt(n), y[k].imagInt, 2);
			}
		}
	}

	@Test
	public void positiveShiftScalesEachStageUp() {
		SampleState[] x = new SampleState[4];
		for (int i = 0; i < 4; i++) {
			x[i] = new SampleState();
			x[i].realInt = i + 1;
		}
		// DFT of 1, 2, 3, 4 over sqrt(4), times 2^15 where shift -14 gives it times 1
		int[][] dft = { { 10, 0 }, { -2, 2 }, { -2, 0 }, { -2, -2 } };
		SampleState[] y = new Fft().computeSpectrum(x, 4, 1);
		for (int k = 0; k < 4; k++) {
			assertEquals(dft[k][0] * 16384, y[k].realInt);
			assertEquals(dft[k][1] * 16384, y[k].imagInt);
		}
	}

	/** 2048 samples of a sine, 16-bit little-endian at 16 kHz. */
	private static byte[] tone(double hz, double amplitude) {
		byte[] pcm = new byte[4096];
		for (int i = 0; i < 2048; i++) {
			int sample = (int) Math.round(amplitude * Math.sin(2 * Math.PI * hz * i / 16000));
			pcm[2 * i] = (byte) sample;
			pcm[2 * i + 1] = (byte) (sample >> 8);
		}
		return pcm;
	}

	private static double level(byte[] pcm, double[] referenceLevels) {
		return new LoudnessMeter().computeNoiseLevel(pcm, referenceLevels);
	}

	@Test
	public void tenTimesAmplitudeReads20DbMore() {
		double[] flat = new double[19];
		assertEquals(level(tone(1000, 300), flat) + 20, level(tone(1000, 3000), flat), 0.01);
	}

	@Test
	public void silenceReadsZero() {
		double[] loud = new double[19];
		Arrays.fill(loud, 40);
		assertEquals(0, level(new byte[4096], new double[19]), 0);
		assertEquals(0, level(new byte[4096], loud), 0);
	}

	@Test
	public void toneFollowsOnlyItsOwnBandReference() {
		double[] levels = new double[19];
		double base = level(tone(1000, 3000), levels);
		levels[7] = 6; // 1000 Hz band
		assertEquals(base + 6, level(tone(1000, 3000), levels), 1e-6);
		levels[7] = 0;
		levels[12] = 6; // 3150 Hz band
		assertEquals(base, level(tone(1000, 3000), levels), 1e-6);
	}
}
