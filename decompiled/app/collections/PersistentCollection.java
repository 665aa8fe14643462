package app.collections;

import java.util.Collection;

import markers.ReadOnlyMarker;

/**
 * A PersistentSet type that also carries the Collection marker.
 */
public interface PersistentCollection extends PersistentSet, Collection, ReadOnlyMarker {
}
