// Stand-in for the VPN library's date utilities.
package com.signallab.lib.utils;

public class DateUtil {
    // Unit codes: 0 ms, 1 second, 2 minute, 3 hour, 4 day
    public static final long[] UNIT_MS = {1L, 1000L, 60000L, 3600000L, 86400000L};

    // True once amount units have passed since last (ms)
    public static boolean lastTimeIsBeforeNow(long last, int amount, int unit) {
        return last + amount * UNIT_MS[unit] < System.currentTimeMillis();
    }
}
