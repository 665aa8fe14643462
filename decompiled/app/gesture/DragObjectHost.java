/*
 * Contract for a host of draggable objects: find the one under a pointer, fill in or apply its
 * position and scale, and select it.
 */
package app.gesture;

public interface DragObjectHost {
    Object getDraggableObjectAtPoint(PointerState pointer);

    void getPositionAndScale(Object obj, PositionAndScale result);

    boolean setPositionAndScale(Object obj, PositionAndScale newValue, PointerState pointer);

    void selectObject(Object obj, PointerState pointer);
}
