/*
 * A sheet confirm action has two behaviours, picked by mode. Mode 0 runs onConfirm, then resets
 * the holder, then reports true to onResult. Any other mode runs onConfirm when it is present, and
 * only when it is absent does it reset the holder and report true itself.
 */
package app.trip;

import focus.ResettableHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SheetActionLambda implements Function0 {
    public final int mode;
    public final Function0 onConfirm;

    public final ResettableHolder holder;
    public final Function1 onResult;

    public SheetActionLambda(
            Function0 onConfirm,
            ResettableHolder holder,
            Function1 onResult,
            int mode) {
        this.mode = mode;
        this.onConfirm = onConfirm;
        this.holder = holder;
        this.onResult = onResult;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                this.onConfirm.invoke();
                // onConfirm runs before the holder is reset, and onResult is called only after the
                // reset.
                this.holder.reset();

                Function1 onResult = this.onResult;
                Boolean result = true;

                onResult.invoke(result);

                return Unit.INSTANCE;
            }
            default: {
                Function0 onConfirm = this.onConfirm;

                // In this branch onConfirm may be null. A present callback replaces the reset and
                // result steps entirely rather than running ahead of them.
                if (onConfirm != null) {
                    onConfirm.invoke();
                } else {
                    this.holder.reset();

                    Function1 onResult = this.onResult;
                    Boolean result = true;

                    onResult.invoke(result);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
