package com.lorritro.noise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import com.jalvadex.lib.TestServer;
import com.lorritro.noise.R;
import com.lorritro.noise.tables.LoudnessMeter;
import com.lorritro.noise.velocimeter.arcview.DashedArcView;
import com.lorritro.noise.velocimeter.needle.Needle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MeterTest {

    private static final double[] DEFAULT_LEVELS = { -29.5, -31.7, -28, -27.5, -26.7, -29.1, -25.9, -26.1, -26.4,
            -24.9, -25.2, -26.8, -24.1, -23.5, -25.1, -22.2, -20.8, -20.7, -47.3 };

    private volatile byte[] sound;
    private final AtomicInteger reads = new AtomicInteger();
    private AudioRecord recorder;
    private ActivityController<MainActivity> controller;

    @Before
    public void feedMicrophone() throws Exception {
        TestServer.start();
        ShadowAudioRecord.setSourceProvider(record -> {
            recorder = record;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                    reads.incrementAndGet();
                    System.arraycopy(sound, 0, data, offset, size);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return size;
                }
            };
        });
    }

    @After
    public void leave() {
        ShadowAudioRecord.clearSource();
    }

    /** 4096 bytes of a 200 Hz tone (the l2 band), 16 kHz mono 16-bit little-endian. */
    private static byte[] tone(double amplitude) {
        byte[] pcm = new byte[4096];
        for (int i = 0; i < 2048; i++) {
            short s = (short) Math.round(amplitude * Math.sin(2 * Math.PI * 200 * i / 16000));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    private static int reading(byte[] pcm, double[] levels) {
        return (int) new LoudnessMeter().computeNoiseLevel(pcm, levels);
    }

    private MainActivity start(byte[] pcm) {
        sound = pcm;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private void waitForGauge(MainActivity main, int value) throws InterruptedException {
        TestServer.waitFor(() -> String.valueOf(value)
                .equals(main.findViewById(R.id.velocimeter).getContentDescription()));
    }

    @Test
    public void knownModelUsesServerLevelsAndGaugeFollowsTone() throws Exception {
        String line = Files.lines(Paths.get("stubs/server/data.txt"))
                .filter(l -> l.startsWith("device|robolectric|")).findFirst().get();
        double[] serverLevels = Arrays.stream(line.substring(19).split("\\|")).mapToDouble(Double::parseDouble).toArray();
        byte[] quiet = tone(1000);
        assertNotEquals(reading(quiet, DEFAULT_LEVELS), reading(quiet, serverLevels));

        MainActivity main = start(quiet);
        waitForGauge(main, reading(quiet, serverLevels));
        TextView label = main.findViewById(R.id.isCalibration);
        assertEquals(main.getString(R.string.test_noise_true), label.getText().toString());

        sound = tone(10000);
        waitForGauge(main, reading(quiet, serverLevels) + 20);
        sound = new byte[4096];
        waitForGauge(main, 0);

        controller.destroy();
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
        Thread.sleep(100);
        int after = reads.get();
        Thread.sleep(200);
        assertEquals(after, reads.get());
    }

    @Test
    public void unknownModelKeepsDefaultsInRedAndStillMeasures() throws Exception {
        ShadowBuild.setModel("unknown phone");
        byte[] quiet = tone(1000);
        MainActivity main = start(quiet);
        waitForGauge(main, reading(quiet, DEFAULT_LEVELS));
        TextView label = main.findViewById(R.id.isCalibration);
        assertEquals(main.getString(R.string.test_noise_false), label.getText().toString());
        assertEquals(main.getResources().getColor(R.color.red), label.getCurrentTextColor());
        controller.destroy();
    }

    @Test
    public void noMicrophoneLeavesTheGaugeEmpty() throws Exception {
        sound = tone(1000);
        controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        ((AudioRecord) ReflectionHelpers.getField(main, "audioRecord")).release(); // taken before measuring starts
        main.findViewById(R.id.velocimeter).setContentDescription(null); // set again by each reading
        controller.start().resume().visible();
        TestServer.waitFor(() -> main.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Thread.sleep(200);
        controller.destroy();
        assertNull(main.findViewById(R.id.velocimeter).getContentDescription());
    }

    @Test
    public void needleAndTrackDrawAtTheirSizeInTheirColour() {
        float[] tipY = new float[1];
        int[] colours = new int[2];
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                tipY[0] = stopY;
                colours[0] = paint.getColor();
            }

            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                colours[1] = paint.getColor();
            }
        };
        Needle needle = new Needle(Color.WHITE, 100, RuntimeEnvironment.getApplication());
        DashedArcView track = new DashedArcView(Color.GRAY, 0, RuntimeEnvironment.getApplication());
        needle.setSize(600, 300);
        track.setSize(600, 300);
        needle.setColor(Color.RED);
        track.setColor(Color.BLUE);
        needle.draw(canvas);
        track.draw(canvas);
        // at 0 the needle points 160 degrees round from the centre (150, 300), length 300 / 9 * 2
        assertEquals(300 + Math.sin(Math.toRadians(160)) * 66, tipY[0], 0.5);
        assertEquals(Color.RED, colours[0]);
        assertEquals(Color.BLUE, colours[1]);
    }
}
