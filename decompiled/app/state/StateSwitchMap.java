/*
 * Builds a table from Screen ordinal positions to switch case numbers, filling slots 0 to 7 with
 * the distinct cases 1 to 8.
 */
package app.state;

import screen.Screen;

public abstract class StateSwitchMap {
    // Maps Screen ordinals to switch case numbers.
    public static final int[] $SwitchMap$screen$Screen;

    static {
        // The slots are fixed indices rather than ordinal() calls: ordinal 2 maps to case 1,
        // ordinal 0 to case 2, ordinal 1 to case 3, and ordinals 3 to 7 to cases 4 to 8; any
        // further slots stay 0 and match no case.
        int[] mapping = new int[Screen.values().length];
        try {
            // Reading Screen.SPLASH throws NoSuchFieldError only if that constant is absent, which
            // skips this slot and leaves it 0.
            Screen screen = Screen.SPLASH;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Screen screen = Screen.SPLASH;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Screen screen = Screen.SPLASH;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            Screen screen = Screen.SPLASH;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            Screen screen = Screen.SPLASH;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            Screen screen = Screen.SPLASH;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            Screen screen = Screen.SPLASH;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            Screen screen = Screen.SPLASH;
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$screen$Screen = mapping;
    }

    public StateSwitchMap() {
    }
}
