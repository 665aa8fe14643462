/*
 * Sets the held sheet state to COMPACT; nothing in the body actually suspends.
 */
package app.trip

class CollapseSheetCoroutine(
    private val sheet: SheetStateHolder
) {

    suspend fun invokeSuspend() {
        sheet.state.value = SheetState.COMPACT
    }
}
