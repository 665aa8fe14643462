/*
 * Runs one of six actions on a single MutableState. Kinds 0 to 3 all call s0.c_2.s on it, kind 4
 * negates its Boolean value, and any other kind sets it to false.
 */
package app.trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    /**
     * For kind 4 it must hold a non-null Boolean, since the value is cast and unboxed. Kinds above
     * 4 overwrite it with false whatever it held.
     */
    public final MutableState sheetState;

    public ToggleStateAction(MutableState state, int i) {
        this.kind = i;
        this.sheetState = state;
    }

    @Override
    public final Object invoke() {
        int i_switch = this.kind;
        switch (i_switch) {
            case 0:
                s0.c_2.s(sheetState);
                return Unit.INSTANCE;
            case 1:
                s0.c_2.s(sheetState);
                return Unit.INSTANCE;
            case 2:
                s0.c_2.s(sheetState);
                return Unit.INSTANCE;
            case 3:
                s0.c_2.s(sheetState);
                return Unit.INSTANCE;
            case 4:
                // The stored value flips: true is written back as false, and false as true.
                sheetState.setValue(!(Boolean) sheetState.getValue());
                return Unit.INSTANCE;
            default:
                sheetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
