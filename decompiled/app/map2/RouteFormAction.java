/*
 * Stores one argument set for WalkthroughMapScreen.WalkthroughMap and replays that call each time
 * Compose invokes it with a Composer and a boxed Integer. The constructor copies all twenty values
 * into final fields, and invoke reads them back in the same order. The object keeps no other
 * state, so it can be invoked any number of times with identical inputs. Each replay passes the
 * two stored flag words through RecomposeScopeImplKt.updateChangedFlags before the call.
 */
package app.map2;

import app.fuel.GeoPoint2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

/**
 * Captures every WalkthroughMap argument so the call can be replayed on recomposition.
 */
public final class RouteFormAction implements Function2 {
    public final Modifier modifier;
    public final GeoPoint2 firstPoint;
    public final double firstValue;
    public final GeoPoint2 secondPoint;
    /**
     * Boxed so it can hold null; it is handed on without any null check.
     */
    public final Double optionalValue;
    public final Function2 callback;
    public final GeoPoint2 thirdPoint;
    public final String firstLabel;
    public final GeoPoint2 fourthPoint;
    public final String secondLabel;
    public final GeoPoint2 fifthPoint;
    public final GeoPoint2 sixthPoint;
    public final double secondValue;
    public final long longValue;
    public final List firstList;
    public final List secondList;
    public final Function0 action;
    /**
     * Never modified; the OR with 1 works on a copy at each invoke, so repeated replays all start
     * from this same value.
     */
    public final int changed;
    public final int changed1;
    /**
     * Passed straight through to WalkthroughMap with no flag update.
     */
    public final int defaults;

    /**
     * The lists and points are stored as given, not copied here, so later changes the caller makes
     * to a list show up in the next replay.
     */
    public RouteFormAction(Modifier modifier, GeoPoint2 firstPoint, double firstValue, GeoPoint2 secondPoint, Double optionalValue, Function2 callback, GeoPoint2 thirdPoint, String firstLabel, GeoPoint2 fourthPoint, String secondLabel, GeoPoint2 fifthPoint, GeoPoint2 sixthPoint, double secondValue, long longValue, List firstList, List secondList, Function0 action, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.firstPoint = firstPoint;
        this.firstValue = firstValue;
        this.secondPoint = secondPoint;
        this.optionalValue = optionalValue;
        this.callback = callback;
        this.thirdPoint = thirdPoint;
        this.firstLabel = firstLabel;
        this.fourthPoint = fourthPoint;
        this.secondLabel = secondLabel;
        this.fifthPoint = fifthPoint;
        this.sixthPoint = sixthPoint;
        this.secondValue = secondValue;
        this.longValue = longValue;
        this.firstList = firstList;
        this.secondList = secondList;
        this.action = action;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The Composer used is the one given to this invoke, not one captured when the object was
        // built.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Only the first flag word gets bit 0 before the update. changed1 is updated unchanged,
        // and defaults is passed as is. The argument order must match WalkthroughMap's parameter
        // list exactly, since several arguments share the same type.
        WalkthroughMapScreen.WalkthroughMap(this.modifier, this.firstPoint, this.firstValue, this.secondPoint, this.optionalValue, this.callback, this.thirdPoint, this.firstLabel, this.fourthPoint, this.secondLabel, this.fifthPoint, this.sixthPoint, this.secondValue, this.longValue, this.firstList, this.secondList, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        // Returns Unit to satisfy Function2.
        return Unit.INSTANCE;
    }
}
