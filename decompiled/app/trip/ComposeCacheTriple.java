package app.trip;

/**
 * Three ComposeHolderLambdas bodies wrapped once at class load, each with its own integer.
 */
public abstract class ComposeCacheTriple {
    public static final X.a_2 first;
    public static final X.a_2 second;
    public static final X.a_2 third;

    static {
        ComposeHolderLambdas firstBody = ComposeHolderLambdas.TRIPLE_FIRST;
        first = new X.a_2(false, -1731671971, firstBody);
        ComposeHolderLambdas secondBody = ComposeHolderLambdas.TRIPLE_SECOND;
        second = new X.a_2(false, 1484438470, secondBody);
        ComposeHolderLambdas thirdBody = ComposeHolderLambdas.TRIPLE_THIRD;
        third = new X.a_2(false, -731152892, thirdBody);
    }
}
