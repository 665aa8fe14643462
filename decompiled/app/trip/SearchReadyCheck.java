/*
 * A coroutine body that runs one check. It calls onReady when both text states pass M4.q_2.E0,
 * vehicle and fuel are null, and the map selection is NONE. There is no suspension point, so the
 * body completes in a single pass of invokeSuspend.
 */
package app.trip;

import app.fuel.FuelModel;
import app.fuel.VehicleModel;
import app.viewmodel.MapMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class SearchReadyCheck extends SuspendLambda implements Function2 {
    public final Function0 onReady;
    public final MutableState originState;
    public final MutableState destinationState;
    public final MutableState vehicleState;
    public final MutableState fuelState;
    public final MutableState selectionState;

    public SearchReadyCheck(Function0 function0, MutableState state, MutableState state2, MutableState state3,
                            MutableState state4, MutableState state5, Continuation continuation) {
        super(2, continuation);
        this.onReady = function0;
        this.originState = state;
        this.destinationState = state2;
        this.vehicleState = state3;
        this.fuelState = state4;
        this.selectionState = state5;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // Each create builds a fresh instance sharing the same callback and five states. Those
        // states are only read, never written.
        return new SearchReadyCheck(onReady, originState, destinationState, vehicleState, fuelState, selectionState, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // invoke runs the body directly on a new instance and always returns Unit, ignoring what
        // invokeSuspend returns.
        SearchReadyCheck check = (SearchReadyCheck) create((CoroutineScope) object, (Continuation) object2);
        check.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Called with the resume value before any state is read.
        c5.e_2.h0(obj);
        // Only fires when the whole form is empty and no map selection is active
        if (M4.q_2.E0((String) originState.getValue())
                && M4.q_2.E0((String) destinationState.getValue())
                && (VehicleModel) vehicleState.getValue() == null
                && (FuelModel) fuelState.getValue() == null
                && (MapMode) selectionState.getValue() == MapMode.NONE) {
            // A single failing condition blocks the call. For example, a selected vehicle with
            // everything else empty means onReady is not invoked.
            onReady.invoke();
        }
        return Unit.INSTANCE;
    }
}
