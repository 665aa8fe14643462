package app.map2;

import function.Action;

import java.util.List;

import lang.Unit;

import runtime.IntState;

/**
 * Handles a press on the tutorial's next-or-finish control.
 */
public final class StepperAction implements Action {
    public final boolean isLastStep;
    public final Action onFinish;
    public final List steps;
    public final IntState currentStep;

    public StepperAction(boolean isLastStep, Action onFinish, List steps, IntState currentStep) {
        this.isLastStep = isLastStep;
        this.onFinish = onFinish;
        this.steps = steps;
        this.currentStep = currentStep;
    }

    @Override // function.Action
    public final Object invoke() {
        // On the last step only onFinish runs, and the step index is not changed.
        if (this.isLastStep) {
            this.onFinish.invoke();
        } else {
            List tutorialSteps = TutorialPages.tutorialSteps;
            IntState intState = this.currentStep;
            int step = intState.getValue();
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
            intState.setValue(step);
        }
        return Unit.INSTANCE;
    }
}
