package com.talvivik.app.data.remote.supabase

import com.talvivik.app.data.remote.ServerSettings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest

/** The Supabase client (PostgREST only) for the URL and key the settings name. */
object SupabaseClientInstance {
    private val clients = HashMap<Pair<String, String>, SupabaseClient>()

    // One client per URL and key, so a changed setting takes effect on the next use.
    val client: SupabaseClient
        @Synchronized get() = clients.getOrPut(ServerSettings.supabaseUrl to ServerSettings.supabaseKey) {
            createSupabaseClient(ServerSettings.supabaseUrl, ServerSettings.supabaseKey) { install(Postgrest) }
        }
}
