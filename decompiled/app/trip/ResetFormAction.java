/*
 * Resets the trip form when run. It clears the origin value, sets the captured state to 0 through
 * Z1.F_2.g and puts the sheet back to COMPACT. Then it launches a LocationPollingJob in the
 * captured scope, passing the route info, the view model, the trip state and the long state.
 */
package app.trip;

import app.fuel.SpbuInfo;
import app.viewmodel.FuelViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import kotlinx.coroutines.BuildersKt;

public final class ResetFormAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState originState;
    public final P.c0_2 state;
    public final MutableState sheetState;
    public final SpbuInfo routeState;
    public final FuelViewModel tripInput;
    public final MutableState tripState;
    public final MutableLongState layoutState;

    public ResetFormAction(CoroutineScope s_,
                           MutableState z_, P.c0_2 c1_, MutableState z_1,
                           SpbuInfo f_, FuelViewModel e_,
                           MutableState z_2, MutableLongState u8_) {
        this.scope = s_;
        this.originState = z_;
        this.state = c1_;
        this.sheetState = z_1;
        this.routeState = f_;
        this.tripInput = e_;
        this.tripState = z_2;
        this.layoutState = u8_;
    }

    @Override
    public final Object invoke() {
        // The three writes happen synchronously, before the launch. So the job is created only
        // after the origin is null and the sheet is compact.
        originState.setValue(null);
        Z1.F_2.g(state, 0.0f);
        sheetState.setValue(SheetState.COMPACT);
        LocationPollingJob r0_ = new LocationPollingJob(routeState, tripInput, tripState, layoutState);
        // launch returns without waiting, so invoke returns Unit while the job may still be
        // running. Each further call starts another job.
        BuildersKt.launch$default(scope, null, null, r0_, 3);
        return Unit.INSTANCE;
    }
}
