package app.evdador;

import app.fuel.GeoPoint2;

import app.pattern.e_2;

import k3.d_2;

import l3.a_2;

import m3.i;

import Q4.B_2;

import v3.n_2;

/**
 * Runs only the Nominatim lookup for the location. It does not try Overpass first or fall back to
 * the local list.
 */
public final class SpbuNominatimFetch extends i implements n_2 {
    public final SpbuRepository repository;
    public final GeoPoint2 location;

    public SpbuNominatimFetch(SpbuRepository spbuRepository, GeoPoint2 geoPoint2, d_2 continuation) {
        super(2, continuation);
        this.repository = spbuRepository;
        this.location = geoPoint2;
    }

    @Override
    public final d_2 create(Object value, d_2 continuation) {
        return new SpbuNominatimFetch(this.repository, this.location, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SpbuNominatimFetch) this.create((B_2) value, (d_2) continuation)).invokeSuspend(g3.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        e_2.h0(object);
        return SpbuRepository.fetchNominatimStations(this.repository, this.location);
    }
}
