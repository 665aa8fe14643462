/*
 * A composable lambda that calls CommonUtils.TutorialOverlay again with the captured state and
 * both actions, as used when Compose restarts that call during recomposition.
 */
package app.map2;

import app.ui2.CommonUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import snapshot.StateHolder;

public final class ValueChangeAction implements Function2 {
    public final StateHolder state;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    public ValueChangeAction(StateHolder state, Function0 firstAction, Function0 secondAction, int changed) {
        this.state = state;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // OR-ing in 1 sets the force bit, and updateChangedFlags adjusts the captured flags for
        // this new call.
        CommonUtils.TutorialOverlay(this.state, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
