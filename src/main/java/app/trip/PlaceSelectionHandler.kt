/*
 * Keeps typed place text in step across the Compose field, its label, the view model and the
 * search query, and switches the screen to the step that matches the field. Origin edits go
 * through view model setters. Destination edits write view model state directly and may drop the
 * current route.
 */
package app.trip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.viewmodel.FuelViewModel

/**
 * Text-change handler for the origin field (mode 0) or the destination field (any other mode);
 * both paths mark the form touched and copy the new value into both text holders.
 */
class PlaceSelectionHandler(private val viewModel: FuelViewModel, private val touched: MutableState<Boolean>, private val fieldText: MutableState<TextFieldValue>, private val label: MutableState<String>, private val step: MutableState<ScreenContent>, private val mode: Int) : (TextFieldValue) -> Unit {
    override operator fun invoke(value: TextFieldValue) {
        when (mode) {
            0 -> {
                touched.value = true
                fieldText.value = value
                label.value = value.text
                step.value = ScreenContent.ORIGIN
                viewModel.setOriginText(value.text)
                viewModel.setSearchQuery(value.text)
            }
            else -> {
                touched.value = true
                fieldText.value = value
                label.value = value.text
                step.value = ScreenContent.DESTINATION
                // The old query is read before it is overwritten on the next line. Route, route
                // points and destination point are cleared only when the text differs or is blank,
                // so a cursor-only change that resends the same "Jakarta" keeps them.
                val prevQuery = viewModel.destinationQueryState.value
                val unchanged = (prevQuery == value.text)
                viewModel.destinationQueryState.value = value.text
                if (value.text.isBlank() || !unchanged) {
                    viewModel.destinationJob?.cancel()
                    viewModel.routeResultState.value = null
                    viewModel.routePointsState.value = emptyList()
                    viewModel.destinationPointState.value = null
                }
                viewModel.setSearchQuery(value.text)
            }
        }
    }
}
