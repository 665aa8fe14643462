/*
 * Copies the Animatable's current value into the layer's alpha each time the layer block runs, so
 * 0 hides the content and 1 shows it fully.
 */
package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaUpdater(private val alphaAnimatable: Animatable<Float, AnimationVector1D>, private val kind: Int) : Function1<GraphicsLayerScope, Unit> {
    override operator fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alphaAnimatable.value
    }
}
