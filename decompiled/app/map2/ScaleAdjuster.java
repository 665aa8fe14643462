/*
 * A Function1 whose action depends on variant. Variant 0 stores a measured size dimension into an
 * IntValueState. Variants 1 and 2 add a float delta to the state's value directly. Any other
 * variant adds the delta and stores the sum through DragUtils.applyOffset.
 */
package app.map2;

import drag.DragUtils;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;

import runtime.IntValueState;

public final class ScaleAdjuster implements Function1 {
    public final int variant;
    public final IntValueState target;

    public ScaleAdjuster(IntValueState state, int variant) {
        this.variant = variant;
        this.target = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // The low 32 bits of the packed size.
                int i = (int) (((IntSize) value).packedValue & 4294967295L);
                // A zero height is ignored, so the state keeps its last positive measurement.
                if (i > 0) {
                    this.target.setValue(i);
                }
                return Unit.INSTANCE;
            case 1:
                float delta = ((Float) value).floatValue();
                IntValueState state = this.target;
                // For example, a value of 10 and a delta of 2.5 pass 12.5 to setFloatValue.
                state.setFloatValue(state.getValue() + delta);
                return Unit.INSTANCE;
            case 2:
                float delta2 = ((Float) value).floatValue();
                IntValueState state2 = this.target;
                state2.setFloatValue(state2.getValue() + delta2);
                return Unit.INSTANCE;
            case 3:
                float delta3 = ((Float) value).floatValue();
                IntValueState state3 = this.target;
                // The same sum as the direct branches, but it is stored by DragUtils.applyOffset
                // instead of setFloatValue.
                DragUtils.applyOffset(state3, state3.getValue() + delta3);
                return Unit.INSTANCE;
            default:
                float delta4 = ((Float) value).floatValue();
                IntValueState state4 = this.target;
                DragUtils.applyOffset(state4, state4.getValue() + delta4);
                return Unit.INSTANCE;
        }
    }
}
