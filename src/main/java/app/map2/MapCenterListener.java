/*
 * Bridges osmdroid map movement to a callback. After each scroll or zoom event, it reads the
 * MapView's current center and zoom level and passes them to onCenterChanged as a GeoPoint2 and a
 * Double. Both handlers return false, so the event is not marked as consumed.
 */
package app.map2;

import app.fuel.GeoPoint2;

import kotlin.jvm.functions.Function2;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.MapView;

public final class MapCenterListener implements MapListener {

    public final MapView mapView;
    /**
     * May be null, in which case events are still observed but nothing is reported.
     */
    public final Function2<GeoPoint2, Double, ?> onCenterChanged;

    public MapCenterListener(MapView mapView, Function2<GeoPoint2, Double, ?> onCenterChanged) {
        this.mapView = mapView;
        this.onCenterChanged = onCenterChanged;
    }

    @Override // org.osmdroid.events.MapListener
    public final boolean onScroll(ScrollEvent scrollEvent) {
        // The center is read from the view, not from the event, so scroll and zoom report the same
        // kind of data.
        IGeoPoint mapCenter = mapView.getMapCenter();
        if (onCenterChanged == null) {
            return false;
        }
        onCenterChanged.invoke(new GeoPoint2(mapCenter.getLatitude(), mapCenter.getLongitude()), Double.valueOf(mapView.getZoomLevelDouble()));
        return false;
    }

    @Override // org.osmdroid.events.MapListener
    public final boolean onZoom(ZoomEvent zoomEvent) {
        IGeoPoint mapCenter = mapView.getMapCenter();
        if (onCenterChanged == null) {
            return false;
        }
        onCenterChanged.invoke(new GeoPoint2(mapCenter.getLatitude(), mapCenter.getLongitude()), Double.valueOf(mapView.getZoomLevelDouble()));
        return false;
    }
}
