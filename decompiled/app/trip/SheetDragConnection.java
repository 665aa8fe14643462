/*
 * Nested-scroll bridge between a sheet and its scrollable content. onPreScroll moves a non-zero
 * drag offset back toward zero before the child scrolls. onPostScroll passes leftover deltas to
 * onDelta when the sheet state has room in that direction. onPreFling takes the whole fling
 * whenever the offset is non-zero and hands its y velocity to the anchor callback held in
 * anchorState.
 */
package app.trip;

import kotlin.ranges.RangesKt;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.geometry.OffsetKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Nested drag hook for the sheet. Scroll and fling deltas are handed to onDelta, and only a y part
 * is ever reported as consumed. X is always 0.
 */
public final class SheetDragConnection implements NestedScrollConnection {
    public final Function0 dragOffset;
    public final Function1 onDelta;
    public final MutableState sheetState;
    public final MutableState anchorState;

    public SheetDragConnection(
            Function0 dragOffset,
            Function1 onDelta,
            MutableState sheetState,
            MutableState anchorState) {
        this.dragOffset = dragOffset;
        this.onDelta = onDelta;
        this.sheetState = sheetState;
        this.anchorState = anchorState;
    }

    /**
     * Runs after the child has scrolled and gives the leftover delta to the sheet. Positive y goes
     * to onDelta unless the state is PEEK, and negative y unless it is EXPANDED, so neither end
     * state is pushed further. For example, in COMPACT with available (0, 12), onDelta(12) is
     * called and Offset(0, 12) is returned.
     */
    @Override
    public long onPostScroll(
            long consumed,
            long available,
            int source) {

        int type = source;

        // Any other source type consumes nothing and falls through to return 0L, the packed zero
        // offset.
        if (type == 1) {

            State stateValue =
                    this.sheetState;

            SheetState value =
                    (SheetState)
                            stateValue.getValue();

            SheetState peek = SheetState.PEEK;

            Function1 onDelta =
                    this.onDelta;

            float availableY =
                    Offset.getY(available);

            if (!(value == peek)
                    && availableY > 0f) {

                Float boxedAvailableY =
                        Float.valueOf(
                                Offset.getY(
                                        available));

                onDelta.invoke(boxedAvailableY);

                long zeroXAvailableY =
                        OffsetKt.Offset(
                                0f,
                                Offset.getY(
                                        available));

                return zeroXAvailableY;
            }

            stateValue = this.sheetState;

            value =
                    (SheetState)
                            stateValue.getValue();

            SheetState expanded =
                    SheetState.EXPANDED;

            availableY =
                    Offset.getY(available);

            // A y of exactly 0 matches neither branch, so nothing is consumed.
            if (!(value == expanded)
                    && availableY < 0f) {

                Float boxedAvailableY =
                        Float.valueOf(
                                Offset.getY(
                                        available));

                onDelta.invoke(boxedAvailableY);

                long zeroXAvailableY =
                        OffsetKt.Offset(
                                0f,
                                Offset.getY(
                                        available));

                return zeroXAvailableY;
            }
        }

        return 0L;
    }

    /**
     * Runs before the child scrolls, so the sheet takes deltas first while its drag offset is away
     * from zero. dragOffset is read for every source type.
     */
    @Override
    public long onPreScroll(
            long available,
            int source) {

        int type = source;

        Function0 dragOffset =
                this.dragOffset;

        float currentY =
                ((Number)
                        dragOffset.invoke())
                        .floatValue();

        if (type == 1) {

            Function1 onDelta =
                    this.onDelta;

            float availableY;

            if (currentY > 0f) {

                availableY =
                        Offset.getY(available);

                if (availableY < 0f) {

                    float clampedNeg =
                            -currentY;

                    // coerceAtLeast stops an upward delta at -currentY, so the offset lands on
                    // zero instead of crossing it. For example, currentY 30 with available y -50
                    // gives -30. Only -30 is consumed, and the remaining -20 goes to the child.
                    float limitedAvailableY =
                            RangesKt.coerceAtLeast(
                                    Offset.getY(
                                            available),
                                    clampedNeg);

                    Float boxedLimitedY =
                            Float.valueOf(
                                    limitedAvailableY);

                    onDelta.invoke(boxedLimitedY);

                    long zeroXLimitedY =
                            OffsetKt.Offset(
                                    0f,
                                    limitedAvailableY);

                    return zeroXLimitedY;
                }
            }

            // Mirror case for a negative offset. For example, currentY -20 with available y 35
            // gives min(35, 20) = 20.
            if (currentY < 0f) {

                availableY =
                        Offset.getY(available);

                if (availableY > 0f) {

                    float clampedNeg =
                            -currentY;

                    float limitedAvailableY =
                            RangesKt.coerceAtMost(
                                    Offset.getY(
                                            available),
                                    clampedNeg);

                    Float boxedLimitedY =
                            Float.valueOf(
                                    limitedAvailableY);

                    onDelta.invoke(boxedLimitedY);

                    long zeroXLimitedY =
                            OffsetKt.Offset(
                                    0f,
                                    limitedAvailableY);

                    return zeroXLimitedY;
                }
            }
        }

        // Reached when the offset is zero, when the delta points away from zero, or when the
        // source is not type 1. The child then receives the whole delta.
        return 0L;
    }

    @Override
    public Object onPreFling(
            long available,
            Continuation continuation) {

        Function0 dragOffset =
                this.dragOffset;

        float currentY =
                ((Number)
                        dragOffset.invoke())
                        .floatValue();

        // With the sheet at rest, a zero velocity is returned and the fling is left entirely to
        // the child.
        if (currentY == 0f) {
            return new Velocity(0L);
        }

        MutableState anchorState =
                this.anchorState;

        // The anchor callback is read from state on every fling, so whatever callback anchorState
        // currently holds is the one invoked.
        Function1 anchor =
                (Function1)
                        anchorState.getValue();

        Float velocity =
                Float.valueOf(
                        Velocity.getY(
                                available));

        // Only the y component of the packed velocity, the sheet's own axis, is handed to the
        // anchor callback.
        anchor.invoke(velocity);

        // Returning the full available velocity reports the whole fling as consumed before the
        // child sees it.
        return new Velocity(available);
    }
}
