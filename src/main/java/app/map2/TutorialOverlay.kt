/*
 * Draws a dimmed screen with a lit hole over the current step's anchor rectangle, and places a
 * step card with a pointer arrow above or below that hole. The step index lives in remembered
 * state; the back handler and the card's next action both receive that same holder, so changing it
 * recomposes the dim, the card and its text. Anchor rectangles come in root coordinates from the
 * map the caller fills, and the overlay's own root position, captured on layout, shifts them into
 * local coordinates. A custom Layout then measures the card column and computes its vertical
 * position from the anchor.
 */
package app.map2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.trip.purpleColor

/** The walkthrough over the home screen's anchors: TutorialPages' steps, then onFinish; onSkip leaves early. */
@Composable
fun TutorialOverlay(anchors: SnapshotStateMap<MarkerType, Rect>, onFinish: () -> Unit, onSkip: () -> Unit) {
    // steps must not be empty: steps[0] is read on the first composition.
    @Suppress("UNCHECKED_CAST")
    val steps = TutorialPages.tutorialSteps as List<WalkthroughStep>
    // Remembered, so the index survives recomposition but starts again at 0 if the overlay leaves
    // and re-enters composition.
    val currentStep = remember { mutableIntStateOf(0) }
    // Reading intValue here subscribes this composable, so a changed index recomposes it with the
    // new step.
    val step = steps[currentStep.intValue]
    // With a one-step list the first step is also the last, and the button shows its final label
    // at once.
    val isLastStep = currentStep.intValue == steps.lastIndex
    // Back goes one step back; on the first step it leaves the walkthrough.
    val back = DispatchLambda(onSkip, 0, currentStep)
    // While the overlay is composed, the system back gesture goes to the walkthrough and not to
    // the screen beneath.
    BackHandler { back() }

    // Anchors are in root coordinates; the overlay may not start at the root's origin.
    var origin by remember { mutableStateOf(Offset.Zero) }
    // Example: an anchor whose top is at 300 px in the root, with the overlay placed at y 24 px,
    // gets top 276 px here. Null when the step's anchor has not reported a rect, and then no hole,
    // ring or arrow is drawn.
    val target = anchors[step.anchor]?.translate(-origin)
    val density = LocalDensity.current
    // margin is the card's inset from both side edges; gap both enlarges the hole around the
    // anchor and separates the card from it.
    val margin = 20.dp
    val gap = 8.dp

    // BoxWithConstraints supplies constraints.maxHeight, which decides which side of the anchor
    // the card goes.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { origin = it.positionInRoot() }
            // Taps on the dimmed screen stay with the walkthrough.
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
    ) {
        // The dim, with a hole over the anchor and a white ring around it.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // With even-odd filling, the area where the full-screen rectangle and the hole overlap
            // is left unpainted, so the anchor shows through the dim.
            val path = Path().apply {
                fillType = PathFillType.EvenOdd
                addRect(Rect(Offset.Zero, size))
            }
            // inflate grows the anchor by gap on every side: a 100 x 40 px anchor with an 8 dp gap
            // at density 2 becomes 132 x 72 px.
            val hole = target?.inflate(gap.toPx())
            val corner = CornerRadius(14.dp.toPx())
            if (hole != null) path.addRoundRect(RoundRect(hole, corner))
            drawPath(path, color = Color(0xB3090F59))
            // The ring's stroke is centred on the hole's edge, so half of its width falls inside
            // the hole.
            if (hole != null) {
                drawRoundRect(
                    color = Color.White,
                    topLeft = hole.topLeft,
                    size = hole.size,
                    cornerRadius = corner,
                    style = Stroke(width = 2.dp.toPx())
                )
            }
        }

        // The card goes above an anchor in the lower half, below one in the upper half, and in
        // the middle when the anchor has not been laid out.
        val pointDown = target != null && target.center.y > constraints.maxHeight / 2f
        // The arrow's Canvas starts at the card's left edge, which is placed margin in from the
        // overlay's left, hence the subtraction: an anchor centred at 500 px with a 20 dp margin
        // at density 2 puts the tip at 460 px.
        val arrowX = with(density) { (target?.center?.x ?: 0f) - margin.toPx() }
        // The whole column, arrow included, is placed by hand from the anchor's position, which
        // ordinary arrangement cannot do.
        Layout(
            modifier = Modifier.fillMaxSize(),
            content = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The arrow sits on the card's side that faces the anchor: on top when the
                    // card is below the anchor.
                    if (target != null && !pointDown) PointerArrow(up = true, x = arrowX)
                    StepCard(
                        step = step,
                        isLastStep = isLastStep,
                        onBack = { back() },
                        onNext = StepperAction(isLastStep, onFinish, steps, currentStep)
                    )
                    // and at the bottom when the card is above it.
                    if (target != null && pointDown) PointerArrow(up = false, x = arrowX)
                }
            }
        ) { measurables, constraints ->
            val marginPx = margin.roundToPx()
            // The Column is the only measurable; the minimums are dropped so it can be shorter
            // than the screen, and its width leaves margin on both sides.
            val card = measurables.first().measure(
                constraints.copy(minWidth = 0, minHeight = 0, maxWidth = constraints.maxWidth - 2 * marginPx)
            )
            layout(constraints.maxWidth, constraints.maxHeight) {
                // Offsets are taken from the anchor rather than the inflated hole, so the arrow
                // end stops exactly at the hole's edge. Example above: anchor top 900 px, gap 16
                // px, card 300 px tall gives y 584.
                val y = when {
                    target == null -> (constraints.maxHeight - card.height) / 2
                    pointDown -> target.top.toInt() - gap.roundToPx() - card.height
                    else -> target.bottom.toInt() + gap.roundToPx()
                }
                // The card is kept on screen; maxOf(0, ...) keeps the range from being inverted,
                // which would make coerceIn throw, when the card is taller than the overlay.
                card.place(marginPx, y.coerceIn(0, maxOf(0, constraints.maxHeight - card.height)))
            }
        }
    }
}

