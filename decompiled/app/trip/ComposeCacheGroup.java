package app.trip;

/**
 * Six wrappers built once at class initialization: four around ComposeHolderLambdas bodies and two
 * around the GPS-off title and message. Each integer passed is distinct from the others.
 */
public abstract class ComposeCacheGroup {
    public static final X.a_2 first;
    public static final X.a_2 second;
    public static final X.a_2 third;
    public static final X.a_2 fourth;
    public static final X.a_2 gpsOffTitle;
    public static final X.a_2 gpsOffMessage;

    static {
        ComposeHolderLambdas firstBody = ComposeHolderLambdas.GROUP_FIRST;
        first = new X.a_2(false, 2002011641, firstBody);
        ComposeHolderLambdas secondBody = ComposeHolderLambdas.GROUP_SECOND;
        second = new X.a_2(false, -2081861164, secondBody);
        ComposeHolderLambdas thirdBody = ComposeHolderLambdas.GROUP_THIRD;
        third = new X.a_2(false, 1539032752, thirdBody);
        ComposeHolderLambdas fourthBody = ComposeHolderLambdas.GROUP_FOURTH;
        fourth = new X.a_2(false, -749420545, fourthBody);
        ComposableLambdas titleBody = ComposableLambdas.GPS_OFF_TITLE;
        gpsOffTitle = new X.a_2(false, -1482987580, titleBody);
        ComposableLambdas messageBody = ComposableLambdas.GPS_OFF_MESSAGE;
        gpsOffMessage = new X.a_2(false, -1843447291, messageBody);
    }
}
