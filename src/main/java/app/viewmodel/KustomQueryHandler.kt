package app.viewmodel

/** Runs the place search for each query the debounced query flow lets through. */
class KustomQueryHandler(private val viewModel: FuelViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(query: String) = ReloadHistoryJob(query, viewModel).run()
}
