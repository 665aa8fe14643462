/*
 * Builds the settings area in Compose: a menu screen, a vehicle list and a fuel list, plus the
 * dialog card, text field and vehicle-type field those lists' dialogs are built from. Each list
 * screen collects its list, the item being edited and three dialog flags from FuelViewModel, and
 * shows one Dialog per flag that is set, so those view-model flags decide what is on screen. Field
 * text and error messages live in MutableState held by the dialogs. Each field's StateSetter also
 * gets the dialog's error state, and a save launches its job in viewModelScope. Back, dismiss and
 * cancel are HomeActionRunner instances told apart only by the number passed with the view model.
 */
package app.trip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocalGasStation
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import app.data.fuelIconRes
import app.fuel.FuelItem
import app.fuel.VehicleItem
import app.location2.VehicleTypes
import app.map2.StateSetter
import app.state.HomeActionRunner
import app.state.StateActionRunner
import app.state.SwitchFunction
import app.ui.VehicleIcon
import app.util.ComposeHelpers
import app.viewmodel.FuelViewModel
import app.viewmodel.SaveBbmKustomAction
import app.viewmodel.SaveKendaraanKustomAction
import app.viewmodel.saveBbmCoroutine
import app.viewmodel.saveKendaraanCoroutine
import java.math.BigDecimal
import kotlinx.coroutines.launch
import com.talvivik.app.R

// Colours and sizes of the About screen and its rows, which the settings screens share.
private val screenBackground = Color(0xFFECEBFF)
private val iconBackground = Color(0xFFC9C4FB)
private val subtitleColor = Color(0xFF606995)
private val cardBorder = Color(0xFFD3CFF6)
private val cardBackground = Color(0xFFE7E4FE)
private val primaryColor = Color(0xFF7542EF)
private val dangerColor = Color(0xFFDC2626)
/**
 * The bold family used by the header, menu rows and list rows; the dialog card and its buttons use
 * appFontFamily instead.
 */
private val boldFont = FontFamily(Font(R.font.app_bold))
/**
 * The menu card and each list row draw their border and background with this same shape, so the
 * two outlines match.
 */
private val rowShape = RoundedCornerShape(21.dp)

/** The settings menu: Kendaraan, BBM, Tentang TALVIVIK. */
@Composable
fun SettingsScreen(viewModel: FuelViewModel) {
    // Each row hands its label to SwitchFunction kind 0, which picks the screen.
    val onSelect = remember(viewModel) { SwitchFunction(0, viewModel) }
    // The header sits above the menu card and scrolls with nothing; the column fills the screen
    // with the shared background.
    Column(modifier = Modifier.fillMaxSize().background(screenBackground)) {
        // The back action for this screen is HomeActionRunner number 19; the vehicle and fuel
        // lists pass 20 and 21.
        SettingsHeader(title = "Pengaturan", onBack = HomeActionRunner(viewModel, 19))
        // Modifier order matters here: the outer padding spaces the card from the screen edges,
        // border and background then paint the card on rowShape, and the inner padding insets the
        // rows from that border.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 28.dp)
                .fillMaxWidth()
                .border(1.5.dp, cardBorder, rowShape)
                .background(cardBackground, rowShape)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Each label is both the text shown and the argument passed to onSelect, so renaming a
            // row also changes what onSelect receives.
            MenuRow(Icons.Filled.DirectionsCar, "Kendaraan") { onSelect("Kendaraan") }
            // Dividers go only between rows, so three rows get two dividers.
            RowDivider()
            MenuRow(Icons.Filled.LocalGasStation, "BBM") { onSelect("BBM") }
            RowDivider()
            MenuRow(Icons.Filled.Info, "Tentang TALVIVIK") { onSelect("Tentang TALVIVIK") }
        }
    }
}

