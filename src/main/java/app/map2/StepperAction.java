/*
 * The next-button action of a walkthrough: on the last step it runs onFinish; otherwise it moves
 * currentStep forward by one without passing the last index of steps.
 */
package app.map2;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.MutableIntState;

public final class StepperAction implements Function0<Unit> {
    /**
     * Fixed at construction, so it reflects the step at the time the action was created, not at
     * the time it runs.
     */
    public final boolean isLastStep;
    public final Function0<Unit> onFinish;
    public final List steps;
    public final MutableIntState currentStep;

    public StepperAction(boolean isLastStep, Function0<Unit> onFinish, List steps, MutableIntState currentStep) {
        this.isLastStep = isLastStep;
        this.onFinish = onFinish;
        this.steps = steps;
        this.currentStep = currentStep;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        if (this.isLastStep) {
            this.onFinish.invoke();
        } else {
            int step = currentStep.getIntValue();
            int size = this.steps.size();
            // Advance one step, capped at the last index.
            if (size <= 0) {
                step = 0;
            } else {
                step++;
                if (step > --size) {
                    step = size;
                }
            }
            // The state is written even when the value is unchanged at the cap.
            currentStep.setIntValue(step);
        }
        return Unit.INSTANCE;
    }
}