/** The white triangle between card and anchor, its tip at x (pixels from the card's left edge). */
@Composable
private fun PointerArrow(up: Boolean, x: Float) {
    // The arrow strip is 10 dp tall and as wide as the card.
    Canvas(modifier = Modifier.fillMaxWidth().height(10.dp)) {
        // The triangle's base is 16 dp wide.
        val halfWidth = 16.dp.toPx() / 2f
        // Kept clear of the card's rounded corners.
        val tipX = x.coerceIn(halfWidth + 16.dp.toPx(), size.width - halfWidth - 16.dp.toPx())
        // The base reaches 1 px into the card so the two join without a seam.
        val path = Path().apply {
            // Pointing up, the tip is on the top edge, toward an anchor above the card; pointing
            // down it is on the bottom edge.
            if (up) {
                moveTo(tipX, 0f)
                lineTo(tipX - halfWidth, size.height + 1f)
                lineTo(tipX + halfWidth, size.height + 1f)
            } else {
                moveTo(tipX, size.height)
                lineTo(tipX - halfWidth, -1f)
                lineTo(tipX + halfWidth, -1f)
            }
            close()
        }
        drawPath(path, color = Color.White)
    }
}

/**
 * The card body: the step's badge, its title and description, and a row with the back icon and the
 * next button, labelled Oke on the last step and Lanjut before it.
 */
@Composable
private fun StepCard(step: WalkthroughStep, isLastStep: Boolean, onBack: () -> Unit, onNext: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 10.dp)
    ) {
        // The badge is outside AnimatedContent, so it switches to the new text at once instead of
        // animating.
        Text(
            text = step.badgeText,
            color = purpleColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .background(purpleColor.copy(alpha = 0.1f), RoundedCornerShape(50))
                .padding(horizontal = 10.dp, vertical = 3.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Keyed on the step object, so a new index starts a transition; the content reads shown
        // rather than step, so the outgoing text keeps its own words while it animates away.
        AnimatedContent(targetState = step, label = "walkthroughStep") { shown ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = shown.title, color = Color(0xFF090F59), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(text = shown.description, color = Color(0xFF303B65), fontSize = 12.5.sp, lineHeight = 17.5.sp)
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali", tint = Color(0xFF303B65))
            }
            // The weighted spacer takes all free width, pushing the next button to the row's right
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = onNext,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = purpleColor),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp)
            ) {
                Text(text = if (isLastStep) "Oke" else "Lanjut", color = Color.White, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
