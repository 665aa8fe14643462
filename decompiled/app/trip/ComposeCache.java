/*
 * Builds two ComposableLambdaImpl objects once, in the static initializer. Each wraps one shared
 * ComposableLambdas body with a fixed integer key and a false flag, so every reader of these
 * fields gets the same instances.
 */
package app.trip;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeCache {
    public static final ComposableLambdaImpl closeIcon;
    public static final ComposableLambdaImpl clearHistoryIcon;

    static {
        ComposableLambdas closeIconBody = ComposableLambdas.CLOSE_ICON;
        closeIcon = new ComposableLambdaImpl(false, 29994470, closeIconBody);
        ComposableLambdas clearHistoryBody = ComposableLambdas.CLEAR_HISTORY_ICON;
        clearHistoryIcon = new ComposableLambdaImpl(false, -795623073, clearHistoryBody);
    }
}
