package app.trip

import androidx.compose.runtime.MutableState

/** The home bottom sheet's detents. */
enum class SheetState { COMPACT, EXPANDED, PEEK }

/** Holds the sheet's detent for the actions and coroutines that move it. */
class SheetStateHolder(val state: MutableState<SheetState>) {
    suspend fun collapse() {
        state.value = SheetState.COMPACT
    }
}
