package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.AppScreenUtils.setTrue
import app.viewmodel.FuelViewModel

/**
 * Text-change handler for the origin field (mode 0) or the destination field (any other mode);
 * both paths flag the field through setTrue and copy the new value into both text holders.
 */
class PlaceSelectionHandler(private val viewModel: FuelViewModel, private val originField: MutableState<Boolean>, private val searchState: MutableState<TextFieldValue>, private val textState: MutableState<String>, private val pointTypeState: MutableState<ScreenContent>, private val mode: Int) : (TextFieldValue) -> Unit {
    override operator fun invoke(it: TextFieldValue) {
        when (mode) {
            0 -> {
                setTrue(originField)
                searchState.value = it
                textState.value = it.text
                pointTypeState.value = ScreenContent.ORIGIN
                viewModel.setRouteQuery(it.text)
                viewModel.setSearchQuery(it.text)
            }
            else -> {
                setTrue(originField)
                searchState.value = it
                textState.value = it.text
                pointTypeState.value = ScreenContent.DESTINATION
                // Read the stored query before it is overwritten below; otherwise the comparison
                // would always match.
                val prevQuery = viewModel.destinationQueryState.value
                val hadPreviousQuery = (prevQuery == it.text)
                viewModel.destinationQueryState.value = it.text
                // Retyping the same non-blank text keeps the current route; blank or changed text
                // drops it.
                if (it.text.isBlank() || !hadPreviousQuery) {
                    viewModel.destinationJob?.cancel()
                    viewModel.routeResultState.value = null
                    viewModel.travelModeState.value = emptyList()
                    viewModel.destinationPointState.value = null
                }
                viewModel.setSearchQuery(it.text)
            }
        }
    }
}
