package app.trip;

/**
 * Wraps the 28-size back icon body once at class load.
 */
public abstract class ComposeCacheLeaf {
    public static final X.a_2 backIcon;

    static {
        ComposableLambdas backIconBody = ComposableLambdas.BACK_ICON;
        backIcon = new X.a_2(false, 1563130799, backIconBody);
    }
}
