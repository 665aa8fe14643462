/*
 * Builds one composable lambda around the shared StepAnimationContent instance during static
 * initialization, so every reader of defaultConfig gets that same object.
 */
package app.map2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultSettings {
    /**
     * Built once at class load and shared.
     */
    public static final ComposableLambdaImpl defaultConfig;

    static {
        StepAnimationContent stepAnimationContent = StepAnimationContent.instance;
        defaultConfig = new ComposableLambdaImpl(false, -769576510, stepAnimationContent);
    }
}
