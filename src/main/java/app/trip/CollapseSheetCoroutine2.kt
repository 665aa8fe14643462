/*
 * Suspends while collapsing the given sheet holder and holds no state of its own.
 */
package app.trip

class CollapseSheetCoroutine2(val sheet: SheetStateHolder) {
    suspend operator fun invoke() {
        sheet.collapse()
    }
}
