/*
 * Forwards one of three fixed strings to a captured one-argument callback each time it is invoked,
 * with the string chosen by the stored mode. For any other mode it passes the callback to
 * ParserDslKt.a and returns that result.
 */
package app.trip;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Sends a fixed string to onSelect. Modes 0 to 2 each send one exact literal, and any other mode
 * delegates instead.
 */
public final class StringActionLambda implements Function0 {
    /**
     * Compared against 0, 1 and 2 only. A value such as 3 or -1 takes the delegating branch.
     */
    public final int mode;
    public final Function1 onSelect;

    public StringActionLambda(
            int mode,
            Function1 onSelect) {
        this.mode = mode;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                Function1 onSelect =
                        this.onSelect;

                // Each literal is passed exactly as written. A receiver that compares against it
                // must match its case and spacing, including the space in the mode 2 value.
                String value =
                        "Kendaraan";

                onSelect.invoke(value);

                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onSelect =
                        this.onSelect;

                String value =
                        "BBM";

                onSelect.invoke(value);

                return Unit.INSTANCE;
            }
            case 2: {
                Function1 onSelect =
                        this.onSelect;

                String value =
                        "Tentang TALVIVIK";

                onSelect.invoke(value);

                return Unit.INSTANCE;
            }
            // The default branch returns whatever ParserDslKt.a gives back, not Unit.
            default: {
                Function1 onSelect =
                        this.onSelect;

                return ParserDslKt.a(onSelect);
            }
        }
    }
}
