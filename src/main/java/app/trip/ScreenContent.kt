package app.trip

/** The route form field being edited; NONE when no field is active. */
enum class ScreenContent { NONE, ORIGIN, DESTINATION, VEHICLE, FUEL }
