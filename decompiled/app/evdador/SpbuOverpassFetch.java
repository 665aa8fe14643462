/*
 * Finds fuel stations near a point as a coroutine body. It builds an Overpass QL query for fuel
 * nodes and ways within 5000 m of the location, posts it through the repository's client, and
 * keeps the five stations the existing step picks. If the call fails, returns a non-success
 * status, has no body or parses to nothing, it asks the repository's Nominatim lookup instead, and
 * finally the repository's locally built list. The result is returned directly, since the body
 * never suspends.
 */
package app.evdador;

import android.util.Log;

import app.fuel.GeoPoint2;
import app.fuel.SpbuInfo;

import kotlin.io.CloseableKt;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.StringsKt;

import N1.j_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import v5.C_2;
import v5.D_2;
import v5.l_2;
import v5.v_2;
import v5.w_2;

public final class SpbuOverpassFetch extends SuspendLambda implements Function2 {
    public final SpbuRepository repository;
    public final GeoPoint2 location;

    public SpbuOverpassFetch(SpbuRepository spbuRepository, GeoPoint2 geoPoint2, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2: the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.repository = spbuRepository;
        this.location = geoPoint2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance for each run, carrying over only repository and location; the
        // incoming value is not kept.
        return new SpbuOverpassFetch(this.repository, this.location, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The scope argument is only cast and passed to create; the body starts with Unit as its
        // resume value.
        return ((SpbuOverpassFetch) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result; otherwise the whole lookup runs
        // synchronously in this one call.
        ResultKt.throwOnFailure(object);
        SpbuRepository spbuRepository = this.repository;
        // Starts empty so every failure path below falls through to the fallback sources.
        Collection stations = kotlin.collections.EmptyList.INSTANCE;
        GeoPoint2 geoPoint2 = this.location;
        double d = geoPoint2.lat;
        double d2 = geoPoint2.lon;
        // trimIndent drops the leading and trailing blank lines and the shared indentation; lat
        // -6.2, lon 106.8 yields around:5000,-6.2,106.8, and out center 15 caps output at 15
        // elements, with center points for ways.
        String s = StringsKt.trimIndent("\n            [out:json][timeout:10];\n            (\n              node[\"amenity\"=\"fuel\"](around:5000," + d + "," + d2 + ");\n              way[\"amenity\"=\"fuel\"](around:5000," + d + "," + d2 + ");\n            );\n            out center 15;\n        ");
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Names and values sit in parallel lists, so the "data" name at index 0 pairs with the
        // query at index 0.
        arrayList.add(v5.b_2.b("data", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        arrayList2.add(v5.b_2.b(s, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        l_2 formBody = new l_2(arrayList, arrayList2);
        v_2 requestBuilder = new v_2();
        requestBuilder.d("https://overpass-api.de/api/interpreter");
        requestBuilder.b("User-Agent", "FuelFinder-Android-App/1.0 (contact: info@fuelfinder.example)");
        requestBuilder.c("POST", formBody);
        w_2 request = requestBuilder.a();
        try {
            // Any Exception thrown here or while reading the body reaches the outer catch and
            // leaves stations empty.
            C_2 response = spbuRepository.client.b(request).f();
            // Stays null on a non-success response or a missing body, so stations remain empty.
            ArrayList nearest = null;
            try {
                if (response.c()) {
                    D_2 body = response.l;
                    if (body != null) {
                        // Keep only the five nearest stations
                        Iterable iterable = h3.n_2.h1(h3.n_2.g1(SpbuRepository.parseOverpassStations(body.e(), geoPoint2), new j_2(4)), 5);
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (g3.l_2 pair : (Iterable<g3.l_2>) iterable) {
                            // Each paired element carries its SpbuInfo in field f; only that part
                            // is kept.
                            SpbuInfo spbuInfo = (SpbuInfo) pair.f;
                            arrayList3.add(spbuInfo);
                        }
                        Log.i("SpbuRepository", "Overpass API sukses menemukan " + arrayList3.size() + " SPBU terdekat");
                        nearest = arrayList3;
                    }
                } else {
                    Log.w("SpbuRepository", "Overpass API gagal dengan HTTP " + response.i + ": " + response.h);
                }
            } catch (Throwable throwable) {
                // Closes the response and attaches any close failure to the original throwable
                // before rethrowing it.
                CloseableKt.closeFinally(response, throwable);
                throw throwable;
            }
            // Closes the response on the normal path before the parsed list is used.
            CloseableKt.closeFinally(response, null);
            if (nearest != null) {
                stations = nearest;
            }
        } catch (Exception exception) {
            Log.e("SpbuRepository", "Overpass API call error: " + exception.getMessage());
        }
        // A successful call that parses to zero stations also counts as empty and triggers the
        // fallbacks.
        if (!stations.isEmpty()) {
            return stations;
        }
        // Fall back to Nominatim, then to the local station list
        Log.w("SpbuRepository", "Overpass API kosong/tidak merespons, beralih ke OpenStreetMap Nominatim...");
        Collection collection = SpbuRepository.fetchNominatimStations(spbuRepository, geoPoint2);
        if (!collection.isEmpty()) {
            return collection;
        }
        Log.w("SpbuRepository", "Nominatim juga kosong, menggunakan data SPBU lokal terdekat...");
        // Returned as is, with no further emptiness check.
        return SpbuRepository.buildFallbackStations(spbuRepository, geoPoint2);
    }
}
