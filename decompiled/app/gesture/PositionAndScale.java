package app.gesture;

/**
 * Mutable holder for an object's position, scale factors, angle and a dirty flag.
 */
public final class PositionAndScale {
    public float x;
    public float y;
    public float scale;
    public float scaleX;
    public float scaleY;
    public float angle;
    public boolean dirty;
}
