/*
 * One restart lambda serves five composable sections. Each call turns the saved change flags into
 * forced flags and re-invokes the section chosen by mode with its single captured argument. Mode 0
 * draws ActionSection, 1 ColorSection, 2 GetStartedButton and 3 AboutScreen. Any other value draws
 * FuelSection with the view model.
 */
package app.trip;

import app.util.ComposeHelpers;

import app.viewmodel.FuelViewModel;

import components.ColorUtils;
import components.Dimens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * One restart block for five sections. The runtime type of captured is fixed by mode: Function0 for
 * modes 0 to 3, and FuelViewModel for any other mode.
 */
public final class ScaffoldContent implements Function2 {
    public final int mode;
    public final Object captured;

    public final int changedFlags;

    /**
     * The parameter order is changedFlags, mode, captured, which differs from the field order.
     * Callers must pass mode in the middle position.
     */
    public ScaffoldContent(
            int changedFlags,
            int mode,
            Object captured) {
        this.mode = mode;
        this.captured = captured;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int mode = this.mode;

        Composer composer = (Composer) o1;

        Integer integer = (Integer) o2;
        int intValue = integer.intValue();

        // Computed once before the switch, so every branch passes the same forced flags to its
        // section.
        int flags =
                RecomposeScopeImplKt.updateChangedFlags(
                        this.changedFlags | 1);

        switch (mode) {
            case 0: {
                // The cast is not checked against mode. A captured value of the wrong type throws
                // ClassCastException only when this branch runs during recomposition.
                Function0 onClick = (Function0) this.captured;

                Dimens.ActionSection(
                        onClick,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onBack = (Function0) this.captured;

                ColorUtils.ColorSection(
                        onBack,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
            case 2: {
                Function0 onGetStarted = (Function0) this.captured;

                HistoryScreenKt.GetStartedButton(
                        onGetStarted,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
            case 3: {
                Function0 onBack = (Function0) this.captured;

                ComposeHelpers.AboutScreen(
                        onBack,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
            // Negative modes and modes above 3 also land here. An unexpected mode therefore
            // renders FuelSection, and it fails if captured is not a FuelViewModel.
            default: {
                FuelViewModel viewModel = (FuelViewModel) this.captured;

                Dimens.FuelSection(
                        viewModel,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
        }
    }
}
