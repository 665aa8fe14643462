package app.trip

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.viewmodel.FuelViewModel
import com.talvivik.app.R

/**
 * Extending AnimatedVisibilityScope lets this be called only from inside an AnimatedVisibility
 * content block; the body itself does not use the scope.
 */
@Composable
fun AnimatedVisibilityScope.PickLocationHeader(viewModel: FuelViewModel) {
    // Modifier order matters here. Padding comes before the fixed 51 by 49 dp size, so the gap
    // sits outside the box, and the start padding mirrors in right-to-left layouts. The shadow is
    // drawn before clip so it is not cut off, and clip comes before clickable so the touch ripple
    // keeps the 13 dp rounded shape.
    Box(
        Modifier
            .statusBarsPadding()
            .padding(start = 24.dp, top = 16.dp)
            .width(51.dp)
            .height(49.dp)
            .shadow(
                7.dp,
                RoundedCornerShape(13.dp),
                ambientColor = Color(0x40000000),
                spotColor = Color(0x40000000)
            )
            .clip(RoundedCornerShape(13.dp))
            .background(Color(0xFFBDB8F8), RoundedCornerShape(13.dp))
            .clickable { viewModel.resetMapMode() },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_location_on),
            contentDescription = "Kembali dari pilih lokasi",
            modifier = Modifier.size(22.dp)
        )
    }

}
