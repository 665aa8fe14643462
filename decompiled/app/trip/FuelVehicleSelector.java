/*
 * Reacts to a Boolean change for the fuel field (kind 0) or the vehicle field (any other kind). On
 * true, if the form is disabled it only calls the focus manager. Otherwise it resets the offset,
 * starts a sheet coroutine, records the field kind and requests a search with an empty query. On
 * false it does nothing. All captured states belong to the caller and are written in place.
 */
package app.trip;

import app.viewmodel.FuelViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;

public final class FuelVehicleSelector implements Function1 {
    public final int kind;
    public final g0.g_2 focusManager;
    public final CoroutineScope scope;
    public final FuelViewModel viewModel;
    public final MutableState enabledState;
    public final P.c0_2 offsetState;
    public final SheetStateHolder sheetHolder;
    public final MutableState fieldKindState;

    public FuelVehicleSelector(g0.g_2 focusManager, CoroutineScope scope, FuelViewModel viewModel, MutableState enabledState,
                               P.c0_2 offsetState, SheetStateHolder sheetHolder, MutableState fieldKindState, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.scope = scope;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
        this.offsetState = offsetState;
        this.sheetHolder = sheetHolder;
        this.fieldKindState = fieldKindState;
    }

    @Override
    public final Object invoke(Object object) {
        int i_switch = this.kind;
        // Unboxing happens before the switch, so a null argument throws NullPointerException for
        // every kind.
        boolean bool = (Boolean) object;
        switch (i_switch) {
            case 0:
                if (bool) {
                    // When enabledState holds false, only focusManager.a(true) runs. No state
                    // changes and no search starts.
                    if (!(Boolean) enabledState.getValue()) {
                        ((androidx.compose.ui.focus.b_2) focusManager).a(true);
                    } else {
                        s0.c_2.p(offsetState, 0.0f);
                        FuelSheetTask task = new FuelSheetTask(sheetHolder, null);
                        // launch returns without waiting. fieldKindState and the search below are
                        // therefore set right after the task is started, not after it finishes.
                        BuildersKt.launch$default(scope, null, null, task, 3);
                        FieldKind fieldKind = FieldKind.FUEL;
                        fieldKindState.setValue(fieldKind);
                        // The empty string is passed no matter what text the field holds.
                        viewModel.searchFuels("");
                    }
                }
                return Unit.INSTANCE;
            // Any kind other than 0 takes the vehicle path. It runs the same steps with
            // VehicleSheetTask, FieldKind.VEHICLE and searchVehicles.
            default:
                if (bool) {
                    if (!(Boolean) enabledState.getValue()) {
                        ((androidx.compose.ui.focus.b_2) focusManager).a(true);
                    } else {
                        s0.c_2.p(offsetState, 0.0f);
                        VehicleSheetTask task = new VehicleSheetTask(sheetHolder, null);
                        BuildersKt.launch$default(scope, null, null, task, 3);
                        FieldKind fieldKind = FieldKind.VEHICLE;
                        fieldKindState.setValue(fieldKind);
                        viewModel.searchVehicles("");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
