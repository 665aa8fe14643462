package app.trip;

/**
 * Both bodies are wrapped once, during class initialization. Each field is passed its own distinct
 * integer.
 */
public abstract class ComposeCache {
    public static final X.a_2 closeIcon;
    public static final X.a_2 clearHistoryIcon;

    static {
        ComposableLambdas closeIconBody = ComposableLambdas.CLOSE_ICON;
        closeIcon = new X.a_2(false, 29994470, closeIconBody);
        ComposableLambdas clearHistoryBody = ComposableLambdas.CLEAR_HISTORY_ICON;
        clearHistoryIcon = new X.a_2(false, -795623073, clearHistoryBody);
    }
}
