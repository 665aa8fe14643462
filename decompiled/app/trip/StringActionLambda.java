package app.trip;

import io.ktor.http.parsing.ParserDslKt;

import functions.Action0;
import functions.StringMapper;

import base.Unit;

/**
 * Sends a fixed string to onSelect. Modes 0 to 2 each send one exact literal, and any other mode
 * delegates instead.
 */
public final class StringActionLambda implements Action0 {
    public final int mode;
    public final StringMapper onSelect;

    public StringActionLambda(
            int mode,
            StringMapper onSelect) {
        this.mode = mode;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                StringMapper onSelect =
                        this.onSelect;

                String value =
                        "Kendaraan";

                onSelect.invoke(value);

                return Unit.INSTANCE;
            }
            case 1: {
                StringMapper onSelect =
                        this.onSelect;

                String value =
                        "BBM";

                onSelect.invoke(value);

                return Unit.INSTANCE;
            }
            case 2: {
                StringMapper onSelect =
                        this.onSelect;

                String value =
                        "Tentang TALVIVIK";

                onSelect.invoke(value);

                return Unit.INSTANCE;
            }
            // The default branch returns whatever ParserDslKt.a gives back, not Unit.
            default: {
                StringMapper onSelect =
                        this.onSelect;

                return ParserDslKt.a(onSelect);
            }
        }
    }
}
