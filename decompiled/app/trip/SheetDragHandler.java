/*
 * Settles the sheet when a drag ends. It computes the next detent from the current state, the
 * offset, the incoming Float and the pixel bounds, clears the offset, and drops any active map
 * mode unless the target is PEEK. It then runs exactly one of three callbacks, chosen by the
 * ordinal of the new state. It never writes the new state into sheetState itself; the chosen
 * callback is the only thing that acts on the result.
 */
package app.trip;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import app.ui.AppScreenUtils;
import app.viewmodel.FuelViewModel;
import app.viewmodel.MapMode;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SheetDragHandler implements Function1 {
    public final float minPx;
    public final float maxPx;
    public final FuelViewModel viewModel;
    public final Function0 onPeek;
    public final Function0 onExpanded;
    public final Function0 onCompact;
    public final MutableState sheetState;
    public final MutableFloatState offsetState;
    public final MutableState mapModeState;

    public SheetDragHandler(
            float minPx,
            float maxPx,
            FuelViewModel viewModel,
            Function0 onPeek,
            Function0 onExpanded,
            Function0 onCompact,
            MutableState sheetState,
            MutableFloatState offsetState,
            MutableState mapModeState) {
        this.minPx = minPx;
        this.maxPx = maxPx;
        this.viewModel = viewModel;
        this.onPeek = onPeek;
        this.onExpanded = onExpanded;
        this.onCompact = onCompact;
        this.sheetState = sheetState;
        this.offsetState = offsetState;
        this.mapModeState = mapModeState;
    }

    @Override
    public Object invoke(Object obj) {

        float floatValue =
                ((Float) obj).floatValue();

        float value =
                floatValue;

        MutableState sheetState =
                this.sheetState;

        SheetState currentState =
                (SheetState)
                        sheetState.getValue();

        MutableFloatState offsetState =
                this.offsetState;

        float currentOffset =
                offsetState.getFloatValue();

        float minPx =
                this.minPx;

        float maxPx =
                this.maxPx;

        SheetState nextState =
                AppScreenUtils.computeNextDetent(
                        currentState,
                        currentOffset,
                        value,
                        minPx,
                        maxPx);

        float offsetValue =
                0f;

        // The offset is cleared only after computeNextDetent has read it, so the detent decision
        // uses the value from before the reset.
        offsetState.setFloatValue(
                offsetValue);

        MutableState mapModeState =
                this.mapModeState;

        MapMode mapMode =
                (MapMode)
                        mapModeState.getValue();

        MapMode none =
                MapMode.NONE;

        // Map mode is kept only when the sheet settles to PEEK. Any other target with a mode other
        // than NONE calls resetMapMode.
        if (mapMode != none) {

            SheetState peek =
                    SheetState.PEEK;

            if (nextState != peek) {

                FuelViewModel viewModel =
                        this.viewModel;

                viewModel.resetMapMode();
            }
        }

        // Ordinal 0 runs onCompact, 1 runs onExpanded and 2 runs onPeek; the local named onPeek
        // holds whichever one is chosen. Any other ordinal throws NoWhenBranchMatchedException
        // after the offset and map mode have already been changed.
        int ordinal =
                nextState.ordinal();

        Function0 onPeek;

        if (ordinal != 0) {

            if (ordinal != 1) {

                if (ordinal == 2) {

                    onPeek =
                            this.onPeek;

                    onPeek.invoke();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {

                onPeek =
                        this.onExpanded;

                onPeek.invoke();
            }
        } else {

            onPeek =
                    this.onCompact;

            onPeek.invoke();
        }

        return Unit.INSTANCE;
    }
}
