/*
 * Enumerates controller modes with integer codes; MODE_3 carries 3.
 */
package com.ironsource.sdk.data;

public class ControllerEnums {
    public enum ControllerMode {
        MODE_3(3);

        public final int value;

        ControllerMode(int value) {
            this.value = value;
        }
    }
}
