package app.trip;

import app.fuel.SpbuInfo;
import app.viewmodel.FuelViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reset runs in a fixed order: origin set to null, state set to 0, sheet set to COMPACT, then
 * LocationPollingJob is handed to the scope. The job is created only after the three state writes.
 */
public final class ResetFormAction implements Function0 {
    public final CoroutineScope scope;
    public final P.Z_2 originState;
    public final P.c0_2 state;
    public final P.Z_2 sheetState;
    public final SpbuInfo routeState;
    public final FuelViewModel tripInput;
    public final P.Z_2 tripState;
    public final P.e0_2 layoutState;

    public ResetFormAction(CoroutineScope s_,
                           P.Z_2 z_, P.c0_2 c1_, P.Z_2 z_1,
                           SpbuInfo f_, FuelViewModel e_,
                           P.Z_2 z_2, P.e0_2 u8_) {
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
        // This is a null write, so any reader of originState must accept null.
        originState.setValue(null);
        Z1.F_2.g(state, 0.0f);
        sheetState.setValue(SheetState.COMPACT);
        LocationPollingJob r0_ = new LocationPollingJob(routeState, tripInput, tripState, layoutState);
        Q4.D_2.A(scope, null, null, r0_, 3);
        return Unit.INSTANCE;
    }
}
