/*
 * Finishes entry in the origin field (kind 0) or the destination field (any other kind). It stores
 * the typed query in the view model, calls s0.c_2.s on the expanded state, moves the field kind on
 * and clears suggestions. It then launches a task holding the sheet holder and focus requester.
 * The destination step also starts a vehicle search with an empty query before that launch.
 */
package app.trip;

import app.viewmodel.FuelViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import androidx.compose.ui.focus.FocusRequester;

public final class SelectionDoneAction implements Function0 {
    public final int kind;
    public final FuelViewModel tripInput;
    public final CoroutineScope scope;
    /**
     * Holds a P0.w_2 whose a.f text is the query stored in the view model.
     */
    public final MutableState queryState;
    public final MutableState expandedState;
    public final MutableState fieldKindState;
    public final SheetStateHolder onDone;
    public final FocusRequester focusRequester;

    public SelectionDoneAction(FuelViewModel e_, CoroutineScope s_, MutableState z_, MutableState z_1, MutableState z_2,
                               SheetStateHolder b1, FocusRequester n_, int i1) {
        this.kind = i1;
        this.tripInput = e_;
        this.scope = s_;
        this.queryState = z_;
        this.expandedState = z_1;
        this.fieldKindState = z_2;
        this.onDone = b1;
        this.focusRequester = n_;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Origin entered: continue with the destination field
                if (!M4.q_2.E0(((P0.w_2) queryState.getValue()).a.f)) {
                    // When M4.q_2.E0 returns true for the text, "" is stored instead of the text
                    // as typed.
                    tripInput.setOriginQuery(((P0.w_2) queryState.getValue()).a.f);
                } else {
                    tripInput.setOriginQuery("");
                }
                s0.c_2.s(expandedState);
                FieldKind fieldKind = FieldKind.DESTINATION;
                fieldKindState.setValue(fieldKind);
                // Kind 0 sets the field kind before clearing suggestions, while the destination
                // branch clears first. Both finish every synchronous write before the task is
                // launched.
                tripInput.clearSuggestions();
                OriginDoneTask task = new OriginDoneTask(onDone, focusRequester, null);
                // The task is launched without waiting, so invoke returns Unit before it has
                // necessarily run.
                BuildersKt.launch$default(scope, null, null, task, 3);
                return Unit.INSTANCE;
            }
            default: {
                // Destination entered: continue with the vehicle field
                if (!M4.q_2.E0(((P0.w_2) queryState.getValue()).a.f)) {
                    tripInput.setDestinationQuery(((P0.w_2) queryState.getValue()).a.f);
                } else {
                    tripInput.setDestinationQuery("");
                }
                s0.c_2.s(expandedState);
                tripInput.clearSuggestions();
                FieldKind fieldKind = FieldKind.VEHICLE;
                fieldKindState.setValue(fieldKind);
                // The vehicle search uses the empty string whatever the vehicle field held, right
                // after the field kind becomes VEHICLE.
                tripInput.searchVehicles("");
                DestinationDoneTask task = new DestinationDoneTask(onDone, focusRequester, null);
                BuildersKt.launch$default(scope, null, null, task, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
