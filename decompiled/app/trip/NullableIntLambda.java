/*
 * A callback writes either null or the captured int, boxed, into valueState. This lets one class
 * both clear the state and set it to a fixed number.
 */
package app.trip;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NullableIntLambda implements Function0 {
    public final boolean clear;

    public final int value;

    public final MutableState valueState;

    public NullableIntLambda(
            boolean clear,
            int value,
            MutableState valueState) {
        this.clear = clear;
        this.value = value;
        this.valueState = valueState;
    }

    @Override
    public Object invoke() {
        boolean clear = this.clear;

        Integer result;

        // When clear is true, value is ignored. For example, clear=false with value=3 stores
        // Integer 3, while clear=true stores null.
        if (clear) {
            result = null;
        } else {

            int value = this.value;

            result = Integer.valueOf(value);
        }

        MutableState valueState = this.valueState;

        valueState.setValue(result);

        return Unit.INSTANCE;
    }
}
