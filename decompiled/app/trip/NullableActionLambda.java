package app.trip;

import app.viewmodel.FuelViewModel;

import flows.StateSink;

import functions.Action0;

import base.Unit;

/**
 * Sets a view model flag to true. Mode 0 targets the fuel-list-loaded state, and any other mode
 * targets the drawer-open state.
 */
public final class NullableActionLambda implements Action0 {
    public final int mode;
    public final FuelViewModel viewModel;
    public final Action0 onFallback;

    public NullableActionLambda(
            FuelViewModel viewModel,
            Action0 onFallback,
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

                // Without a view model the fallback runs instead, so onFallback must be non-null
                // whenever viewModel can be null.
                if (viewModel != null) {

                    StateSink isFuelListLoadedState = viewModel.isFuelListLoadedState;

                    Boolean value = true;

                    isFuelListLoadedState.push(null, value);
                } else {
                    this.onFallback.invoke();
                }

                return Unit.INSTANCE;
            }
            default: {
                FuelViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    StateSink isDrawerOpenState = viewModel.isDrawerOpenState;

                    Boolean value = true;

                    isDrawerOpenState.push(null, value);
                } else {
                    this.onFallback.invoke();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
