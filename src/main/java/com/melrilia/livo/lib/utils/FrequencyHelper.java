/*
 * Throttles actions by wall-clock time. isAllowed grants a call and records its time only once the
 * threshold has passed since the last grant, and reset lets the next call pass.
 */
package com.melrilia.livo.lib.utils;

public class FrequencyHelper {

    public long lastTime = -1;

    public static FrequencyHelper create(){
        return new FrequencyHelper();
    }

    public boolean isAllowed(long intervalThreshold) {

        final long time = System.currentTimeMillis();
        // Example: with threshold 500 and the last grant at 1000, a call at 1400 is refused and
        // one at 1500 passes.
        if (lastTime == -1 || time - lastTime >= intervalThreshold) {
            lastTime = time;
            return true;
        }
        return false;
    }

    public void reset() {

        lastTime = -1;
    }
}