/** The vehicles, with add, edit and delete. */
@Composable
fun VehicleListScreen(viewModel: FuelViewModel) {
    // collectAsState makes the list recompose whenever vehiclesFlow emits; vehicles.value is read
    // inside the lazy items block.
    val vehicles = viewModel.vehiclesFlow.collectAsState()
    // The edited vehicle may be null; the edit dialog below needs both the editing flag and a
    // non-null vehicle.
    val vehicle = viewModel.editedVehicleState.collectAsState()
    // The view model's dialog flags: add, edit and delete-confirm.
    val adding = viewModel.isAddVehicleOpenState.collectAsState()
    val editing = viewModel.isEditVehicleOpenState.collectAsState()
    val deleting = viewModel.isDeleteVehicleOpenState.collectAsState()

    // The add button only sets the add flag on the view model; the Add dialog then appears on the
    // next recomposition through the adding state.
    ListScreen(
        title = "Kendaraan",
        onBack = HomeActionRunner(viewModel, 20),
        addDescription = "Tambah Kendaraan",
        onAdd = { viewModel.isAddVehicleOpenState.value = true }
    ) {
        // Keys must be unique: LazyColumn throws when two items share a key, so every vehicle id
        // has to be distinct.
        items(vehicles.value, key = { it.id }) { item ->
            ItemRow(item.name, VehicleItem(item).subtitle, SheetActions(viewModel, item, null, 2)) {
                VehicleIcon(item.type, accentColor, Modifier.size(30.dp))
            }
        }
    }

    // Dismissing by tapping outside runs runner 23, while the dialog's own Batal button runs 25.
    if (adding.value) {
        Dialog(onDismissRequest = HomeActionRunner(viewModel, 23)) {
            AddVehicleDialog(
                onAdd = { name, type, efficiency ->
                    viewModel.viewModelScope.launch {
                        SaveKendaraanKustomAction(viewModel, name, type, efficiency)()
                    }
                },
                onCancel = HomeActionRunner(viewModel, 25)
            )
        }
    }
    // Copied to a local because a State's value cannot be smart-cast; the null check below then
    // makes edited non-null inside the block.
    val edited = vehicle.value
    // Both conditions are needed: an open flag with no selected vehicle shows nothing.
    if (editing.value && edited != null) {
        Dialog(onDismissRequest = HomeActionRunner(viewModel, 24)) {
            ComposeHelpers.EditVehicleDialog(
                vehicle = edited,
                onSave = { name, type, efficiency ->
                    viewModel.viewModelScope.launch {
                        // The id comes from the vehicle captured when the dialog was composed, so
                        // the saved entry keeps its id while name, type and efficiency are
                        // replaced.
                        saveKendaraanCoroutine(name, edited.id, type, efficiency, viewModel)
                    }
                },
                onCancel = HomeActionRunner(viewModel, 26),
                onDelete = HomeActionRunner(viewModel, 27)
            )
        }
    }
    // The delete confirmation depends only on its own flag, not on the edit flag or on edited
    // being non-null.
    if (deleting.value) {
        Dialog(onDismissRequest = HomeActionRunner(viewModel, 0)) {
            ConfirmDeleteDialog(
                message = "Apakah Anda yakin ingin menghapus kendaraan ini?",
                onConfirm = StateActionRunner(vehicle, viewModel, 2),
                onCancel = HomeActionRunner(viewModel, 28)
            )
        }
    }
}

