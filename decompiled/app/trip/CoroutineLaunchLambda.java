/*
 * When the coroutine starts, it checks whether isOpenState holds true. If it does, it clears any
 * active map mode through the view model and then runs onOpen. create copies the four captured
 * values into a fresh instance bound to the new continuation, and invoke runs that instance's
 * invokeSuspend once with Unit. The body has no suspension point, so it finishes in that single
 * call and reads both MutableStates as they stand at that moment.
 */
package app.trip;

import app.viewmodel.FuelViewModel;
import app.viewmodel.MapMode;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CoroutineLaunchLambda extends SuspendLambda
        implements Function2 {
    public final FuelViewModel viewModel;
    public final Function0 onOpen;
    public final MutableState isOpenState;
    public final MutableState mapModeState;

    public CoroutineLaunchLambda(
            FuelViewModel viewModel,
            Function0 onOpen,
            MutableState isOpenState,
            MutableState mapModeState,
            Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, continuation);
        this.viewModel = viewModel;
        this.onOpen = onOpen;
        this.isOpenState = isOpenState;
        this.mapModeState = mapModeState;
    }

    @Override
    public Continuation create(
            Object obj,
            Continuation continuation) {

        // Each launch gets its own instance bound to the given continuation. The scope passed as
        // obj is not kept.
        CoroutineLaunchLambda lambda =
                new CoroutineLaunchLambda(
                        this.viewModel,
                        this.onOpen,
                        this.isOpenState,
                        this.mapModeState,
                        continuation);

        return lambda;
    }

    @Override
    public Object invoke(
            Object p1,
            Object p2) {

        CoroutineLaunchLambda lambda =
                (CoroutineLaunchLambda)
                        create(
                                (CoroutineScope) p1,
                                (Continuation) p2);

        Unit unit =
                Unit.INSTANCE;

        // The body never suspends, so the work is complete once this call returns. Unit is
        // returned in place of invokeSuspend's result.
        lambda.invokeSuspend(unit);

        return unit;
    }

    @Override
    public Object invokeSuspend(
            Object result) {

        CoroutineSingletons status =
                CoroutineSingletons
                        .COROUTINE_SUSPENDED;

        // If the resumption result carries a failure, it is rethrown here before any state is
        // read.
        ResultKt.throwOnFailure(result);

        MutableState isOpenState =
                this.isOpenState;

        Boolean isOpen =
                (Boolean)
                        isOpenState.getValue();

        // The state value is unboxed, so a null in isOpenState throws NullPointerException at this
        // point.
        if (isOpen) {

            MutableState mapModeState =
                    this.mapModeState;

            MapMode mapMode =
                    (MapMode)
                            mapModeState.getValue();

            MapMode none =
                    MapMode.NONE;

            // resetMapMode is called only when a mode other than NONE is active. onOpen runs in
            // either case once the open flag is true.
            if (mapMode != none) {

                FuelViewModel viewModel =
                        this.viewModel;

                viewModel.resetMapMode();
            }

            Function0 onOpen =
                    this.onOpen;

            onOpen.invoke();
        }

        Unit unit =
                Unit.INSTANCE;

        return unit;
    }
}
