package app.viewmodel

/** Which form field a point picked on the map fills; NONE when not picking. */
enum class MapMode { NONE, ORIGIN, DESTINATION }
