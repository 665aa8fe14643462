package app.trip;

/**
 * Wraps the DIALOG_CLOSE_ICON body, kept apart from ComposeCache.closeIcon.
 */
public abstract class ComposeCacheSingle {
    public static final X.a_2 closeIcon;

    static {
        ComposableLambdas closeIconBody = ComposableLambdas.DIALOG_CLOSE_ICON;
        closeIcon = new X.a_2(false, 402953682, closeIconBody);
    }
}
