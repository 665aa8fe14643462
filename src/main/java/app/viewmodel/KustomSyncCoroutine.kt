/*
 * Watches the view model's query state and passes each settled, changed value to
 * KustomQueryHandler.
 */
package app.viewmodel

import app.evdador.FuelQueryFunction
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class KustomSyncCoroutine(private val viewModel: FuelViewModel) {
	@OptIn(FlowPreview::class)
	suspend fun run() {
		val queryState = viewModel.queryState
		// The result of this function, cast to Long, sets the debounce wait in milliseconds for
		// each value.
		val queryFunction = FuelQueryFunction(5)
		// Debounced and deduplicated; only the latest value is handled
		queryState
			.debounce { queryFunction(it) as Long }
			.distinctUntilChanged()
			.collectLatest(KustomQueryHandler(viewModel))
	}
}