/** The fuels, with add, edit and delete. */
@Composable
fun FuelListScreen(viewModel: FuelViewModel) {
    // Same pattern as the vehicle list: the fuels flow, the fuel being edited and three dialog
    // flags, each collected as Compose state.
    val fuels = viewModel.fuelsFlow.collectAsState()
    val fuel = viewModel.editedFuelState.collectAsState()
    // The view model's dialog flags: add, edit and delete-confirm.
    val adding = viewModel.isAddFuelOpenState.collectAsState()
    val editing = viewModel.isEditFuelOpenState.collectAsState()
    val deleting = viewModel.isDeleteFuelOpenState.collectAsState()

    ListScreen(
        title = "BBM",
        onBack = HomeActionRunner(viewModel, 21),
        addDescription = "Tambah BBM",
        onAdd = { viewModel.isAddFuelOpenState.value = true }
    ) {
        // Fuel ids are the lazy keys, so they too must be unique.
        items(fuels.value, key = { it.id }) { item ->
            ItemRow(item.name, FuelItem(item).subtitle, SheetActions(viewModel, item, null, 3)) {
                Image(
                    painter = painterResource(fuelIconRes(item)),
                    contentDescription = null,
                    modifier = Modifier.size(35.dp)
                )
            }
        }
    }

    // These remember calls sit inside the if, so they leave the composition when the flag drops;
    // reopening the add dialog starts with empty fields and no error.
    if (adding.value) {
        val nameState = remember { mutableStateOf("") }
        val priceState = remember { mutableStateOf("") }
        val errorState = remember { mutableStateOf<String?>(null) }
        // Rebuilt on each recomposition, but always around the same three remembered state
        // holders, so a tap on save works with the field contents of that moment.
        val submit = BackgroundActionTask(
            onAdd = { name, price ->
                viewModel.viewModelScope.launch { SaveBbmKustomAction(name, price, viewModel)() }
            },
            nameState = nameState,
            valueState = priceState,
            errorState = errorState
        )
        // Dismiss and Batal run the same runner number 1, so tapping outside behaves like cancel.
        Dialog(onDismissRequest = HomeActionRunner(viewModel, 1)) {
            SettingsDialogCard(
                title = "Tambah BBM",
                error = errorState.value,
                onSave = { submit() },
                onCancel = HomeActionRunner(viewModel, 1)
            ) {
                FuelFields(nameState, priceState, errorState)
            }
        }
    }
    val edited = fuel.value
    if (editing.value && edited != null) {
        // Only the whole rupiah go into the field: its parser keeps digits only.
        val nameState = remember(edited) { mutableStateOf(edited.name) }
        val priceState = remember(edited) {
            // For example a price of 12500 becomes the field text formatThousands(12500) before
            // any editing.
            mutableStateOf(ComposeHelpers.formatThousands(edited.pricePerLiter.toLong()))
        }
        val errorState = remember(edited) { mutableStateOf<String?>(null) }
        // This FormActions call takes the fuel, so its id reaches onSubmit; the add-vehicle dialog
        // uses a different parameter list.
        val submit = FormActions(
            fuel = edited,
            onSubmit = { id, name, price ->
                viewModel.viewModelScope.launch { saveBbmCoroutine(viewModel, name, id, price) }
            },
            nameState = nameState,
            priceState = priceState,
            errorState = errorState
        )
        // As with add, dismiss and cancel share one runner, here number 3.
        Dialog(onDismissRequest = HomeActionRunner(viewModel, 3)) {
            SettingsDialogCard(
                title = "Edit Detail BBM",
                error = errorState.value,
                onSave = submit,
                onCancel = HomeActionRunner(viewModel, 3),
                deleteDescription = "Hapus BBM",
                onDelete = {
                    // The edit dialog gives way to the delete confirmation.
                    HomeActionRunner(viewModel, 3)()
                    viewModel.isDeleteFuelOpenState.value = true
                }
            ) {
                FuelFields(nameState, priceState, errorState)
            }
        }
    }
    // Shown whenever the delete flag is set; the edit dialog's delete icon sets it right after
    // closing the edit dialog.
    if (deleting.value) {
        Dialog(onDismissRequest = HomeActionRunner(viewModel, 4)) {
            ConfirmDeleteDialog(
                message = "Apakah Anda yakin ingin menghapus BBM ini?",
                onConfirm = StateActionRunner(fuel, viewModel, 3),
                onCancel = HomeActionRunner(viewModel, 4)
            )
        }
    }
}

