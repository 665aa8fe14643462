/*
 * Restart lambda for a location input row. It holds every argument of one LocationInputRow call
 * and, on each restart, makes that call again with the same values plus the Composer it receives.
 * Two change-flag words are rebuilt because the call has too many parameters for a single flags
 * int. Only the first word gets the force bit, and the defaults bitmask is forwarded unchanged.
 */
package app.trip;

import modifiers.Modifier;

import focus.ResettableHolder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.AppScreenUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TripFormLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final Integer iconRes;
    public final boolean enabled;
    public final ResettableHolder holder;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final int flags;

    public final Function0 onTrailingClick;
    public final Function0 onClearClick;
    public final Function1 onSuggestionSelect;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultsFlags;

    public TripFormLambda(
            Modifier modifier,
            String label,
            Integer iconRes,
            boolean enabled,
            ResettableHolder holder,
            Function0 onClick,
            Function1 onValueChange,
            Function1 onFocusChange,
            int flags,
            Function0 onTrailingClick,
            Function0 onClearClick,
            Function1 onSuggestionSelect,
            int changedFlags,
            int changedFlags2,
            int defaultsFlags) {
        this.modifier = modifier;
        this.label = label;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.holder = holder;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.flags = flags;
        this.onTrailingClick = onTrailingClick;
        this.onClearClick = onClearClick;
        this.onSuggestionSelect = onSuggestionSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;

        Integer integer = (Integer) o2;
        int intValue = integer.intValue();

        int flags1 =
                RecomposeScopeImplKt.updateChangedFlags(
                        this.changedFlags | 1);

        // Only the first word carries the force bit, which is why 1 is not ORed into this one. It
        // is still passed through updateChangedFlags, so its saved bits are adjusted the same way.
        int flags2 =
                RecomposeScopeImplKt.updateChangedFlags(
                        this.changedFlags2);

        Modifier modifier = this.modifier;
        String label = this.label;
        Integer iconRes = this.iconRes;

        boolean enabled = this.enabled;

        ResettableHolder holder = this.holder;
        Function0 onClick = this.onClick;

        Function1 onValueChange = this.onValueChange;
        Function1 onFocusChange = this.onFocusChange;

        // flags is an ordinary argument of LocationInputRow, separate from the change-flag words,
        // and it goes in the slot after onFocusChange.
        int flags3 = this.flags;

        Function0 onTrailingClick = this.onTrailingClick;
        Function0 onClearClick = this.onClearClick;
        Function1 onSuggestionSelect = this.onSuggestionSelect;

        // defaultsFlags goes in unchanged as the final argument, so parameters that took default
        // values in the first call keep them on restart.
        int size3 = this.defaultsFlags;

        // Arguments are positional, so reordering fields or constructor parameters silently swaps
        // values of the same type. This applies to the three Function0 callbacks and the three
        // Function1 callbacks.
        AppScreenUtils.LocationInputRow(
                modifier,
                label,
                iconRes,
                enabled,
                holder,
                onClick,
                onValueChange,
                onFocusChange,
                flags3,
                onTrailingClick,
                onClearClick,
                onSuggestionSelect,
                composer,
                flags1,
                flags2,
                size3);

        return Unit.INSTANCE;
    }
}
