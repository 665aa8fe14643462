/*
 * Stores the arguments for one of five composable calls so the call can run later as a Function2
 * of (Composer, flag). Each constructor fills the four slot fields and picks kind. invoke casts
 * the slots back to the types its branch needs and forwards them together with the stored changed
 * value. A value's slot depends on which constructor stored it, so a branch's casts hold only when
 * kind matches that constructor's layout.
 */
package app.trip;

import app.fuel.FuelModel;
import app.fuel.VehicleModel;
import app.viewmodel.FuelViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Function0 callback;
    public final Object third;
    public final Object second;
    /**
     * The flag captured at construction. invoke ignores its own second argument and always derives
     * the forwarded flags from this field.
     */
    public final int changed;

    /**
     * This constructor always sets kind 4. arg3 goes into third and arg4 into second, and the
     * default branch reads them back in that same order. So Z1.F_2.f receives arg2, arg3 and arg4
     * in constructor order.
     */
    public ComposableWrapper(FuelViewModel arg1, Function0 arg2, Function0 arg3, Function0 arg4, int arg5) {
        this.kind = 4;
        this.first = arg1;
        this.callback = arg2;
        this.third = arg3;
        this.second = arg4;
        this.changed = arg5;
    }

    /**
     * Here kind comes from arg6. Branches 0, 2 and 3 read this layout: first and second are the
     * data values, and callback and third are the two functions.
     */
    public ComposableWrapper(Object arg1, Object arg2, Function0 arg3, Function0 arg4, int arg5, int arg6) {
        this.kind = arg6;
        this.first = arg1;
        this.second = arg2;
        this.callback = arg3;
        this.third = arg4;
        this.changed = arg5;
    }

    /**
     * This constructor always sets kind 1. third holds a String here, which branch 1 casts back
     * and passes as the third text.
     */
    public ComposableWrapper(String arg1, String arg2, String arg3, Function0 arg4, int arg5) {
        this.kind = 1;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.callback = arg4;
        this.changed = arg5;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Any kind other than 0 to 3, including 4, goes to the default branch.
        int i_switch = this.kind;
        switch (i_switch) {
            case 0: {
                Composer composer = (Composer) object;
                // The lowest bit is set before updateChangedFlags, the same in every branch. For example,
                // changed 6 becomes 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onFirst = this.callback;
                Function0 onSecond = (Function0) third;
                a2.w_2.e((String) first, (String) second, onFirst, onSecond, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) third;
                Function0 onClick = this.callback;
                x3.a_2.h((String) first, (String) second, text, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onFirst = this.callback;
                Function0 onSecond = (Function0) third;
                // For kind 2, first must be a FuelModel and second a v3.o_2. Kind 3 instead needs
                // a VehicleModel and a v3.p_2.
                Z1.F_2.d((FuelModel) first, (v3.o_2) second, onFirst, onSecond, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onFirst = this.callback;
                Function0 onSecond = (Function0) third;
                a.a_2.c((VehicleModel) first, (v3.p_2) second, onFirst, onSecond, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuelViewModel viewModel = (FuelViewModel) first;
                Function0 onThird = (Function0) third;
                Function0 onSecond = (Function0) second;
                Z1.F_2.f(viewModel, this.callback, onThird, onSecond, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
