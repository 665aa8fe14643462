/*
 * Collects four view-model flows as Compose state: the stored trips, the selected entry and two
 * dialog flags, recomposing when any of them changes. The header carries a back icon, the title
 * and a clear-all icon that raises the clear flag itself; the list hands each index to
 * LocationItemContent. Each dialog is composed only while its flag is true, and its buttons run
 * HomeActionRunner or StateActionRunner against the same view model.
 */
package app.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.state.HomeActionRunner
import app.state.StateActionRunner
import app.viewmodel.FuelViewModel
import com.talvivik.app.R

/** The stored trips, newest first: tap one to reopen it as a result, delete one, or clear them all. */
@Composable
fun HistoryScreen(viewModel: FuelViewModel) {
    // The no-argument collectAsState overload needs StateFlows, so each of these starts from the
    // flow's current value, not a placeholder.
    val history = viewModel.historyFlow.collectAsState()
    val selectedHistory = viewModel.selectedHistoryState.collectAsState()
    val askDelete = viewModel.isDeleteHistoryOpenState.collectAsState()
    val askClear = viewModel.isClearHistoryOpenState.collectAsState()

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF1EFFF)).statusBarsPadding()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)
        ) {
            IconButton(onClick = HomeActionRunner(viewModel, 18)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali", modifier = Modifier.size(28.dp), tint = accentColor)
            }
            Text(
                text = "Riwayat Perjalanan",
                modifier = Modifier.weight(1f),
                style = TextStyle(color = accentColor, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
            )
            // Writes straight into the view model's mutable flow; askClear turns true and the
            // clear dialog below is composed.
            IconButton(onClick = { viewModel.isClearHistoryOpenState.value = true }) {
                Icon(painterResource(R.drawable.ic_hapus_histori), contentDescription = "Hapus Histori", modifier = Modifier.size(18.dp), tint = Color.Unspecified)
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // items gets a count rather than the list, so each row indexes history.value; no keys
            // are given, so rows are told apart only by position.
            items(history.value.size) { LocationItemContent(history.value, viewModel).invoke(it) }
        }
    }

    // Delete one: ResetStateAction kind 1 has selected the row and raised the flag.
    if (askDelete.value) {
        // Tapping outside or pressing back runs the same action as the cancel button.
        Dialog(onDismissRequest = HomeActionRunner(viewModel, 5)) {
            // StateActionRunner receives the selection's State holder, not a copy of its current
            // value.
            DeleteHistoryDialog(onConfirm = StateActionRunner(selectedHistory, viewModel, 0), onCancel = HomeActionRunner(viewModel, 5))
        }
    }
    if (askClear.value) {
        // Here confirm and dismiss run different actions, and only confirming runs the clear.
        ClearHistoryDialog(onConfirm = HomeActionRunner(viewModel, 7), onDismiss = HomeActionRunner(viewModel, 6))
    }
}

/** Asks before the whole history is cleared; the flag stays up until the clear has run. */
@Composable
private fun ClearHistoryDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // onDismissRequest and the Batal button share onDismiss, so back, an outside tap and cancel
    // all behave alike.
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color(0xFFF1EFFF),
        title = { Text("Hapus Histori", color = accentColor, fontWeight = FontWeight.Bold, fontFamily = appFontFamily) },
        text = { Text("Apakah Anda yakin ingin menghapus semua riwayat?", color = Color(0xFF303B65)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Hapus", color = Color(0xFFDC2626), fontWeight = FontWeight.Bold) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Batal", color = accentColor) } }
    )
}
