package app.state

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.viewmodel.ClearRiwayatAction
import app.viewmodel.FuelViewModel
import app.viewmodel.SplashState
import com.talvivik.app.data.local.WalkthroughPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance runs one fixed action chosen by actionId; unknown ids close the drawer like id 1.
 */
class HomeActionRunner(
    private val viewModel: FuelViewModel,
    private val actionId: Int
) : () -> Unit {

    override operator fun invoke() {
        when (actionId) {

            0 -> viewModel.isRefreshingState.value = false

            // The vehicle-list flag is cleared before refreshing is set to true.
            27 -> {
                viewModel.isVehicleListLoadedState.value = false
                viewModel.isRefreshingState.value = true
            }

            1 -> viewModel.isDrawerOpenState.value = false

            // Navigation happens first; the map-ready flag is set only while the walkthrough is
            // unseen.
            2 -> {
                viewModel.navigateTo(
                    SplashState.HOME
                )

                val context = viewModel.getApplication<Application>()

                // The preference is read on the calling thread.
                if (!WalkthroughPreferences.hasSeenWalkthrough(context)) {
                    viewModel.isMapReadyState.value = true
                }
            }

            23 -> viewModel.isFuelListLoadedState.value = false

            24 -> viewModel.isVehicleListLoadedState.value = false

            // Ids 23 and 25, 24 and 26, 0 and 28, 8 and 9, 11 and 16, 12 and 17 act the same.
            25 -> viewModel.isFuelListLoadedState.value = false

            26 -> viewModel.isVehicleListLoadedState.value = false

            28 -> viewModel.isRefreshingState.value = false

            3 -> viewModel.isDialogOpenState.value = false

            4 -> viewModel.isLocationEnabledState.value = false

            5 -> viewModel.isSyncingState.value = false

            6 -> viewModel.isOfflineState.value = false

            // Runs on IO; invoke returns before the history is cleared.
            7 -> viewModel.viewModelScope.launch(Dispatchers.IO) {
                ClearRiwayatAction(viewModel)()
            }

            8 -> viewModel.noteState.value = null

            9 -> viewModel.noteState.value = null

            10 -> viewModel.navigateTo(
                SplashState.RESULT
            )

            11 -> viewModel.navigateTo(
                SplashState.SETTINGS
            )

            12 -> viewModel.navigateTo(
                SplashState.HISTORI
            )

            13 -> viewModel.navigateTo(
                SplashState.VEHICLES
            )

            14 -> viewModel.navigateTo(
                SplashState.FUELS
            )

            15 -> {
                // Jobs are cancelled before returning home.
                viewModel.cancelJobs()

                viewModel.navigateTo(
                    SplashState.HOME
                )
            }

            16 -> viewModel.navigateTo(
                SplashState.SETTINGS
            )

            17 -> viewModel.navigateTo(
                SplashState.HISTORI
            )

            18, 19, 20, 21, 22 -> viewModel.navigateBack()
            else -> viewModel.isDrawerOpenState.value = false
        }
    }
}
