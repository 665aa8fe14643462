/*
 * Resets input state when invoked and then hands the sheet to a coroutine. Each call zeroes the
 * shared float offset, stores FocusDirection.NONE, calls a(true) on the focus manager, and hides
 * the keyboard when one is present. It then clears the view model's search and finally launches a
 * sheet coroutine in the captured scope. Mode 0 launches CollapseSheetCoroutine and every other
 * mode launches SetPeekStateCoroutine, both built from the same sheet holder, and invoke returns
 * Unit without waiting for either.
 */
package app.trip;

import androidx.compose.ui.focus.b_2;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;

import androidx.compose.ui.focus.FocusManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

import app.viewmodel.FuelViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Both modes run the same synchronous reset. They differ only in the coroutine launched at the
 * end.
 */
public final class ScopeLaunchLambda implements Function0 {
    /**
     * Set at construction and only compared with 0. Any other value, such as 1 or 5, takes the
     * SetPeekStateCoroutine branch.
     */
    public final int mode;
    public final FocusManager focusManager;

    public final SoftwareKeyboardController keyboardController;
    public final FuelViewModel viewModel;
    /**
     * Both modes launch into this scope, so its lifetime bounds the sheet coroutine. The
     * synchronous resets still run even if the scope is cancelled.
     */
    public final CoroutineScope scope;
    public final MutableFloatState offsetState;
    public final MutableState focusDirectionState;
    /**
     * The same object is handed to the launched coroutine, so it is shared between this callback's
     * owner and the coroutine.
     */
    public final SheetStateHolder sheetHolder;

    public ScopeLaunchLambda(
            FocusManager focusManager,
            SoftwareKeyboardController keyboardController,
            FuelViewModel viewModel,
            CoroutineScope scope,
            MutableFloatState offsetState,
            MutableState focusDirectionState,
            SheetStateHolder sheetHolder,
            int mode) {
        this.mode = mode;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.viewModel = viewModel;
        this.scope = scope;
        this.offsetState = offsetState;
        this.focusDirectionState = focusDirectionState;
        this.sheetHolder = sheetHolder;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {

                // The drag offset is cleared first, before the focus and search state are touched.
                float value = 0f;

                MutableFloatState offsetState = this.offsetState;

                offsetState.setFloatValue(
                        value);

                FocusDirection type =
                        FocusDirection.NONE;

                MutableState focusDirectionState =
                        this.focusDirectionState;

                focusDirectionState.setValue(type);

                // focusManager must be a b_2 at runtime, or the cast below throws
                // ClassCastException.
                boolean force = true;

                ((b_2)
                        this.focusManager)
                        .a(force);

                // The controller is read once into a local, so the null check and the cast act on
                // the same value.
                SoftwareKeyboardController keyboardController =
                        this.keyboardController;

                // keyboardController is optional and is skipped when null. When present it must be a
                // DelegatingSoftwareKeyboardController, or the cast throws.
                if (keyboardController != null) {

                    DelegatingSoftwareKeyboardController impl =
                            (DelegatingSoftwareKeyboardController)
                                    keyboardController;

                    impl.hide();
                }

                FuelViewModel viewModel =
                        this.viewModel;

                // viewModel has no null check here, so it must be non-null.
                viewModel.clearSearch();

                // The coroutine is launched last, after every synchronous reset. Mode 0 launches
                // CollapseSheetCoroutine.
                CollapseSheetCoroutine block =
                        new CollapseSheetCoroutine(
                                this.sheetHolder);

                // Mask 3 marks the context and start parameters as defaulted. The two nulls are
                // therefore ignored, and the coroutine uses the scope's own context.
                BuildersKt.launch$default(
                        this.scope,
                        null,
                        null,
                        block,
                        3);

                return Unit.INSTANCE;
            }
            // The body is duplicated across the two branches. A change to the reset steps has to
            // be made in both branches to keep the modes consistent.
            default: {

                // Same reset sequence and preconditions as mode 0.
                float value = 0f;

                MutableFloatState offsetState = this.offsetState;

                offsetState.setFloatValue(
                        value);

                FocusDirection type =
                        FocusDirection.NONE;

                MutableState focusDirectionState =
                        this.focusDirectionState;

                focusDirectionState.setValue(type);

                boolean force = true;

                ((b_2)
                        this.focusManager)
                        .a(force);

                SoftwareKeyboardController keyboardController =
                        this.keyboardController;

                if (keyboardController != null) {

                    DelegatingSoftwareKeyboardController impl =
                            (DelegatingSoftwareKeyboardController)
                                    keyboardController;

                    impl.hide();
                }

                FuelViewModel viewModel =
                        this.viewModel;

                viewModel.clearSearch();

                // Other modes launch SetPeekStateCoroutine instead.
                SetPeekStateCoroutine block =
                        new SetPeekStateCoroutine(
                                this.sheetHolder);

                // The launch arguments match mode 0, and only the coroutine class differs.
                BuildersKt.launch$default(
                        this.scope,
                        null,
                        null,
                        block,
                        3);

                // Returns Unit once launch returns, without joining the coroutine.
                return Unit.INSTANCE;
            }
        }
    }
}
