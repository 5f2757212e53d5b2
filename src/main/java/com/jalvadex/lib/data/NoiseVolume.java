/*
 * Holds the reply to the volume query, which AccountApi.fetchNoiseVolume sends with the phone's
 * Build.MODEL: a list of Volume entries with one string per band level. Gson fills the private
 * fields by name, so each field name must match its JSON key exactly. A key missing from the reply
 * leaves that field null. Volume has getters only, so its values stay as parsed.
 */
package com.jalvadex.lib.data;

import java.util.List;

/**
 * Calibration levels for this device model; each level comes encrypted (see CryptoUtil).
 */
public class NoiseVolume extends Reply {

    /**
     * Null when the reply carries no such list, so check it before iterating.
     */
    private List<Volume> noiseDeviceVolumes;

    public List<Volume> getNoiseDeviceVolumes() {
        return noiseDeviceVolumes;
    }

    /**
     * The 19 band levels, named as in MainActivity.bandLabels.
     */
    public static class Volume {

        private String l2;
        private String l3;
        /**
         * The trailing underscore makes this a separate key from l3, with its own getter.
         */
        private String l3_;
        private String l4;
        private String l5;
        private String l6;
        private String l8;
        private String l10;
        private String l13;
        private String l16;
        private String l20;
        private String l26;
        private String l32;
        private String l40;
        private String l50;
        private String l64;
        private String l80;
        private String l101;
        private String l126;

        public String getL2() {
            return l2;
        }

        public String getL3() {
            return l3;
        }

        public String getL3_() {
            return l3_;
        }

        public String getL4() {
            return l4;
        }

        public String getL5() {
            return l5;
        }

        public String getL6() {
            return l6;
        }

        public String getL8() {
            return l8;
        }

        public String getL10() {
            return l10;
        }

        public String getL13() {
            return l13;
        }

        public String getL16() {
            return l16;
        }

        public String getL20() {
            return l20;
        }

        public String getL26() {
            return l26;
        }

        public String getL32() {
            return l32;
        }

        public String getL40() {
            return l40;
        }

        public String getL50() {
            return l50;
        }

        public String getL64() {
            return l64;
        }

        public String getL80() {
            return l80;
        }

        public String getL101() {
            return l101;
        }

        public String getL126() {
            return l126;
        }
    }
}
