package app.trip;

import runtime.OffsetState;

import kotlin.jvm.functions.Function0;

/**
 * Reads the current sheet offset as a boxed Float. Both modes return the same value.
 */
public final class OffsetGetter implements Function0 {
    public final int mode;
    public final OffsetState offsetState;

    public OffsetGetter(
            OffsetState offsetState,
            int mode) {
        this.mode = mode;
        this.offsetState = offsetState;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                OffsetState offsetState = this.offsetState;

                float value = offsetState.getOffset();

                return Float.valueOf(value);
            }
            default: {
                OffsetState offsetState = this.offsetState;

                float value = offsetState.getOffset();

                return Float.valueOf(value);
            }
        }
    }
}
