/*
 * Restart lambda for two composable rows that share an icon resource and a label. Each call turns
 * the saved change flags into forced flags and re-invokes either ColorButton with a click callback
 * or iconTextRow with a text value.
 */
package app.trip;

import components.ColorUtils;

import app.util.ComposeHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restart block for two slot rows. The type of value depends on mode: Function0 for mode 0
 * (ColorButton) and String for any other mode (iconTextRow).
 */
public final class SlotFactory implements Function2 {
    public final int mode;
    public final int iconRes;
    public final String label;
    public final Object value;
    public final int changedFlags;

    /**
     * The constructor takes mode last while the field list declares it first, so callers must pass
     * it in the final position.
     */
    public SlotFactory(
            int iconRes,
            String label,
            Object value,
            int changedFlags,
            int mode) {
        this.mode = mode;
        this.iconRes = iconRes;
        this.label = label;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;

        Integer integer = (Integer) o2;
        int intValue = integer.intValue();

        switch (this.mode) {
            case 0: {
                // ORing in 1 forces the restarted call to run, and updateChangedFlags adjusts the
                // saved bits before they reach ColorButton.
                int flags =
                        RecomposeScopeImplKt.updateChangedFlags(
                                this.changedFlags | 1);

                int iconRes = this.iconRes;

                String label = this.label;
                // The cast is unchecked. If mode is 0 but value is not a Function0,
                // ClassCastException surfaces here during recomposition, not at construction.
                Function0 onClick = (Function0) this.value;

                ColorUtils.ColorButton(
                        iconRes,
                        label,
                        onClick,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
            default: {
                int flags =
                        RecomposeScopeImplKt.updateChangedFlags(
                                this.changedFlags | 1);

                int iconRes = this.iconRes;

                String label = this.label;
                // A null value passes the String cast and reaches iconTextRow as null.
                String value = (String) this.value;

                ComposeHelpers.iconTextRow(
                        iconRes,
                        label,
                        value,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
        }
    }
}
