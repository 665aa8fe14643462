/*
 * Dispatches on switchId to one of three jobs, each needing a different payload type. A
 * FuelViewModel drives navigation from a settings label, a Context drives osmdroid setup, and a
 * MapView is simply returned. Any other id returns Unit.
 */
package app.state

import android.content.Context
import app.map2.NoOpDisposable
import app.viewmodel.FuelViewModel
import app.viewmodel.SplashState
import java.io.File
import org.osmdroid.config.Configuration
import org.osmdroid.views.MapView

class SwitchFunction constructor(private val switchId: Int, private val payload: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (switchId) {

            0 -> {

                // Labels other than the three matched below are ignored, and the branch returns
                // Unit.
                val label = value as String
                val viewModel = payload as FuelViewModel

                when (label) {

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

                // Saved settings are loaded first, so the user agent and paths assigned after this
                // call take precedence.
                load(
                    context,
                    context.getSharedPreferences(
                        "osmdroid",
                        Context.MODE_PRIVATE
                    )
                )

                userAgentValue = "TalviVik/1.0 Android"

                osmdroidBasePath = context.filesDir

                // Tiles are cached in osmdroid/tiles under filesDir, the same directory set as the
                // base path just above.
                osmdroidTileCache = File(
                    context.filesDir,
                    "osmdroid/tiles"
                )

                NoOpDisposable()
            }

            // The value argument is ignored here; the MapView held in payload is returned.
            2 -> payload as MapView

            else -> Unit
        }
    }
}
