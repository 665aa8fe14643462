/*
 * Holds one ComposableLambdaImpl, created once at class load under a fixed key, that wraps the
 * shared ComposeHolderLambdas.SINGLE_ENTRY body.
 */
package app.trip;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeCacheSingleEntry {
    public static final ComposableLambdaImpl content;

    static {
        ComposeHolderLambdas contentBody = ComposeHolderLambdas.SINGLE_ENTRY;
        content = new ComposableLambdaImpl(false, 1151686966, contentBody);
    }
}
