/*
 * Two actions share this class, picked by kind. Kind 0 packs the focus manager, sheet holder,
 * context, view model and the origin, destination and long states into a LocationRequestTask and
 * launches it in the captured scope. Kind 1 checks the form in a fixed order and stops at the
 * first missing item with a single message. Otherwise it settles the vehicle and fuel, cancels
 * running jobs, clears the route result, launches a CalculateRouteAction and then runs the
 * callback. The four Object fields change meaning with kind, so each branch casts them back to
 * what its constructor stored.
 */
package app.trip;

import android.content.Context;
import app.fuel.FuelModel;
import app.fuel.GeoPoint2;
import app.fuel.VehicleModel;
import app.viewmodel.CalculateRouteAction;
import app.viewmodel.FuelViewModel;
import java.math.BigDecimal;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class SubmitRouteAction implements Function0 {
    public final int kind;
    // kind 0: coroutine scope, kind 1: callback run after the route is requested
    public final Object scopeOrCallback;
    // kind 0: focus manager, kind 1: selected vehicle state
    public final Object focusOrVehicleState;
    // kind 0: sheet holder, kind 1: vehicle text state
    public final Object sheetOrVehicleText;
    // kind 0: context, kind 1: selected fuel state
    public final Object contextOrFuelState;
    /**
     * Used by both kinds: passed into the task for kind 0, and read and driven directly for kind
     * 1.
     */
    public final FuelViewModel viewModel;
    /**
     * For kind 1, a location counts as missing only when its point state is null and its text
     * state passes M4.q_2.E0. A blank text with a set point passes.
     */
    public final MutableState originPointState;
    public final MutableState originTextState;
    public final MutableState destinationPointState;
    public final MutableState destinationTextState;
    public final MutableState fuelTextState;

    /**
     * Kind 0 constructor. arg10 is a MutableLongState, which branch 0 casts back out of fuelTextState.
     */
    public SubmitRouteAction(CoroutineScope arg1, g0.g_2 arg2, SheetStateHolder arg3, Context arg4,
                             FuelViewModel arg5, MutableState arg6, MutableState arg7, MutableState arg8, MutableState arg9, MutableLongState arg10) {
        this.kind = 0;
        this.scopeOrCallback = arg1;
        this.focusOrVehicleState = arg2;
        this.sheetOrVehicleText = arg3;
        this.contextOrFuelState = arg4;
        this.viewModel = arg5;
        this.originPointState = arg6;
        this.originTextState = arg7;
        this.destinationPointState = arg8;
        this.destinationTextState = arg9;
        this.fuelTextState = arg10;
    }

    /**
     * This constructor always sets kind 1. arg7 to arg10 land in focusOrVehicleState,
     * sheetOrVehicleText, contextOrFuelState and fuelTextState, which branch 1 reads as the
     * vehicle, vehicle text, fuel and fuel text states.
     */
    public SubmitRouteAction(FuelViewModel arg1, Function0 arg2, MutableState arg3, MutableState arg4, MutableState arg5, MutableState arg6,
                             MutableState arg7, MutableState arg8, MutableState arg9, MutableState arg10) {
        this.kind = 1;
        this.viewModel = arg1;
        this.scopeOrCallback = arg2;
        this.originPointState = arg3;
        this.originTextState = arg4;
        this.destinationPointState = arg5;
        this.destinationTextState = arg6;
        this.focusOrVehicleState = arg7;
        this.sheetOrVehicleText = arg8;
        this.contextOrFuelState = arg9;
        this.fuelTextState = arg10;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                FuelViewModel tripViewModel = this.viewModel;
                MutableState originTextState = this.originTextState;
                MutableState destinationTextState = this.destinationTextState;
                // This cast holds only for kind 0, whose constructor requires a MutableLongState.
                MutableLongState fuelTextState = (MutableLongState) this.fuelTextState;
                g0.g_2 focusManager = (g0.g_2) this.focusOrVehicleState;
                SheetStateHolder sheetStateHolder = (SheetStateHolder) this.sheetOrVehicleText;
                Context context = (Context) this.contextOrFuelState;
                MutableState originPointState = this.originPointState;
                MutableState destinationPointState = this.destinationPointState;
                // The task receives the state objects themselves, not their current values. The
                // trailing null is the continuation.
                LocationRequestTask task = new LocationRequestTask(
                        focusManager, sheetStateHolder, context, tripViewModel, originPointState, originTextState,
                        destinationPointState, destinationTextState, fuelTextState, null
                );
                BuildersKt.launch$default((CoroutineScope) scopeOrCallback, null, null, task, 3);
                return Unit.INSTANCE;
            }
            default: {
                GeoPoint2 originPoint = (GeoPoint2) this.originPointState.getValue();
                FuelViewModel acceptedConfirm = this.viewModel;
                // Only the first failing check speaks. With the origin point null and its text
                // blank, only the origin message appears, even if destination, vehicle and fuel
                // are also missing. Nothing is launched and the callback does not run.
                if (originPoint == null && M4.q_2.E0((String) this.originTextState.getValue())) {
                    acceptedConfirm.showMessage("Silakan tentukan lokasi awal terlebih dahulu");
                } else if ((GeoPoint2) this.destinationPointState.getValue() == null
                        && M4.q_2.E0((String) this.destinationTextState.getValue())) {
                    acceptedConfirm.showMessage("Silakan tentukan lokasi tujuan terlebih dahulu");
                } else if ((VehicleModel) ((MutableState) this.focusOrVehicleState).getValue() == null
                        && M4.q_2.E0((String) ((MutableState) this.sheetOrVehicleText).getValue())) {
                    // These checks read the states passed to the constructor, but the selection
                    // below reads selectedVehicle and selectedFuel from the view model. A vehicle
                    // given only as text therefore passes here, and the vehicle actually used
                    // comes from the view model or the fallback.
                    acceptedConfirm.showMessage("Silakan pilih kendaraan terlebih dahulu");
                } else if ((FuelModel) ((MutableState) this.contextOrFuelState).getValue() == null
                        && M4.q_2.E0((String) this.fuelTextState.getValue())) {
                    acceptedConfirm.showMessage("Silakan pilih jenis BBM terlebih dahulu");
                } else {
                    // Fall back to the first listed vehicle/fuel, then to built-in defaults
                    VehicleModel vehicle = (VehicleModel) acceptedConfirm.selectedVehicle.getValue();
                    if (vehicle == null) {
                        vehicle = (VehicleModel) h3.n_2.M0((List) ((T4.e0_2) acceptedConfirm.vehicles.f).getValue());
                        if (vehicle == null) {
                            // Reached only when selectedVehicle is null and h3.n_2.M0 returns null
                            // for the vehicles list. The literal values are used exactly as
                            // written.
                            vehicle = new VehicleModel("1", "KENDARAAN", "Mobil", new BigDecimal("15.0"), false);
                        }
                    }
                    FuelModel fuelType = (FuelModel) acceptedConfirm.selectedFuel.getValue();
                    if (fuelType == null) {
                        fuelType = (FuelModel) h3.n_2.M0((List) ((T4.e0_2) acceptedConfirm.fuels.f).getValue());
                        if (fuelType == null) {
                            // The same rule holds for fuel: the literal model is built only when
                            // both the selection and h3.n_2.M0 give null.
                            fuelType = new FuelModel("1", "BBM", new BigDecimal("10000"), null, null, false);
                        }
                    }
                    // Origin, destination, both points and stops come from the view model's own
                    // fields, not from the states checked above.
                    String origin = (String) acceptedConfirm.originQuery.getValue();
                    String destination = (String) acceptedConfirm.destinationQuery.getValue();
                    GeoPoint2 startPoint = (GeoPoint2) acceptedConfirm.originPoint.getValue();
                    GeoPoint2 endPoint = (GeoPoint2) acceptedConfirm.destinationPoint.getValue();
                    List stops = (List) acceptedConfirm.stops.getValue();
                    // A job field that is null is skipped. Each existing job gets cancel(null) before
                    // the new calculation is created.
                    Job confirmRouteJob = acceptedConfirm.confirmRouteJob;
                    if (confirmRouteJob != null) {
                        confirmRouteJob.cancel(null);
                    }
                    Job calculateRouteJob = acceptedConfirm.calculateRouteJob;
                    if (calculateRouteJob != null) {
                        calculateRouteJob.cancel(null);
                    }
                    Job suggestJob = acceptedConfirm.suggestJob;
                    if (suggestJob != null) {
                        suggestJob.cancel(null);
                    }
                    // Called with null after all three jobs are cancelled and before the new
                    // action is created.
                    acceptedConfirm.routeResult.g(null);
                    // The final null is the continuation. The view model is passed first, followed
                    // by the route values and the chosen vehicle and fuel.
                    CalculateRouteAction action = new CalculateRouteAction(
                            acceptedConfirm, origin, startPoint, stops, destination, endPoint,
                            vehicle, fuelType, null
                    );
                    // The callback is reached only when all four checks pass, right after the
                    // action is handed to BuildersKt.launch$default.
                    BuildersKt.launch$default(androidx.lifecycle.M_2.h(acceptedConfirm), null, null, action, 3);
                    ((Function0) scopeOrCallback).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
