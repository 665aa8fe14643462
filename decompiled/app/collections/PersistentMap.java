package app.collections;

import java.util.Map;

import markers.ReadOnlyMarker;

/**
 * A read-only Map whose builder() gives a mutable copy.
 */
public interface PersistentMap extends Map, ReadOnlyMarker {
    PersistentMapBuilder builder();
}
