package app.trip;

import modifiers.Modifier;

import focus.ResettableHolder;

import runtime.Composer;
import runtime.ComposerUtils;

import app.ui.AppScreenUtils;

import functions.Action0;
import functions.Action2;
import functions.StringMapper;

import base.Unit;

/**
 * Restart block for LocationInputRow. Every captured value is replayed in a fixed positional
 * order.
 */
public final class TripFormLambda implements Action2 {
    public final Modifier modifier;
    public final String label;
    public final Integer iconRes;
    public final boolean enabled;
    public final ResettableHolder holder;
    public final Action0 onClick;
    public final StringMapper onValueChange;
    public final StringMapper onFocusChange;
    public final int flags;

    public final Action0 onTrailingClick;
    public final Action0 onClearClick;
    public final StringMapper onSuggestionSelect;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultsFlags;

    public TripFormLambda(
            Modifier modifier,
            String label,
            Integer iconRes,
            boolean enabled,
            ResettableHolder holder,
            Action0 onClick,
            StringMapper onValueChange,
            StringMapper onFocusChange,
            int flags,
            Action0 onTrailingClick,
            Action0 onClearClick,
            StringMapper onSuggestionSelect,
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

        // Only the first changed mask gets its lowest bit set. The second goes through
        // updateChangedFlags as stored.
        int flags1 =
                ComposerUtils.updateChangedFlags(
                        this.changedFlags | 1);

        int flags2 =
                ComposerUtils.updateChangedFlags(
                        this.changedFlags2);

        Modifier modifier = this.modifier;
        String label = this.label;
        Integer iconRes = this.iconRes;

        boolean enabled = this.enabled;

        ResettableHolder holder = this.holder;
        Action0 onClick = this.onClick;

        StringMapper onValueChange = this.onValueChange;
        StringMapper onFocusChange = this.onFocusChange;

        // The flags field is an ordinary argument placed before the composer, not one of the
        // changed masks. defaultsFlags is passed last without conversion.
        int flags3 = this.flags;

        Action0 onTrailingClick = this.onTrailingClick;
        Action0 onClearClick = this.onClearClick;
        StringMapper onSuggestionSelect = this.onSuggestionSelect;

        int size3 = this.defaultsFlags;

        // Arguments are positional, so reordering fields or constructor parameters silently swaps
        // values of the same type. This applies to the three Action0 callbacks and the three
        // StringMapper callbacks.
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
