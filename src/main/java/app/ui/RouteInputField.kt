/*
 * Lays out one 48 dp rounded row of the route form and hands every event back to the caller:
 * edits, focus changes, the keyboard action key, touches, the clear button and the row's position.
 * The field holds no state of its own. The caller owns the text value, the focus requester and the
 * active flag, and the flag only changes the border's width and colour. Pointer handling sits on
 * the row, outside the text field, so it sees presses anywhere in the row.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One field of the route form: an optional leading icon, the text with the label as its
 * placeholder while it is empty, and a clear button once it holds text (when onClear is given).
 * onClick runs on every touch of the field, before the text field takes the focus.
 */
@Composable
fun RouteInputField(
    value: TextFieldValue,
    label: String,
    iconRes: Int?,
    active: Boolean,
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChange: (FocusState) -> Unit,
    imeAction: ImeAction,
    onImeAction: () -> Unit,
    onClear: (() -> Unit)? = null,
    onGloballyPositioned: ((LayoutCoordinates) -> Unit)? = null
) {
    // One shape serves both background and border, so the outline follows the filled corners.
    val shape = RoundedCornerShape(14.dp)
    // Modifier order matters here. Position is reported before padding, so the callback gets the
    // full 48 dp row. The pointer handler also comes before padding, so a press in the 12 dp side
    // margin still counts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .then(if (onGloballyPositioned != null) Modifier.onGloballyPositioned(onGloballyPositioned) else Modifier)
            .background(Color.White, shape)
            .border(if (active) 1.5.dp else 1.dp, if (active) Color(0xFF7542EF) else Color(0xFFE2E0FA), shape)
            // The initial pass sees the press before the text field handles it and takes the focus.
            .pointerInput(onClick) {
                // awaitEachGesture restarts the block after each gesture ends, so onClick fires
                // once per press, not once per move event.
                awaitEachGesture {
                    // requireUnconsumed = false keeps this working even if the down has already
                    // been consumed.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    // This runs on the press itself, not on release, so a drag or long press that
                    // starts in the field also triggers it. A tap on the clear icon reaches here
                    // too, before onClear runs.
                    onClick()
                }
            }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconRes != null) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(22.dp))
        }
        // weight(1f) gives the text the width left after the icon and the clear button, so long
        // single-line text scrolls inside it rather than pushing them out.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged(onFocusChange),
            singleLine = true,
            textStyle = TextStyle(color = Color(0xFF11133E), fontSize = 15.sp, fontWeight = FontWeight.Medium),
            keyboardOptions = KeyboardOptions(imeAction = imeAction),
            keyboardActions = KeyboardActions(onNext = { onImeAction() }, onDone = { onImeAction() }),
            cursorBrush = SolidColor(Color(0xFF7542EF)),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn only while the field is empty
                    if (value.text.isEmpty()) {
                        // The label uses the same size as the typed text but Normal weight rather
                        // than Medium, so it reads lighter than a real value.
                        Text(
                            text = label,
                            style = TextStyle(
                                color = Color(0xFF11133E),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily.Default
                            )
                        )
                    }
                    // The text is drawn after the label in the same start-aligned Box, so the
                    // cursor sits over the label's first letter.
                    innerTextField()
                }
            }
        )
        // With no onClear, or with an empty value, nothing follows the text. The clear button
        // appears as soon as one character is typed.
        if (onClear != null && value.text.isNotEmpty()) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = Color(0xFF090F59),
                modifier = Modifier.size(18.dp).clickable(onClick = onClear)
            )
        }
    }
}
