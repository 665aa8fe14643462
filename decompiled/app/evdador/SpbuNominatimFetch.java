/*
 * Coroutine body that, once invoked with a scope and a continuation, makes a fresh copy through
 * create and returns the repository's Nominatim station lookup for the stored point as a plain
 * call, with no suspension point of its own.
 */
package app.evdador;

import app.fuel.GeoPoint2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

/**
 * Runs only the Nominatim lookup for the location. It does not try Overpass first or fall back to
 * the local list.
 */
public final class SpbuNominatimFetch extends SuspendLambda implements Function2 {
    public final SpbuRepository repository;
    public final GeoPoint2 location;

    public SpbuNominatimFetch(SpbuRepository spbuRepository, GeoPoint2 geoPoint2, Continuation continuation) {
        super(2, continuation);
        this.repository = spbuRepository;
        this.location = geoPoint2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each invocation gets a new instance holding the same repository and point but its own
        // continuation.
        return new SpbuNominatimFetch(this.repository, this.location, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SpbuNominatimFetch) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a first start the value is Unit, so this passes through.
        ResultKt.throwOnFailure(object);
        // The result is returned as is, so an empty list is not replaced here.
        return SpbuRepository.fetchNominatimStations(this.repository, this.location);
    }
}
