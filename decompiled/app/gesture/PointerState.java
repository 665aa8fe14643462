/*
 * Mutable snapshot of a touch gesture. It holds the centroid, span, rotation, readiness flags and
 * event time, plus per-pointer coordinates, pressures and ids.
 */
package app.gesture;

public final class PointerState {
    public float centerX;
    public float centerY;
    public float spanX;
    public float spanY;
    public float span;
    public float rotation;
    public boolean down;
    public boolean multiTouch;
    public boolean spanReady;
    public boolean rotationReady;
    public long eventTime;
    public final float[] pointerXs;
    public final float[] pointerYs;
    public final float[] pointerPressures;
    public final int[] pointerIds;

    public PointerState() {
        // Each array has 20 slots, and the same index across all four arrays describes one
        // pointer.
        float[] xs = new float[20];
        this.pointerXs = xs;
        float[] ys = new float[20];
        this.pointerYs = ys;
        float[] pressures = new float[20];
        this.pointerPressures = pressures;
        int[] ids = new int[20];
        this.pointerIds = ids;
    }
}
