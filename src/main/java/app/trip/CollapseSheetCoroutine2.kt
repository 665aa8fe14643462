package app.trip

/**
 * Wraps collapse() so a scope can launch it as a coroutine.
 */
class CollapseSheetCoroutine2 (val viewModel: SheetStateHolder) {
    suspend operator fun invoke(){
        viewModel.collapse()
    }
}
