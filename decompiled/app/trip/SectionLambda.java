/*
 * Replays DetailRow with a stored title, value-change callback, subtitle, weight and int argument
 * whenever it is called with a Composer and an Integer. Two masks are passed after the composer,
 * and every call returns Unit.
 */
package app.trip;

import components.Dimens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Restart block for DetailRow.
 */
public final class SectionLambda implements Function2 {
    public final String title;
    public final Function1 onValueChange;
    public final String subtitle;

    /**
     * Passed as a float in the position after subtitle. It is not checked or clamped here.
     */
    public final float weight;
    /**
     * Stored as given and passed on unchanged. Unlike changedFlags, it never gets its lowest bit
     * set.
     */
    public final int flags;

    /**
     * For example, a stored changedFlags of 8 is sent through updateChangedFlags as 9. A stored
     * changedFlags2 of 8 arrives as 8.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public SectionLambda(
            String title,
            Function1 onValueChange,
            String subtitle,
            float weight,
            int flags,
            int changedFlags,
            int changedFlags2) {
        this.title = title;
        this.onValueChange = onValueChange;
        this.subtitle = subtitle;
        this.weight = weight;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;

        Integer integer = (Integer) o2;
        int intValue = integer.intValue();

        // Only changedFlags gets the lowest bit and goes through updateChangedFlags. changedFlags2
        // is passed raw as the last mask.
        int flags1 =
                RecomposeScopeImplKt.updateChangedFlags(
                        this.changedFlags | 1);

        String title = this.title;
        Function1 onValueChange = this.onValueChange;
        String subtitle = this.subtitle;

        float weight = this.weight;

        // flags is an ordinary argument placed before the composer, not a mask.
        int flags2 = this.flags;
        int flags3 = this.changedFlags2;

        // Both String parameters are positional, so swapping title and subtitle here would still
        // compile and show each in the other's place.
        Dimens.DetailRow(
                title,
                onValueChange,
                subtitle,
                weight,
                flags2,
                composer,
                flags1,
                flags3);

        return Unit.INSTANCE;
    }
}
