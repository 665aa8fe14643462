package app.map2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer

/**
 * Composes one walkthrough step as a column with 4 spacing, the step's title above its
 * description. The column node is built inline: its measure policy, locals, key hash and modifier
 * are written into the composer first, then both texts are composed, and composer.p(true) comes
 * last. The scope and changed arguments are not read, so nothing here skips work.
 */
object StepAnimationContent : (AnimatedContentScope, WalkthroughStep, Composer, Int) -> Unit {

    override fun invoke(
        scope: AnimatedContentScope,
        step: WalkthroughStep,
        composer: Composer,
        changed: Int
    ) {
        // Column with 4dp spacing, emitted inline
        val arrangement = y.k_2.g(
            4
        )
        val modifier = b0.n_2.a
        val measurePolicy = y.u_2.a(arrangement, b0.b_2.r, composer, 6)
        val compoundKeyHash = composer.P
        val localMap = composer.m()
        val materializedModifier = b0.a_2.d(composer, modifier)
        val factory = A0.i.b
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        P.d_2.V(composer, measurePolicy, A0.i.e)
        P.d_2.V(composer, localMap, A0.i.d)
        val setCompoundKeyHash = A0.i.f
        // The key hash setter runs only when composer.O is set or composer.K() differs from the
        // hash read earlier.
        if (composer.O || composer.K() != compoundKeyHash) {
            a1.a_2.u(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
        }
        P.d_2.V(composer, materializedModifier, A0.i.c)

        // The title uses size 14 and the fixed weight, with no line height set.
        val titleSize = D5.d_2.I(
            14
        )
        val titleWeight = O0.y_2.m
        val titleColor = i0.H_2.d(
            4278783833L
        )
        val titleStyle = J0.H_2(titleColor, titleSize, titleWeight, null, 0L, 0, 0L, 16777208)
        M.q0_2.b(
            step.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 65534
        )

        val descriptionSize = D5.d_2.H(
            12.5
        )
        // A line height of 17.5 over a 12.5 size leaves extra room between wrapped lines of the
        // description; this style passes no weight.
        val descriptionLineHeight = D5.d_2.H(
            17.5
        )
        val descriptionColor = i0.H_2.d(
            4281351013L
        )
        val descriptionStyle =
            J0.H_2(descriptionColor, descriptionSize, null, null, 0L, 0, descriptionLineHeight, 16646140)
        M.q0_2.b(
            step.description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            descriptionStyle, composer, 0, 0, 65534
        )
        composer.p(true)
    }
}
