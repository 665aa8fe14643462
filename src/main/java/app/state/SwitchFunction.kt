package app.state

import Q4.i0_2
import android.content.Context
import app.map2.NoOpDisposable
import app.viewmodel.FuelViewModel
import app.viewmodel.SplashState
import c4.q_2
import h3.w_2
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.websocket.PingPongKt
import java.io.File
import kotlin.jvm.internal.y_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import org.osmdroid.config.Configuration
import org.osmdroid.views.MapView
import p5.Z_2
import p5.d0_2
import p5.q0_2
import p5.r0_2
import r5.A_2
import v5.D_2

/**
 * switchId picks the branch; payload and value are cast per branch, and a wrong type throws
 * ClassCastException.
 */
class SwitchFunction constructor(private val switchId: Int, private val payload: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (switchId) {

            0 -> {

                val string = value as String
                val viewModel = payload as FuelViewModel

                // Labels other than these three leave navigation unchanged; the branch still
                // returns Unit.
                when (string) {

                    "BBM" -> viewModel.navigateTo(
                        SplashState.FUELS
                    )

                    "Kendaraan" -> viewModel.navigateTo(
                        SplashState.VEHICLES
                    )

                    "Tentang TALVIVIK" -> viewModel.navigateTo(
                        SplashState.ABOUT
                    )
                }

                Unit
            }

            1 -> Configuration.getInstance().run {

                val context = payload as Context

                // Stored osmdroid preferences load first, so the values set below override them.
                load(
                    context,
                    context.getSharedPreferences(
                        "osmdroid",
                        Context.MODE_PRIVATE
                    )
                )

                // Sent as the User-Agent on osmdroid tile requests.
                userAgentValue = "TalviVik/1.0 Android"

                // Both paths are in app-private storage, so no storage permission is needed.
                osmdroidBasePath = context.filesDir

                osmdroidTileCache = File(
                    context.filesDir,
                    "osmdroid/tiles"
                )

                // The returned object has nothing to undo.
                NoOpDisposable()
            }

            // Returns the payload as-is and ignores value.
            2 -> payload as MapView

            // Branches 3 to 10 pass payload first and value second to the helper.
            3 -> RestRequestExecutor.a(
                payload as PostgrestRequest,
                value as HttpRequestBuilder
            )

            4 -> HttpClient.a(
                payload as HttpClient,
                value as Throwable
            )

            5 -> HttpClientConfig.b(
                payload as HttpClientPlugin,
                value as HttpClient
            )

            6 -> HttpClientKt.a(
                payload as HttpClientEngine,
                value as Throwable
            )

            7 -> OkHttpEngine.e(
                payload as D_2,
                value as Throwable
            )

            8 -> ResponseObserverKt.b(
                payload as Function2<*, *, *>,
                value as ResponseObserverConfig
            )

            9 -> CodecsKt.d(
                payload as StringBuilder,
                value as Byte
            )

            10 -> PingPongKt.a(
                payload as i0_2,
                value as Throwable
            )

            // Adds a "type" element, then a "value" element whose descriptor name includes the
            // payload's m() name.
            11 -> {
                val builder = value as n5.a_2

                n5.a_2.b(
                    builder,
                    "type",
                    q0_2.b,
                    false,
                    12
                )

                n5.a_2.b(
                    builder,
                    "value",
                    q_2.i(
                        "kotlinx.serialization.Polymorphic<" + (payload as l5.d_2).a.m() + ">",
                        n5.h_2.b,
                        emptyArray<SerialDescriptor>()
                    ),
                    false,
                    12
                )

                // Set only after both elements are added.
                builder.b = w_2.f
                Unit
            }

            // value indexes f and g together; an index outside either throws. The result has the
            // form "f[i]: g[i].b()".
            12 -> {
                value as Int

                (payload as n5.g_2).run {

                    f[value] + ": " + g[value].b()
                }
            }

            // The payload is only cast to check its type; no elements are added.
            13 -> {
                val builder = value as n5.a_2
                payload as Z_2
                builder.b = w_2.f
                Unit
            }

            14 -> {
                value as Int

                (payload as d0_2).run {

                    e[value] + ": " + i(

                        value

                    ).b()
                }
            }

            // Elements are added in this order, so first, second and third get indices 0, 1 and 2.
            15 -> {
                val builder = value as n5.a_2
                val serializer = payload as r0_2

                n5.a_2.b(
                    builder,
                    "first",
                    serializer.a.descriptor,
                    false,
                    12
                )
                n5.a_2.b(
                    builder,
                    "second",
                    serializer.b.descriptor,
                    false,
                    12
                )

                n5.a_2.b(
                    builder,
                    "third",
                    serializer.c.descriptor,
                    false,
                    12
                )
                Unit
            }

            16 -> {
                val element = value as JsonElement
                (payload as A_2).run {
                    // The key is S0(a) cast to String; a null or non-String key throws.
                    M(h3.n_2.S0(a) as String, element)
                }
                Unit
            }

            else -> {
                // Any other id stores the element in the payload's f field.
                val element = value as JsonElement
                (payload as y_2<Any?>).f = element
                Unit
            }
        }
    }
}
