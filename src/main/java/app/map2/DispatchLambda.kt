package app.map2

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * One invoke target for several call sites. kind picks the branch, and first and second are cast
 * to whatever that branch expects, so a mismatched kind fails with ClassCastException.
 */
class DispatchLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Step back while possible, otherwise hand over to the fallback action
                val stepState = second as MutableIntState
                // At zero the counter is left alone and the action in first runs instead.
                if (stepState.intValue > 0) {
                    val steps = WalkthroughSteps.steps
                    // Clamped so the counter never goes below 0; e.g. 1 becomes 0.
                    stepState.intValue =
                        (stepState.intValue - 1).takeIf { it >= 0 } ?: 0
                } else {
                    (first as () -> Unit)()
                }
                Unit
            }

            // The flag in second is cleared before the intent is handed to first.
            1 -> {
                (second as MutableState<Boolean>).value = false
                (first as c.h_2).K(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
                Unit
            }

            // first always runs before second.
            2 -> {
                (first as () -> Unit)()
                (second as () -> Unit)()
                Unit
            }

            3 -> OkHttpEngineKt.a(first as k3.i, second as OutgoingContent)
            4 -> Url.g(first as List<*>, second as Url)
            5 -> WebSocketExtensionsConfig.b(first as WebSocketExtensionFactory, second as (Any?) -> Unit)
            6 -> c4.q_2.h(
                first as String, n5.c_2.c,
                arrayOf<SerialDescriptor>(),
                l5.e_2(second as l5.f_2, 0)
            )
            7 -> {
                val enumSerializer = first as p5.z_2
                val values = enumSerializer.a
                val descriptor: p5.d0_2 = p5.y_2(second as String, values.size)
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                descriptor
            }
            else -> {
                val map = LinkedHashMap<String, Int>()
                val json = second as q5.d_2
                val descriptor = first as SerialDescriptor
                // Lowercasing applies only when the configuration flag is set and the descriptor
                // kind is n5.i.b. Locale.ROOT keeps the result independent of the device locale.
                val lowercase = json.a.m &&
                        descriptor.e() == n5.i.b
                r5.x_2.r(descriptor, json)
                val elementsCount = descriptor.c()
                // Every element adds its alternative names and, when lowercasing, its own
                // lowercased name, each mapped to the element's index.
                for (index in 0 until elementsCount) {
                    val annotation = h3.n_2.d1(
                        descriptor.h(index).filterIsInstance<q5.r_2>()
                    ) as q5.r_2?
                    annotation
                        ?.names()
                        ?.forEach { name ->
                            r5.x_2.h(
                                map, descriptor,
                                (if (lowercase) name.lowercase(
                                    Locale.ROOT
                                ) else name),
                                index
                            )
                        }
                    (if (lowercase) descriptor.d(index).lowercase(
                        Locale.ROOT
                    ) else null)?.let {
                        r5.x_2.h(
                            map, descriptor, it, index
                        )
                    }
                }
                // An empty map is never returned; h3.x_2.f takes its place.
                if (map.isEmpty()) h3.x_2.f else map
            }
        }
    }
}
