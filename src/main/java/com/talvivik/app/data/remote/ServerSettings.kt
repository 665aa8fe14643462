package com.talvivik.app.data.remote

/**
 * Base URLs of the servers the app calls, and the Supabase key, in one place. The Java system
 * property named beside each one replaces it (the tests and the start command point them at local
 * stand-ins); it is read at every call.
 */
object ServerSettings {
    val nominatimUrl: String get() = setting("talvivik.nominatim.url", "https://nominatim.openstreetmap.org")
    val overpassUrl: String get() = setting("talvivik.overpass.url", "https://overpass-api.de")
    val tilesUrl: String get() = setting("talvivik.tiles.url", "https://tile.openstreetmap.org/")

    // The app names no routing or Supabase host: these default to a local OSRM and Supabase.
    val routingUrl: String get() = setting("talvivik.routing.url", "http://127.0.0.1:5000")
    val supabaseUrl: String get() = setting("talvivik.supabase.url", "http://127.0.0.1:54321")
    val supabaseKey: String get() = setting("talvivik.supabase.key", "local-anon-key")

    private fun setting(name: String, default: String): String = System.getProperty(name) ?: default
}
