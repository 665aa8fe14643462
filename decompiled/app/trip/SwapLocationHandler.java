/*
 * Handles a Boolean change for the origin field (kind 0) or the destination field (any other
 * kind). On true with the form enabled, it acts only when the field kind is not already this
 * field. It then resets the offset, launches the matching sheet task and records the field kind.
 * Finally it either requests place suggestions or clears them, depending on the query length. On
 * false it does nothing, and when the form is disabled it only calls focusManager.a(true).
 */
package app.trip;

import app.viewmodel.FuelViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;

public final class SwapLocationHandler implements Function1 {
    public final int kind;
    public final g0.g_2 focusManager;
    public final CoroutineScope scope;
    public final FuelViewModel viewModel;
    public final MutableState enabledState;
    public final MutableState fieldKindState;
    public final P.c0_2 offsetState;
    public final SheetStateHolder sheetHolder;
    /**
     * Holds a P0.w_2 whose a.f text is read afresh each time invoke runs.
     */
    public final MutableState queryState;

    public SwapLocationHandler(g0.g_2 focusManager, CoroutineScope scope, FuelViewModel viewModel, MutableState enabledState,
                               MutableState fieldKindState, P.c0_2 offsetState, SheetStateHolder sheetHolder,
                               MutableState queryState, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.scope = scope;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
        this.fieldKindState = fieldKindState;
        this.offsetState = offsetState;
        this.sheetHolder = sheetHolder;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke(Object object) {
        int i_switch = this.kind;
        // Unboxing happens before the switch, so a null argument throws NullPointerException.
        boolean bool = (Boolean) object;
        switch (i_switch) {
            case 0:
                if (bool) {
                    if (!(Boolean) enabledState.getValue()) {
                        ((androidx.compose.ui.focus.b_2) focusManager).a(true);
                    } else if ((FieldKind) fieldKindState.getValue() != FieldKind.ORIGIN) {
                        s0.c_2.p(offsetState, 0.0f);
                        OriginSheetTask task = new OriginSheetTask(sheetHolder, null);
                        BuildersKt.launch$default(scope, null, null, task, 3);
                        FieldKind fieldKind = FieldKind.ORIGIN;
                        // The field kind is written before the search or clear below, right after
                        // the task is launched without waiting.
                        fieldKindState.setValue(fieldKind);
                        // Suggestions are only requested for at least two non-blank characters
                        if (M4.q_2.e1(((P0.w_2) queryState.getValue()).a.f).toString().length() >= 2) {
                            // The length test uses the e1 result, but searchPlaces receives the
                            // untouched a.f text. If e1 yields 2 or more characters, that raw text
                            // is searched; with 0 or 1, suggestions are cleared.
                            viewModel.searchPlaces(((P0.w_2) queryState.getValue()).a.f);
                        } else {
                            viewModel.clearSuggestions();
                        }
                    }
                }
                return Unit.INSTANCE;
            // Any kind other than 0 takes the destination path, using DestinationSheetTask and
            // FieldKind.DESTINATION under the same length rule.
            default:
                if (bool) {
                    if (!(Boolean) enabledState.getValue()) {
                        ((androidx.compose.ui.focus.b_2) focusManager).a(true);
                    } else if ((FieldKind) fieldKindState.getValue() != FieldKind.DESTINATION) {
                        s0.c_2.p(offsetState, 0.0f);
                        DestinationSheetTask task = new DestinationSheetTask(sheetHolder, null);
                        BuildersKt.launch$default(scope, null, null, task, 3);
                        FieldKind fieldKind = FieldKind.DESTINATION;
                        fieldKindState.setValue(fieldKind);
                        if (M4.q_2.e1(((P0.w_2) queryState.getValue()).a.f).toString().length() >= 2) {
                            viewModel.searchPlaces(((P0.w_2) queryState.getValue()).a.f);
                        } else {
                            viewModel.clearSuggestions();
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
