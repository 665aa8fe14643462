/*
 * Toggles the sheet state, and both modes first zero the drag offset. Mode 0 chooses the next
 * state by the ordinal of the current state: ordinals 0 and 2 go to COMPACT and ordinal 1 goes to
 * EXPANDED. Any other mode always sets COMPACT, regardless of the current state.
 */
package app.trip;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ToggleSheetLambda implements Function0 {
    public final int mode;
    public final MutableFloatState offsetState;
    public final MutableState sheetState;

    public ToggleSheetLambda(
            MutableFloatState offsetState,
            MutableState sheetState,
            int mode) {
        this.mode = mode;
        this.offsetState = offsetState;
        this.sheetState = sheetState;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableFloatState offsetState = this.offsetState;

                float value = 0f;

                // The offset is zeroed before the new state is written, so the state change starts
                // with no drag offset.
                offsetState.setFloatValue(
                        value);

                MutableState stateHolder = this.sheetState;

                SheetState currentState =
                        (SheetState) stateHolder.getValue();

                int ordinal =
                        currentState.ordinal();

                SheetState nextState;

                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            nextState = SheetState.COMPACT;
                        } else {
                            // A state with an ordinal above 2 throws NoWhenBranchMatchedException
                            // here, after the offset has already been set to 0.
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        nextState = SheetState.EXPANDED;
                    }
                } else {
                    nextState = SheetState.COMPACT;
                }

                stateHolder.setValue(nextState);

                return Unit.INSTANCE;
            }
            default: {
                MutableFloatState offsetState = this.offsetState;

                float value = 0f;

                offsetState.setFloatValue(value);

                // This mode never reads sheetState before writing it.
                SheetState nextState = SheetState.COMPACT;

                this.sheetState.setValue(nextState);

                return Unit.INSTANCE;
            }
        }
    }
}
