package com.lorritro.noise.tables;

/**
 * Sound level from 16 kHz mono 16-bit little-endian PCM, summed over 19 one-third-octave bands.
 */
public class LoudnessMeter {
	static final int FRAME = 1024;
	static final double BIN_HZ = 16000.0 / FRAME;
	/** Band centres in Hz, in the order of referenceLevels (l2 through l126). */
	static final double[] CENTRES = { 200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500,
			3150, 4000, 5000, 6300, 8000, 10000, 12500 };

	private final Fft fft = new Fft();

	/**
	 * Each band's power in dB plus its reference level, summed as power and returned in dB. Power
	 * per bin is averaged over the 1024-sample frames in pcm. Silence, or no band with any power,
	 * gives 0; the result is never negative.
	 */
	public double computeNoiseLevel(byte[] pcm, double[] referenceLevels) {
		int frames = pcm.length / (2 * FRAME);
		double[] binPower = new double[FRAME / 2 + 1];

		for (int f = 0; f < frames; f++) {
			SampleState[] xin = new SampleState[FRAME];
			for (int i = 0; i < FRAME; i++) {
				int at = 2 * (f * FRAME + i);
				xin[i] = new SampleState();
				xin[i].realInt = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
			}
			SampleState[] spectrum = fft.computeSpectrum(xin, FRAME, -14);
			for (int k = 1; k <= FRAME / 2; k++) {
				spectrum[k].real = spectrum[k].realInt;
				spectrum[k].imag = spectrum[k].imagInt;
				binPower[k] += Math.pow(fft.magnitude(spectrum[k]), 2) / frames;
			}
		}

		// Edges are centre * 2^(±1/6); k only moves forward, so a bin where two bands overlap
		// counts once, in the lower band. Bands above 8 kHz have no bins.
		double total = 0;
		int k = 1;
		for (int b = 0; b < CENTRES.length; b++) {
			double low = CENTRES[b] * Math.pow(2, -1.0 / 6);
			double high = CENTRES[b] * Math.pow(2, 1.0 / 6);
			double power = 0;
			for (k = Math.max(k, (int) Math.ceil(low / BIN_HZ)); k <= FRAME / 2 && k * BIN_HZ < high; k++) {
				power += binPower[k];
			}
			if (power > 0) {
				total += fft.dbToPower(fft.powerToDb(power) + referenceLevels[b]);
			}
		}

		double level = fft.powerToDb(total);
		return level > 0 ? level : 0;
	}
}
