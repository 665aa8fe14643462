package app.map2;

import lambda.ComposableLambda;

public abstract class DefaultSettings {
    /**
     * Built once at class load and shared.
     */
    public static final ComposableLambda defaultConfig;

    static {
        StepAnimationContent stepAnimationContent = StepAnimationContent.instance;
        defaultConfig = new ComposableLambda(false, -769576510, stepAnimationContent);
    }
}
