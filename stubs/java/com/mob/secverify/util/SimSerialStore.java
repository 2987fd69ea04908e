package com.mob.secverify.util;

/**
 * Stand-in (carrier one-tap sign-in service, not served): the SIM serial the cached access code
 * belongs to.
 */
public class SimSerialStore {
    private static String simSerial;

    public static String getSimSerial() {
        return simSerial;
    }

    public static void setSimSerial(String serial) {
        simSerial = serial;
    }
}
