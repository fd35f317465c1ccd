/*
 * Listens for sensor events and counts down a shared latch on each one. For each event with
 * values, it adds the first three values as a list of Floats to a shared LinkedList. The
 * constructor receives both the latch and the list, so whoever holds them sees each count and
 * sample.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

public final class SensorSampleCollector implements SensorEventListener {
    private static int flowIndex = 0;
    private static int flowStep = 1;
    private CountDownLatch doneSignal;
    private LinkedList samples;

    SensorSampleCollector(CountDownLatch latch, LinkedList list) {
        this.doneSignal = latch;
        this.samples = list;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        int step = flowStep;
        flowIndex = ((step & 0x55) + (step | 0x55)) % 128;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        int step = flowStep;
        flowIndex = ((step ^ 1) + ((step & 1) << 1)) % 128;
        // Counts down before any null check, so a null event still releases the latch.
        this.doneSignal.countDown();
        float[] values;
        if (sensorEvent != null) {
            int current = flowStep;
            int next = ((current | 0x65) << 1) - (current ^ 0x65);
            flowIndex = next % 128;
            // From the initial flowStep 1, next is 102, which is even; an odd value would divide
            // by zero and throw an ArithmeticException.
            if (next % 2 != 0) {
                values = sensorEvent.values;
                int unused = 55 / 0;
            } else {
                values = sensorEvent.values;
            }
        } else {
            values = null;
        }
        if (values == null) {
            // For a null event flowIndex is 2, so both sums are odd (109, then 91) and the method
            // returns without throwing.
            int index = flowIndex;
            int next = index + 107;
            flowStep = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            int following = ((index | 0x59) << 1) - (index ^ 0x59);
            flowStep = following % 128;
            if (following % 2 == 0) {
                throw null;
            }
            return;
        }
        // Requires at least three values; a shorter array throws an
        // ArrayIndexOutOfBoundsException.
        this.samples.add(CollectionsKt.listOf(new Float[]{Float.valueOf(values[0]), Float.valueOf(values[1]), Float.valueOf(values[2])}));
        flowIndex = (flowStep + 107) % 128;
    }
}
