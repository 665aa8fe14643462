/*
 * A click handler picks one of two view-model state sinks by mode and pushes true into it. When no
 * view model was supplied, it calls a fallback callback instead. Both branches run the same null
 * check, so the only difference between them is which sink receives the value.
 */
package app.trip;

import app.viewmodel.FuelViewModel;

import flows.StateSink;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Sets a view model flag to true. Mode 0 targets the add-vehicle dialog state, and any other mode
 * targets the add-fuel dialog state.
 */
public final class NullableActionLambda implements Function0 {
    public final int mode;
    public final FuelViewModel viewModel;
    public final Function0 onFallback;

    public NullableActionLambda(
            FuelViewModel viewModel,
            Function0 onFallback,
            int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.onFallback = onFallback;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                FuelViewModel viewModel = this.viewModel;

                // A null view model sends the click to onFallback. onFallback is called without
                // its own null check, so it must be non-null whenever viewModel is null.
                if (viewModel != null) {

                    StateSink isAddVehicleOpenState = viewModel.isAddVehicleOpenState;

                    Boolean value = true;

                    // push gets null as its first argument and the boxed true as the value.
                    isAddVehicleOpenState.push(null, value);
                } else {
                    this.onFallback.invoke();
                }

                return Unit.INSTANCE;
            }
            default: {
                FuelViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    StateSink isAddFuelOpenState = viewModel.isAddFuelOpenState;

                    Boolean value = true;

                    isAddFuelOpenState.push(null, value);
                } else {
                    this.onFallback.invoke();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
