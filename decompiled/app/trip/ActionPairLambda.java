/*
 * Replays one of two screen composables with four captured arguments whenever it is called with a
 * Composer and an Integer. The constructor stores the callbacks, the view model and the caller's
 * changed mask. invoke chooses the target by mode, passes the composer through along with a mask
 * rebuilt from the stored one, and always returns Unit.
 */
package app.trip;

import app.viewmodel.FuelViewModel;

import app.ui2.CommonUtils;

import screens.ComposeRuntime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Restart block shared by two screens. Mode 0 replays VehicleListScreen and any other mode replays
 * FuelPicker. Both receive the same four captured arguments.
 */
public final class ActionPairLambda implements Function2 {
    /**
     * Read on every invoke. A value of 0 selects VehicleListScreen, and any other value, including
     * a negative one, selects FuelPicker.
     */
    public final int mode;
    public final Function0 onPrimary;

    public final Function0 onSecondary;
    public final Function1 onResult;
    public final FuelViewModel viewModel;
    /**
     * This field never changes after construction, so repeated invokes always pass the same mask.
     * For example, a stored 6 becomes 6 | 1 = 7 before updateChangedFlags, and a stored 7 stays 7.
     */
    public final int changedFlags;

    public ActionPairLambda(
            Function0 onPrimary,
            Function0 onSecondary,
            Function1 onResult,
            FuelViewModel viewModel,
            int changedFlags,
            int mode) {
        this.mode = mode;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onResult = onResult;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) o1;
                // The second argument must be an Integer, or the cast throws.
                Integer flags = (Integer) o2;

                // The changed mask is rebuilt from the captured changedFlags with its lowest bit
                // set, identically in both modes.
                int updatedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(
                                this.changedFlags | 1);

                Function0 onPrimary = this.onPrimary;
                Function0 onSecondary = this.onSecondary;
                Function1 onResult = this.onResult;
                FuelViewModel viewModel = this.viewModel;

                // The arguments are positional, and onPrimary and onSecondary are both Function0.
                // Swapping them here would still compile but would silently exchange the two
                // handlers.
                CommonUtils.VehicleListScreen(
                        onPrimary,
                        onSecondary,
                        onResult,
                        viewModel,
                        composer,
                        updatedFlags);

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                Integer flags = (Integer) o2;

                int updatedFlags =
                        RecomposeScopeImplKt.updateChangedFlags(
                                this.changedFlags | 1);

                Function0 onPrimary = this.onPrimary;
                Function0 onSecondary = this.onSecondary;
                Function1 onResult = this.onResult;
                FuelViewModel viewModel = this.viewModel;

                // This call takes exactly the same argument list as the mode 0 branch. Any change
                // to the captured set has to be made in both calls.
                ComposeRuntime.FuelPicker(
                        onPrimary,
                        onSecondary,
                        onResult,
                        viewModel,
                        composer,
                        updatedFlags);

                return Unit.INSTANCE;
            }
        }
    }
}