/** The add-vehicle dialog body: the fields of "Edit Detail Kendaraan", empty, without delete. */
@Composable
private fun AddVehicleDialog(
    onAdd: (String, String, BigDecimal) -> Unit,
    onCancel: () -> Unit
) {
    // These states belong to the dialog's composition, so each time the dialog opens the fields
    // are empty and the type starts as "Mobil".
    val nameState = remember { mutableStateOf("") }
    val typeState = remember { mutableStateOf("Mobil") }
    val efficiencyState = remember { mutableStateOf("") }
    val errorState = remember { mutableStateOf<String?>(null) }
    // The FormActions is recreated only when a different onAdd arrives; it is given the state
    // holders, not their texts.
    SettingsDialogCard(
        title = "Tambah Kendaraan",
        error = errorState.value,
        onSave = remember(onAdd) { FormActions(onAdd, nameState, typeState, efficiencyState, errorState) },
        onCancel = onCancel
    ) {
        // Each field's StateSetter gets that field's state and the shared errorState, with its own
        // number: 5 here, 8 for efficiency, and 7 and 6 for the fuel name and price.
        SettingsTextField(nameState.value, StateSetter(nameState, errorState, 5), "Nama Kendaraan")
        // The type is written straight into its state without touching errorState.
        VehicleTypeField(typeState.value) { typeState.value = it }
        // A decimal keyboard, since efficiency in km/L can have a fractional part.
        SettingsTextField(
            efficiencyState.value,
            StateSetter(efficiencyState, errorState, 8),
            "Konsumsi (km/L)",
            KeyboardOptions(keyboardType = KeyboardType.Decimal)
        )
    }
}

/**
 * Shared by the add and edit fuel dialogs, so both use the same setters, placeholders and number
 * keyboard for the price.
 */
@Composable
private fun FuelFields(
    nameState: MutableState<String>,
    priceState: MutableState<String>,
    errorState: MutableState<String?>
) {
    SettingsTextField(nameState.value, StateSetter(nameState, errorState, 7), "Nama BBM")
    SettingsTextField(
        priceState.value,
        StateSetter(priceState, errorState, 6),
        "Harga per Liter (Rp)",
        KeyboardOptions(keyboardType = KeyboardType.Number)
    )
}

/** A screen header: back icon "Kembali", the title, and an optional action at the end. */
@Composable
internal fun SettingsHeader(title: String, onBack: () -> Unit, action: @Composable () -> Unit = {}) {
    // background comes before statusBarsPadding, so the header colour also fills the status-bar
    // area while the icon and title sit below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFC0B9FB))
            .statusBarsPadding()
            .padding(start = 12.dp, top = 8.dp, end = 24.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali", Modifier.size(28.dp), tint = accentColor)
        }
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the title all leftover width, which pushes the optional action to the
        // end of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = TextStyle(color = accentColor, fontSize = 22.sp, fontWeight = FontWeight(700), fontFamily = boldFont)
        )
        // With the default empty lambda nothing follows the title; ListScreen passes its round add
        // button here.
        action()
    }
}

/**
 * The header carries a round add button as its action; the caller fills the LazyColumn through the
 * LazyListScope content lambda.
 */
@Composable
private fun ListScreen(
    title: String,
    onBack: () -> Unit,
    addDescription: String,
    onAdd: () -> Unit,
    content: LazyListScope.() -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().background(screenBackground)) {
        SettingsHeader(title = title, onBack = onBack) {
            // The tap target is the 40 dp circle box, and the icon's content description is the
            // only label for screen readers.
            Box(
                modifier = Modifier.size(40.dp).background(primaryColor, CircleShape).clickable(onClick = onAdd),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.Add, addDescription, Modifier.size(26.dp), tint = Color.White)
            }
        }
        // Rows are spaced 10 dp apart, and the content padding keeps the first and last row clear
        // of the screen edges when scrolled.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = content
        )
    }
}

