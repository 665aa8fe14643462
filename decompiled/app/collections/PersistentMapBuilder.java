package app.collections;

import java.util.Map;

import markers.MutableMapMarker;

/**
 * A mutable Map whose build() gives a PersistentMap.
 */
public interface PersistentMapBuilder extends Map, MutableMapMarker {
    PersistentMap build();
}
