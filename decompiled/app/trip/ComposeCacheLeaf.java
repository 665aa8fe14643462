/*
 * Holds one ComposableLambdaImpl, built once at class load around the kind-5 ComposableLambdas
 * body (the icon described as "Kembali").
 */
package app.trip;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeCacheLeaf {
    public static final ComposableLambdaImpl backIcon;

    static {
        ComposableLambdas backIconBody = ComposableLambdas.BACK_ICON;
        backIcon = new ComposableLambdaImpl(false, 1563130799, backIconBody);
    }
}
