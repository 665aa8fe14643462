package app.map2;

import app.ui2.CommonUtils;

import function.Action;
import function.PairFunction;

import lang.Unit;

import runtime.ChangedFlags;
import runtime.Composer;

import snapshot.StateHolder;

/**
 * Re-invokes TutorialOverlay with the same captured arguments when recomposition is needed.
 */
public final class ValueChangeAction implements PairFunction {
    public final StateHolder state;
    public final Action firstAction;
    public final Action secondAction;
    public final int changed;

    public ValueChangeAction(StateHolder state, Action firstAction, Action secondAction, int changed) {
        this.state = state;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // function.PairFunction
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The incoming flags are unboxed and then ignored. Bit 0 is set on the stored flags
        // instead.
        CommonUtils.TutorialOverlay(this.state, this.firstAction, this.secondAction, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
