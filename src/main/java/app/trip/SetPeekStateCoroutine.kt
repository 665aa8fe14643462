/*
 * Sets the sheet holder's state directly to PEEK without any suspending call.
 */
package app.trip

class SetPeekStateCoroutine(val sheet: SheetStateHolder) {
    suspend operator fun invoke() {
        sheet.state.value = SheetState.PEEK
    }
}
