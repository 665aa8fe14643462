/*
 * Restart lambda for a map action button. Each call turns the saved change flags into forced flags
 * and re-invokes MapActionButton with the captured icon resource, enabled flag and click callback.
 */
package app.trip;

import app.ui.AppScreenUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MapActionButtonLambda implements Function2 {
    public final int iconRes;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultsFlags;

    public MapActionButtonLambda(
            int iconRes,
            boolean enabled,
            Function0 onClick,
            int changedFlags,
            int defaultsFlags) {
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;

        Integer integer = (Integer) o2;
        int intValue = integer.intValue();

        // ORing in 1 forces the restarted call to run. updateChangedFlags adjusts the remaining
        // saved bits for the callee.
        int flags =
                RecomposeScopeImplKt.updateChangedFlags(
                        this.changedFlags | 1);

        int iconRes = this.iconRes;

        Function0 onClick = this.onClick;

        // Unlike changedFlags, defaultsFlags is passed through untouched. Parameters that took
        // default values in the first call therefore keep them on restart.
        AppScreenUtils.MapActionButton(
                iconRes,
                this.enabled,
                onClick,
                composer,
                flags,
                this.defaultsFlags);

        return Unit.INSTANCE;
    }
}
