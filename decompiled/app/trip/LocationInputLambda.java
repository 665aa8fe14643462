/*
 * Restart lambda for a labeled field. Compose calls invoke with a Composer and an int, and it
 * calls LabeledField again with the label, value, icon resource and click callback captured when
 * the lambda was built.
 */
package app.trip;

import screens.ComposeRuntime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LocationInputLambda implements Function2 {
    public final String label;
    public final String value;
    public final int iconRes;
    public final Function0 onClick;

    public final int changedFlags;

    public LocationInputLambda(
            String label,
            String value,
            int iconRes,
            Function0 onClick,
            int changedFlags) {
        this.label = label;
        this.value = value;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;

        Integer integer = (Integer) o2;
        int intValue = integer.intValue();

        // ORing in 1 sets the low bit, which Compose reads as a forced recomposition of the
        // restarted call. updateChangedFlags then rewrites the saved change bits before they go to
        // LabeledField as its last argument.
        int flags =
                RecomposeScopeImplKt.updateChangedFlags(
                        this.changedFlags | 1);

        String label = this.label;
        String value = this.value;

        int iconRes = this.iconRes;

        Function0 onClick = this.onClick;

        ComposeRuntime.LabeledField(
                label,
                value,
                iconRes,
                onClick,
                composer,
                flags);

        return Unit.INSTANCE;
    }
}
