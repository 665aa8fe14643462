/*
 * Maps integer action ids to fixed operations on FuelViewModel, each wrapped as a no-argument
 * function. Most ids set a dialog flag to false, several navigate to a SplashState screen or back,
 * and id 7 clears history in the background. Several ids share an effect: 23 and 25, 24 and 26, 0
 * and 28, and 8 and 9.
 */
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
 * Each instance runs one fixed action chosen by actionId; unknown ids close the add-fuel dialog like id 1.
 */
class HomeActionRunner(
    private val viewModel: FuelViewModel,
    private val actionId: Int
) : () -> Unit {

    /**
     * Reads only actionId, which is set at construction, so every call repeats the same effect.
     */
    override operator fun invoke() {
        when (actionId) {

            0 -> viewModel.isDeleteVehicleOpenState.value = false

            // The edit-vehicle dialog closes before the delete confirmation opens.
            27 -> {
                viewModel.isEditVehicleOpenState.value = false
                viewModel.isDeleteVehicleOpenState.value = true
            }

            1 -> viewModel.isAddFuelOpenState.value = false

            // Navigation happens first; the walkthrough flag is set only while the walkthrough is
            // unseen.
            2 -> {
                viewModel.navigateTo(
                    SplashState.HOME
                )

                // The Application context is taken from the view model because
                // WalkthroughPreferences reads the seen flag through it.
                val context = viewModel.getApplication<Application>()

                if (!WalkthroughPreferences.hasSeenWalkthrough(context)) {
                    viewModel.isWalkthroughVisibleState.value = true
                }
            }

            23 -> viewModel.isAddVehicleOpenState.value = false

            24 -> viewModel.isEditVehicleOpenState.value = false

            25 -> viewModel.isAddVehicleOpenState.value = false

            26 -> viewModel.isEditVehicleOpenState.value = false

            28 -> viewModel.isDeleteVehicleOpenState.value = false

            3 -> viewModel.isEditFuelOpenState.value = false

            4 -> viewModel.isDeleteFuelOpenState.value = false

            5 -> viewModel.isDeleteHistoryOpenState.value = false

            6 -> viewModel.isClearHistoryOpenState.value = false

            // Runs ClearRiwayatAction on Dispatchers.IO inside viewModelScope. invoke returns
            // before the clearing finishes, and the work stops if that scope is cancelled.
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
                // Unlike id 2, this path cancels the view model's jobs before going home and skips
                // the walkthrough check.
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

            // Ids 18 through 22 all call navigateBack.
            18, 19, 20, 21, 22 -> viewModel.navigateBack()
            else -> viewModel.isAddFuelOpenState.value = false
        }
    }
}
