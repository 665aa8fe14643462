/*
 * Acts as a no-argument callback that zeroes a shared float offset, sets a visible flag to true,
 * and then launches an InferInputStepCoroutine in the captured scope. The coroutine receives the
 * sheet holder and the step, origin, destination, vehicle and fuel text states. All of these come
 * from the constructor and are never reassigned. invoke returns Unit right after the launch and
 * does not wait for the coroutine.
 */
package app.trip;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Clears the drag offset, sets the visible flag, and then starts InferInputStepCoroutine in scope.
 */
public final class LaunchEffectLambda implements Function0 {
    /**
     * The launched coroutine belongs to this scope, so cancelling the scope also cancels the
     * coroutine. The two state writes made before the launch are not affected.
     */
    public final CoroutineScope scope;

    public final MutableFloatState offsetState;
    public final MutableState visibleState;
    public final SheetStateHolder sheetHolder;
    public final MutableState stepState;
    public final MutableState originTextState;
    public final MutableState destinationTextState;
    public final MutableState vehicleTextState;
    public final MutableState fuelTextState;

    public LaunchEffectLambda(
            CoroutineScope scope,
            MutableFloatState offsetState,
            MutableState visibleState,
            SheetStateHolder sheetHolder,
            MutableState stepState,
            MutableState originTextState,
            MutableState destinationTextState,
            MutableState vehicleTextState,
            MutableState fuelTextState) {
        this.scope = scope;
        this.offsetState = offsetState;
        this.visibleState = visibleState;
        this.sheetHolder = sheetHolder;
        this.stepState = stepState;
        this.originTextState = originTextState;
        this.destinationTextState = destinationTextState;
        this.vehicleTextState = vehicleTextState;
        this.fuelTextState = fuelTextState;
    }

    @Override
    public Object invoke() {
        // A constant zero is written rather than a computed value, so each call discards any
        // earlier drag offset.
        float value = 0f;

        MutableFloatState offsetState = this.offsetState;

        // Both synchronous writes complete before launch is called, so the coroutine can never run
        // ahead of them.
        offsetState.setFloatValue(value);

        MutableState visibleState = this.visibleState;

        visibleState.setValue(true);

        SheetStateHolder sheetHolder = this.sheetHolder;

        MutableState stepState = this.stepState;
        MutableState originTextState = this.originTextState;
        MutableState destinationTextState = this.destinationTextState;

        MutableState vehicleTextState = this.vehicleTextState;
        MutableState fuelTextState = this.fuelTextState;

        // The coroutine receives the state holders themselves rather than their current values.
        // Any later writes to these holders are therefore seen through the same objects.
        InferInputStepCoroutine block =
                new InferInputStepCoroutine(
                        sheetHolder,
                        stepState,
                        originTextState,
                        destinationTextState,
                        vehicleTextState,
                        fuelTextState);

        CoroutineScope scope = this.scope;
        // Under the Kotlin launch$default convention, mask 3 sets bits 0 and 1. This marks the
        // context and start parameters as defaulted, so the two nulls passed for them are ignored.
        int launchFlags = 3;

        BuildersKt.launch$default(
                scope,
                null,
                null,
                block,
                launchFlags);

        return Unit.INSTANCE;
    }
}
