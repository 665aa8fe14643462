package app.trip

class SetPeekStateCoroutine (val viewModel: SheetStateHolder) {
    suspend operator fun invoke(){
        // Sets the sheet to PEEK whatever its current state.
        viewModel.state.value = SheetState.PEEK;
    }
}
