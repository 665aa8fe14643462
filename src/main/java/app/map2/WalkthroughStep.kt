/*
 * Holds the texts and the marker anchor for one walkthrough step.
 */
package app.map2

data class WalkthroughStep(
    val title: String,
    val description: String,
    val badgeText: String,
    val anchor: MarkerType,
)
