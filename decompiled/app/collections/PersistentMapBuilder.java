/*
 * A mutable Kotlin map whose build() returns a PersistentMap, pairing with
 * PersistentMap.builder().
 */
package app.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface PersistentMapBuilder extends Map, KMutableMap {
    PersistentMap build();
}
