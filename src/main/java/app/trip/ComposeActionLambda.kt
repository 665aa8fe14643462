package app.trip

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kind selects the branch, and each branch casts the four slots. Values of other types throw
 * ClassCastException.
 */
class ComposeActionLambda(val kind: Int, val first: Any, val second: Any, val third: Any, val fourth: Any) : (Any?) -> Any {
    override fun invoke(action: Any?): Any {
        when (kind) {
            // For kind 0, action is the search text, and the search is launched in first without
            // waiting for it.
            0 -> {
                val fullText = action as String
                // The text goes to the view model's place search; third and fourth are not read.
                (first as CoroutineScope).launch { (second as FuelViewModel).setSearchQuery(fullText) }

                return Unit
            }
            else -> {
                // graphicsLayer block: the first two animated values are multiplied into one scale
                val layer = action as GraphicsLayerScope
                val scale = ((first as Animatable<*, *>).value as Number).toFloat()
                // The two values multiply, so 0.8 and 1.25 give 1.0.
                val totalScale = ((second as Animatable<*, *>).value as Number).toFloat() * scale
                layer.scaleX = totalScale
                layer.scaleY = totalScale
                layer.rotationZ = ((third as Animatable<*, *>).value as Number).toFloat()
                layer.alpha = ((fourth as Animatable<*, *>).value as Number).toFloat()
                return Unit
            }
        }
    }
}
