/*
 * Marker interface merging persistent set and collection contracts, adding no members.
 */
package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentCollection extends PersistentSet, Collection, KMappedMarker {
}
