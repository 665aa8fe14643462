/*
 * A Runnable that fits the MapView to a route's bounding box, with animation and padding. If that
 * call throws, it centers the map between the start and end points at a fixed zoom of 9.5 instead.
 */
package app.map2;

import app.fuel.GeoPoint2;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public final class ZoomToBoundsTask implements Runnable {
    public final MapView mapView;
    public final BoundingBox boundingBox;
    public final int padding;
    public final GeoPoint2 start;
    public final GeoPoint2 end;

    public ZoomToBoundsTask(MapView mapView, BoundingBox boundingBox, int padding, GeoPoint2 start, GeoPoint2 end) {
        this.mapView = mapView;
        this.boundingBox = boundingBox;
        this.padding = padding;
        this.start = start;
        this.end = end;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // true asks for animation, and padding sets the border kept around the box.
            mapView.zoomToBoundingBox(boundingBox, true, padding);
        } catch (Exception unused) {
            // Fall back to the midpoint of both points at a fixed zoom.
            // Plain arithmetic mean. For example, longitudes 100 and 110 give 105.
            double midLongitude = (start.longitude + end.longitude) / 2.0d;
            // For example, latitudes -6 and -7 give -6.5; this is not a great-circle midpoint.
            double midLatitude = (start.latitude + end.latitude) / 2.0d;
            mapView.getController().setCenter(new GeoPoint(midLatitude, midLongitude));
            mapView.getController().setZoom(9.5d);
        }
    }
}
