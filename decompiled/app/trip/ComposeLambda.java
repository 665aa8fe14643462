/*
 * Replays one of three dialog composables with a captured confirm and dismiss callback pair
 * whenever it is called with a Composer and an Integer. The stored mode chooses the dialog and the
 * composer is passed through. Each branch sends the same mask derived from the stored changedFlags
 * and returns Unit.
 */
package app.trip;

import dialogs.NameHasher;

import app.ui.AppScreenUtils;
import app.ui2.CommonUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restart block for three dialogs that share the confirm and dismiss pair. Mode 0 replays
 * ConfirmDialog, mode 1 replays ConfirmDeleteDialog, and any other value replays ComposeHost.
 */
public final class ComposeLambda implements Function2 {
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changedFlags;
    /**
     * Only 0 and 1 are matched explicitly. Every other value, such as 2 or -1, falls through to
     * ComposeHost.
     */
    public final int mode;

    public ComposeLambda(
            Function0 onConfirm,
            Function0 onDismiss,
            int changedFlags,
            int mode) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // The composer cast and the Integer unboxing both happen before the switch. A wrong or
        // null argument therefore fails the same way for every mode.
        int mode = this.mode;

        Composer composer = (Composer) o1;

        Integer integer = (Integer) o2;
        // The Integer argument is unboxed before dispatch, so a null throws before any dialog is
        // drawn.
        int intValue = integer.intValue();

        switch (mode) {
            case 0: {
                // Each branch rebuilds the mask from changedFlags with its lowest bit set.
                int flags =
                        RecomposeScopeImplKt.updateChangedFlags(
                                this.changedFlags | 1);

                Function0 onConfirm = this.onConfirm;
                Function0 onDismiss = this.onDismiss;

                // All three calls pass onConfirm first and onDismiss second. Both are Function0,
                // so swapping them would still compile and would exchange the buttons' actions.
                NameHasher.ConfirmDialog(
                        onConfirm,
                        onDismiss,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
            case 1: {
                int flags =
                        RecomposeScopeImplKt.updateChangedFlags(
                                this.changedFlags | 1);

                Function0 onConfirm = this.onConfirm;
                Function0 onDismiss = this.onDismiss;

                AppScreenUtils.ConfirmDeleteDialog(
                        onConfirm,
                        onDismiss,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
            default: {
                // With a stored changedFlags of 4, each branch computes updateChangedFlags(5). The
                // result is identical across modes, so only the function being called differs.
                int flags =
                        RecomposeScopeImplKt.updateChangedFlags(
                                this.changedFlags | 1);

                Function0 onConfirm = this.onConfirm;
                Function0 onDismiss = this.onDismiss;

                // ComposeHost takes the same four arguments as the two dialogs, so the captured
                // pair has to suit all three targets.
                CommonUtils.ComposeHost(
                        onConfirm,
                        onDismiss,
                        composer,
                        flags);

                return Unit.INSTANCE;
            }
        }
    }
}
