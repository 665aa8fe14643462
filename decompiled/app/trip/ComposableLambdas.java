/*
 * Draws small fixed pieces of UI, with the piece chosen by kind. Kinds 0 and 4 emit the same icon
 * with the "Close" description, and kind 1 emits a painter-based icon with the "Hapus Histori"
 * description. Kinds 2 and 3 emit two texts, and kind 5 or any other value emits an icon described
 * as "Kembali". Each public constant is one shared instance holding only its kind, and
 * ComposeCache and ComposeCacheLeaf wrap some of them under fixed keys. Every branch takes a
 * Composer and an integer flag and returns Unit.
 */
package app.trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposableLambdas implements Function2 {
    /**
     * Selects the branch in invoke. It is set once in the constructor and never changed.
     */
    public final int kind;
    public static final ComposableLambdas CLOSE_ICON = new ComposableLambdas(0);
    public static final ComposableLambdas CLEAR_HISTORY_ICON = new ComposableLambdas(1);
    public static final ComposableLambdas GPS_OFF_TITLE = new ComposableLambdas(2);
    public static final ComposableLambdas GPS_OFF_MESSAGE = new ComposableLambdas(3);
    public static final ComposableLambdas DIALOG_CLOSE_ICON = new ComposableLambdas(4);
    public static final ComposableLambdas BACK_ICON = new ComposableLambdas(5);

    /**
     * Any int is accepted, and every value outside 0 to 4 falls through to the default branch.
     */
    public ComposableLambdas(int i1) {
        this.kind = i1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int i_switch = this.kind;
        switch (i_switch) {
            case 0: {
                Composer composer = (Composer) object;
                // Every branch uses the same skip test, and only the low two bits of the flag
                // count. Flags 2 and 6 both give 2, so if composer.B() is also true, only
                // composer.P() runs and nothing is emitted. A flag of 1 or 3 always draws.
                if ((((Number) object2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    o0.f_2 icon = D5.d_2.E();
                    // The color literal is passed through i0.H_2.d before use. Kinds 0, 2, 4 and 5
                    // use this same literal, and kind 3 uses a different one.
                    long color = i0.H_2.d(4278783833L);
                    M.N_2.b(icon, "Close", androidx.compose.foundation.layout.c_2.i(b0.n_2.a, 18), color, composer,
                            3504);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Unlike kinds 0, 4 and 5, which take an o0.f_2 icon, kind 1 loads its image
                    // from a resource id through a.a_2.V with the composer. It then passes the
                    // result to M.N_2.a rather than M.N_2.b.
                    n0.b_2 painter = a.a_2.V(2131165325, composer, 0);
                    long color = i0.t_2.g;
                    M.N_2.a(painter, "Hapus Histori", androidx.compose.foundation.layout.c_2.i(b0.n_2.a, 18), color,
                            composer, 3504);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    O0.y_2 fontWeight = O0.y_2.m;
                    // Of the two text branches, only this title passes a font weight. The message
                    // branch leaves that slot null and uses different trailing flag numbers.
                    M.q0_2.b("GPS / Lokasi Belum Aktif", null, i0.H_2.d(4278783833L), 0L, null, fontWeight, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    M.q0_2.b("Fitur lokasi (GPS) di HP Anda sedang mati. Aktifkan lokasi terlebih dahulu untuk mendeteksi posisi Anda saat ini.",
                            null, i0.H_2.d(4281351013L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 390, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    o0.f_2 icon = D5.d_2.E();
                    long color = i0.H_2.d(4278783833L);
                    M.N_2.b(icon, "Close", androidx.compose.foundation.layout.c_2.i(b0.n_2.a, 18), color, composer,
                            3504);
                }
                return Unit.INSTANCE;
            }
            // Reached for kind 5 and for any unlisted value. It is the only icon branch that
            // passes 28 instead of 18 to c_2.i.
            default: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    o0.f_2 icon = Z1.F_2.H();
                    long color = i0.H_2.d(4278783833L);
                    M.N_2.b(icon, "Kembali", androidx.compose.foundation.layout.c_2.i(b0.n_2.a, 28), color, composer,
                            3504);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
