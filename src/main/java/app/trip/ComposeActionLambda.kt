package app.trip

import androidx.compose.runtime.MutableState
import app.viewmodel.FuelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kind selects the branch, and each branch casts the four slots. Values of other types throw
 * ClassCastException.
 */
class ComposeActionLambda(val kind: Int, val first: Any, val second: Any, val third: Any, val fourth: Any) : (Any?) -> Any  {
    override fun invoke(action: Any?): Any {
        when (kind) {
            // For kind 0, action is the search text, and the search is launched in first without
            // waiting for it.
            0 -> {
                val fullText = action as kotlin.String;
                val search = SearchFullTextCoroutine( fullText, second as FuelViewModel, third as androidx.compose.runtime.MutableState<kotlin.String?>, fourth as MutableState<FloatScaleConverter?>
                );
                (first as CoroutineScope).launch { search() }

                return Unit
            }
            else -> {
                // graphicsLayer block: the first two animated values are multiplied into one scale
                val scaleModifier = action as i0.J ;
                val scale = ((first as t.c_2).d() as Number).toFloat() ;
                // The two values multiply, so 0.8 and 1.25 give 1.0.
                val totalScale = ((second as t.c_2).d() as Number).toFloat() * scale ;
                scaleModifier.g(totalScale);
                scaleModifier.h(totalScale);
                scaleModifier.f(((third as t.c_2).d() as Number).toFloat());
                scaleModifier.a(((fourth as t.c_2).d() as Number).toFloat());
                return Unit
            }
        }
    }
}
