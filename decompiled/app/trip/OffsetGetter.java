/*
 * Returns the current value of a captured float state as a boxed Float on each call. It serves
 * callers that expect a Function0 returning a Number.
 */
package app.trip;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

/**
 * Reads the current sheet offset as a boxed Float. Both modes return the same value.
 */
public final class OffsetGetter implements Function0 {
    /**
     * Only selects the branch. With an offset of 12.5, either mode returns Float 12.5.
     */
    public final int mode;
    public final MutableFloatState offsetState;

    public OffsetGetter(
            MutableFloatState offsetState,
            int mode) {
        this.mode = mode;
        this.offsetState = offsetState;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableFloatState offsetState = this.offsetState;

                // The value is read on every call rather than cached, so a call made after
                // setFloatValue(0f) returns 0.0.
                float value = offsetState.getFloatValue();

                return Float.valueOf(value);
            }
            default: {
                MutableFloatState offsetState = this.offsetState;

                float value = offsetState.getFloatValue();

                return Float.valueOf(value);
            }
        }
    }
}
