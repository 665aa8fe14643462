/*
 * Draws the inside of a row-scoped Compose button. The companion holds eight shared instances with
 * kinds 0 to 7. invoke switches on kind to emit a fixed text label, and for kind 1 it adds a
 * location icon and a spacer before the label. Kinds 0, 1 and 4 to 6 style their text through a
 * TextStyle. Kinds 2 and 3 set only text and color, and any other kind falls into the last branch.
 */
package app.trip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// Button content; kind selects which label (and icon) is drawn.
class TripButtonContent(val kind: Int) {
  companion object {
    /**
     * Each kind number here must match a branch in invoke. A new kind without its own branch is
     * drawn with the last branch's label.
     */
    val calculateCostButton = TripButtonContent(0)

    val pickLocationButton = TripButtonContent(1)

    val openSettingsButton = TripButtonContent(2)

    val cancelButton = TripButtonContent(3)

    val calculateOtherButton = TripButtonContent(4)

    val viewOnMapButton = TripButtonContent(5)

    val openMapsButton = TripButtonContent(6)

    /**
     * Kind 7 has no branch of its own and is drawn by else, as is any value below 0 or above 6.
     */
    val calculateNowButton = TripButtonContent(7)
  }

  @Composable
  fun RowScope.invoke() {
      when (kind) {
          0 -> Text(
              text = "Hitung Biaya Perjalanan",
              style = TextStyle(
                  color = Color.White,
                  fontSize = 16.sp,
                  fontWeight = FontWeight.Medium,
                  fontFamily = FontFamily.Default,
              ),
          )

          1 -> {
              // The icon, the 6 dp spacer and the label appear side by side because the caller's
              // row lays them out horizontally.
              Icon(
                  imageVector = Icons.Filled.LocationOn,
                  contentDescription = null,
                  modifier = Modifier.height(16.dp),
                  tint = Color.White,
              )

              Spacer(modifier = Modifier.width(6.dp))

              Text(
                  text = "Pilih Lokasi dari Peta",
                  style = TextStyle(
                      color = Color.White,
                      fontSize = 13.sp,
                      fontWeight = FontWeight.Bold,
                  ),
              )
          }

          // Color is passed directly here instead of a TextStyle, so font size and weight come
          // from the surrounding LocalTextStyle.
          2 -> Text(
              text = "Buka Pengaturan",
              color = Color.White,
          )

          // Kind 3 is one of only two kinds with a non-white label color. The other is kind 6.
          3 -> Text(
              text = "Batal",
              color = Color(0xFF303B65),
          )

          4 -> Text(
              text = "Hitung perjalanan lain",
              style = TextStyle(
                  color = Color.White,
                  fontSize = 15.sp,
                  fontWeight = FontWeight.SemiBold,
              ),
          )

          5 -> Text(
              text = "Lihat di Peta",
              style = TextStyle(
                  color = Color.White,
                  fontSize = 13.sp,
                  fontWeight = FontWeight.Bold,
              ),
          )

          // Kind 6 uses its own ARGB color in place of white, with the same size and weight as
          // kind 5.
          6 -> Text(
              text = "Buka Google Maps",
              style = TextStyle(
                  color = Color(0xFF7542EF),
                  fontSize = 13.sp,
                  fontWeight = FontWeight.Bold,
              ),
          )

          else -> Text(
              text = "HITUNG SEKARANG!",
              color = whiteColor,
              fontSize = 18.sp,
              fontWeight = FontWeight.ExtraBold,
              fontFamily = appFontFamily,
              letterSpacing = 0.5.sp,
              maxLines = 1,
          )
      }
  }
}
