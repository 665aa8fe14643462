package app.map2

/** The home screen parts the walkthrough points at. */
enum class MarkerType { BOTTOM_SHEET, PIN_ICONS, TOP_RIGHT_FABS, CALCULATE_BUTTON }
