/*
 * Exposes one static wrapper whose body draws the 18-size Close icon, built once when the class is
 * first used.
 */
package app.trip;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Wraps the DIALOG_CLOSE_ICON body, kept apart from ComposeCache.closeIcon.
 */
public abstract class ComposeCacheSingle {
    public static final ComposableLambdaImpl closeIcon;

    static {
        ComposableLambdas closeIconBody = ComposableLambdas.DIALOG_CLOSE_ICON;
        closeIcon = new ComposableLambdaImpl(false, 402953682, closeIconBody);
    }
}
