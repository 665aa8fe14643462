/*
 * Holds three shared composable wrappers as static finals, all assigned together in the static
 * block on first use of the class.
 */
package app.trip;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Three ComposeHolderLambdas bodies wrapped once at class load, each with its own integer.
 */
public abstract class ComposeCacheTriple {
    public static final ComposableLambdaImpl first;
    public static final ComposableLambdaImpl second;
    public static final ComposableLambdaImpl third;

    static {
        // Each wrapper takes a shared ComposeHolderLambdas singleton, so every caller reading
        // these fields gets the same objects.
        ComposeHolderLambdas firstBody = ComposeHolderLambdas.TRIPLE_FIRST;
        first = new ComposableLambdaImpl(false, -1731671971, firstBody);
        ComposeHolderLambdas secondBody = ComposeHolderLambdas.TRIPLE_SECOND;
        second = new ComposableLambdaImpl(false, 1484438470, secondBody);
        ComposeHolderLambdas thirdBody = ComposeHolderLambdas.TRIPLE_THIRD;
        third = new ComposableLambdaImpl(false, -731152892, thirdBody);
    }
}
