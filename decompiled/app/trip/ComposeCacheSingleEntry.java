package app.trip;

/**
 * One ComposeHolderLambdas body, wrapped once at class load.
 */
public abstract class ComposeCacheSingleEntry {
    public static final X.a_2 content;

    static {
        ComposeHolderLambdas contentBody = ComposeHolderLambdas.SINGLE_ENTRY;
        content = new X.a_2(false, 1151686966, contentBody);
    }
}
