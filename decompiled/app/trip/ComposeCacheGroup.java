/*
 * Holds six shared composable wrappers as static finals; the static block runs once, on first use
 * of the class, so reading any one field builds all six in order.
 */
package app.trip;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Six wrappers built once at class initialization: four around ComposeHolderLambdas bodies and two
 * around the GPS-off title and message. Each integer passed is distinct from the others.
 */
public abstract class ComposeCacheGroup {
    public static final ComposableLambdaImpl first;
    public static final ComposableLambdaImpl second;
    public static final ComposableLambdaImpl third;
    public static final ComposableLambdaImpl fourth;
    public static final ComposableLambdaImpl gpsOffTitle;
    public static final ComposableLambdaImpl gpsOffMessage;

    static {
        // Each wrapper takes a shared singleton body, so every reader of these fields gets the
        // same objects.
        ComposeHolderLambdas firstBody = ComposeHolderLambdas.GROUP_FIRST;
        first = new ComposableLambdaImpl(false, 2002011641, firstBody);
        ComposeHolderLambdas secondBody = ComposeHolderLambdas.GROUP_SECOND;
        second = new ComposableLambdaImpl(false, -2081861164, secondBody);
        ComposeHolderLambdas thirdBody = ComposeHolderLambdas.GROUP_THIRD;
        third = new ComposableLambdaImpl(false, 1539032752, thirdBody);
        ComposeHolderLambdas fourthBody = ComposeHolderLambdas.GROUP_FOURTH;
        fourth = new ComposableLambdaImpl(false, -749420545, fourthBody);
        // These two reuse ComposableLambdas kinds 2 and 3; the title is drawn in the same color
        // literal as the icons, the message in another.
        ComposableLambdas titleBody = ComposableLambdas.GPS_OFF_TITLE;
        gpsOffTitle = new ComposableLambdaImpl(false, -1482987580, titleBody);
        ComposableLambdas messageBody = ComposableLambdas.GPS_OFF_MESSAGE;
        gpsOffMessage = new ComposableLambdaImpl(false, -1843447291, messageBody);
    }
}