/** A list row in the look of the About rows, on a card; a tap opens the edit dialog. */
@Composable
private fun ItemRow(title: String, subtitle: String, onClick: () -> Unit, icon: @Composable () -> Unit) {
    // clickable comes before the inner padding, so the whole card, padding included, responds to a
    // tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.5.dp, cardBorder, rowShape)
            .background(cardBackground, rowShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same 46 dp circle as the menu rows, so list and menu icons line up.
        Box(
            modifier = Modifier.size(46.dp).background(iconBackground, CircleShape),
            contentAlignment = Alignment.Center
        ) { icon() }
        // The weighted column takes the remaining width beside the icon circle; a long title or
        // subtitle wraps inside it.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = TextStyle(color = accentColor, fontSize = 16.sp, fontWeight = FontWeight(600), fontFamily = boldFont)
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = subtitle,
                style = TextStyle(color = subtitleColor, fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = boldFont)
            )
        }
    }
}

/**
 * A menu entry: icon circle, weighted label and a trailing chevron; the whole row, padding
 * included, is clickable.
 */
@Composable
private fun MenuRow(icon: ImageVector, label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(46.dp).background(iconBackground, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, null, Modifier.size(28.dp), tint = accentColor)
        }
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = TextStyle(color = accentColor, fontSize = 16.sp, fontWeight = FontWeight(600), fontFamily = boldFont)
        )
        Icon(Icons.Filled.ChevronRight, null, tint = subtitleColor)
    }
}

/**
 * The 60 dp start inset begins the divider past the 46 dp icon circles, so it runs under the
 * labels only.
 */
@Composable
private fun RowDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(start = 60.dp, top = 4.dp, bottom = 4.dp),
        thickness = 1.dp,
        color = cardBorder
    )
}

/**
 * The settings dialogs' card: title (with a red delete icon when onDelete is given), the fields,
 * the error message, then the confirm and "Batal" buttons.
 */
@Composable
internal fun SettingsDialogCard(
    title: String,
    error: String?,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    deleteDescription: String? = null,
    onDelete: (() -> Unit)? = null,
    saveLabel: String = "Simpan",
    saveColor: Color = primaryColor,
    fields: @Composable ColumnScope.() -> Unit
) {
    // A fixed 320 dp wide card; its children are centred horizontally with 10 dp between them.
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier = Modifier
            .width(320.dp)
            .border(1.dp, Color(0xFFBFB7FA), shape)
            .background(Color(0xFFF1EFFF), shape)
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f, fill = false) lets a long title wrap instead of pushing the delete icon out
        // of the row, and a short title keeps only the width it needs.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.weight(1f, fill = false),
                style = TextStyle(
                    color = accentColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            )
            // The delete icon appears only when onDelete is given; with no deleteDescription it
            // has no content description.
            if (onDelete != null) {
                Box(modifier = Modifier.size(36.dp).clickable(onClick = onDelete), contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Delete, deleteDescription, Modifier.size(24.dp), tint = dangerColor)
                }
            }
        }
        fields()
        // A 4 dp spacer stands in while there is no error, so the card grows by the error text
        // when a message appears.
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                style = TextStyle(color = dangerColor, fontSize = 11.sp)
            )
        } else {
            Spacer(Modifier.height(4.dp))
        }
        // The confirm button comes first and Batal second; both are 120 by 38 dp.
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            DialogButton(saveLabel, saveColor, Color.White, onSave)
            DialogButton("Batal", Color(0xFFE6E6E6), accentColor, onCancel)
        }
    }
}

/**
 * shadow comes before background and clickable, so the shadow is drawn around the rounded button
 * shape.
 */
@Composable
private fun DialogButton(label: String, background: Color, textColor: Color, onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = Modifier
            .shadow(2.2.dp, shape, ambientColor = Color(0x40000000), spotColor = Color(0x40000000))
            .width(120.dp)
            .height(38.dp)
            .background(background, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            style = TextStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight(700), fontFamily = appFontFamily)
        )
    }
}

