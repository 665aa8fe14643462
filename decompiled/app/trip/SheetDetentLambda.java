/*
 * Drag-end handler for the sheet. It unboxes the Float argument and passes the current state, the
 * current offset, that value and the min and max pixel bounds to computeNextDetent. It writes the
 * resulting state into valueState and then zeroes the offset.
 */
package app.trip;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import app.ui.AppScreenUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SheetDetentLambda implements Function1 {
    public final float minPx;
    public final float maxPx;
    public final MutableState stateHolder;
    public final MutableFloatState offsetAnimatable;
    public final MutableState valueState;

    public SheetDetentLambda(
            float minPx,
            float maxPx,
            MutableState stateHolder,
            MutableFloatState offsetAnimatable,
            MutableState valueState) {
        this.minPx = minPx;
        this.maxPx = maxPx;
        this.stateHolder = stateHolder;
        this.offsetAnimatable = offsetAnimatable;
        this.valueState = valueState;
    }

    @Override
    public Object invoke(Object p1) {

        float value =
                ((Float) p1).floatValue();

        MutableState stateHolder = this.stateHolder;

        // The current state is read from stateHolder, while the computed state is written to
        // valueState further down.
        SheetState currentState =
                (SheetState) stateHolder.getValue();

        MutableFloatState offsetAnimatable = this.offsetAnimatable;
        MutableFloatState offsetState = offsetAnimatable;

        float currentOffset;

        // Read before the reset below, so computeNextDetent sees the offset as it stands at drag
        // end.
        currentOffset = offsetState.getFloatValue();

        float minPx = this.minPx;

        float maxPx = this.maxPx;

        SheetState nextState =
                AppScreenUtils.computeNextDetent(
                        currentState,
                        currentOffset,
                        value,
                        minPx,
                        maxPx);

        MutableState valueState = this.valueState;

        SheetState currentStateHolder = nextState;

        valueState.setValue(currentStateHolder);

        float targetOffset = 0f;

        // The offset is zeroed only after the new state has been stored, so the detent is computed
        // from the old offset.
        offsetAnimatable.setFloatValue(
                targetOffset);

        return Unit.INSTANCE;
    }
}