/** The delete confirmation: the delete job closes it once the row is gone. */
@Composable
private fun ConfirmDeleteDialog(message: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // The question is the title, there are no fields and never an error line, and the confirm
    // button reads "Hapus" in the danger colour.
    SettingsDialogCard(
        title = message,
        error = null,
        onSave = onConfirm,
        onCancel = onCancel,
        saveLabel = "Hapus",
        saveColor = dangerColor
    ) {}
}

/**
 * The dialogs' one-line text field; the placeholder shows while it is empty. When onValueChange
 * reformats the text (grouping dots, the decimal comma) the caret goes to the end, so the next key
 * lands after what was typed rather than inside the new grouping.
 */
@Composable
internal fun SettingsTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    height: Dp = 38.dp
) {
    // Holds the text together with caret and selection, which the plain String value cannot carry;
    // it starts with the caret at the end.
    val typed = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    // If the caller kept the typed text, the local value with its caret is reused; otherwise a new
    // value is built with the caret at the end. Typing a fourth digit, the field sends "1000"; if
    // the caller stores "1.000", the texts differ and the caret moves to 5. Caret-only moves
    // change typed without calling onValueChange.
    BasicTextField(
        value = if (typed.value.text == value) typed.value else TextFieldValue(value, TextRange(value.length)),
        onValueChange = {
            typed.value = it
            if (it.text != value) onValueChange(it.text)
        },
        singleLine = true,
        keyboardOptions = keyboardOptions,
        textStyle = TextStyle(color = accentColor, fontSize = 14.sp),
        modifier = Modifier.fillMaxWidth().height(height),
        decorationBox = { inner ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(1.dp, Color(0xFFBFB7FA), RoundedCornerShape(12.dp))
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder checks the caller's value, not the local text, and is drawn
                // under the inner field, both aligned to the start.
                if (value.isEmpty()) {
                    Text(placeholder, style = TextStyle(color = subtitleColor, fontSize = 14.sp))
                }
                inner()
            }
        }
    )
}

/**
 * The vehicle type: a menu of the known types plus "Lainnya", which turns the field into free
 * entry. A type the menu does not know starts in free entry.
 */
@Composable
internal fun VehicleTypeField(value: String, onValueChange: (String) -> Unit) {
    // expanded only controls whether the menu is open; both the value row and the arrow button set
    // it to true.
    val expanded = remember { mutableStateOf(false) }
    // Computed once on first composition and not keyed, so later changes to value do not switch
    // the mode; a blank value starts in menu mode.
    val customType = remember { mutableStateOf(value.isNotBlank() && !VehicleTypes.isKnownVehicleType(value)) }
    Box {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.weight(1f)) {
                // In free entry the typed text goes straight to the caller through the same
                // onValueChange.
                if (customType.value) {
                    SettingsTextField(value, onValueChange, "Jenis Kendaraan")
                } else {
                    // Menu mode shows the current type with its icon in a row styled like the text
                    // field; a tap opens the menu.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                            .border(1.dp, Color(0xFFBFB7FA), RoundedCornerShape(12.dp))
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .clickable { expanded.value = true }
                            .padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        VehicleIcon(value, accentColor, Modifier.size(18.dp))
                        Text(value, style = TextStyle(color = accentColor, fontSize = 14.sp))
                    }
                }
            }
            // The arrow stays in both modes, so the menu can be reopened from free entry.
            IconButton(onClick = { expanded.value = true }) {
                Icon(Icons.Filled.ArrowDropDown, "Pilih Jenis Kendaraan", tint = accentColor)
            }
        }
        // The menu is anchored to the outer Box; dismissing it only closes it and leaves the value
        // unchanged.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // MenuContent receives the mode and expanded state holders themselves, and the current
            // value passed twice.
            MenuContent(customType, expanded, value, value, onValueChange)
        }
    }
}
