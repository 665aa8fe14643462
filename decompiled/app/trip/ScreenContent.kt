/*
 * Builds three unrelated pieces of UI inside one invoke chosen by kind, and every branch casts p2
 * to the composer. Kind 1 and the splash branch emit nodes by one repeated sequence: compute
 * policy, current hash, locals and modifier; call composer.Y(); call composer.l(nodeFactory) when
 * composer.O is true, else composer.h0(); pass the values to P.d_2.V with the A0.i setters; and
 * close with composer.p(true). Click actions and draw or layer lambdas are kept in composer slots
 * and rebuilt only when a checked input reports a change or the slot still holds empty. In the
 * splash branch, one set of remembered holders is shared by IntroAnimation and by the offsets and
 * layers of the background, logo, brand and text nodes.
 */
package app.trip

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import app.menu.MenuAction
import app.splash.SplashBackground
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer

/**
 * One invokable whose kind picks the content: 0 draws a text-field decoration, 1 the column of
 * round buttons, and any other value the splash screen. state and callback are cast differently
 * per kind (kind 0 takes P0.w_2 and String, kind 1 takes two () -> Unit, any other kind takes
 * MutableState and () -> Unit), so a mismatched pair throws ClassCastException.
 */
class ScreenContent(
	val state: Any?,
	val kind: Int,
	val callback: Any?,
) : (Any?, Any?, Any?) -> Any? {
	/**
	 * p1 is read by kind 0 as the inner field lambda and by the splash branch as a y.t_2 scope;
	 * kind 1 ignores p1 and p3. Each branch casts its arguments before emitting anything, so a
	 * wrong type fails first.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val modifier = b0.n_2.a
		// Each slot value read through composer.K() or A.n_2.f is compared with empty by identity;
		// a match leads to building the value and storing it with composer.e0.
		val empty = P.l_2.a
		when (kind) {
		0 -> {
			val innerTextField = p1 as (Any?, Any?) -> Any?
			val composer = p2 as Composer
			var changed = (p3 as Number).toInt()
			// When bits 0x6 of p3 are both clear, 0x4 or 0x2 is merged in from
			// composer.h(innerTextField); e.g. changed 0x10 with h false becomes 0x12.
			if ((changed and 0x6) == 0) {
				changed = changed or if (composer.h(innerTextField)) 0x4 else 0x2
			}
			// The 0x13 mask keeps bits 0x1, 0x2 and 0x10, so 0x12 or 0x16 take the composer.P()
			// path when B() is true, while 0x13 or 0x14 draw.
			if ((changed and 0x13) == 0x12 && composer.B()) {
				composer.P()
			} else {
				// composer.U(881095495) is paired with composer.p(false) after the if, and both
				// run whether or not the placeholder is drawn.
				composer.U(881095495)
				// Placeholder text is drawn only while the field is empty
				if ((state as P0.w_2).a.f.length == 0) {
					val fontSize = D5.d_2.I(15)
					val fontFamily = O0.n_2.f
					val fontWeight = O0.y_2.j
					val color = i0.H_2.d(4279309118L)
					val style = J0.H_2(color, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176)
					M.q0_2.b(callback as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
							null, style, composer, 0, 0, 65534)
				}
				composer.p(false)
				// innerTextField is called after the placeholder and receives only bits 0xE of the
				// flags, dropping 0x1 and 0x10.
				innerTextField(composer, changed and 0xE)
			}
		}
		1 -> {
			val composer = p2 as Composer
			val baseModifier = y.c_2.g(modifier)
			val paddedModifier = androidx.compose.foundation.layout.b_2.i(baseModifier, 0.0f, 16f, 16f, 0.0f, 9)
			val columnPolicy = y.u_2.a(y.k_2.g(12f), b0.b_2.r, composer, 6)
			val columnHash = composer.P_3
			val columnLocals = composer.m()
			val columnModifier = b0.a_2.d(composer, paddedModifier)
			val nodeFactory = A0.i.b
			// The column node stays open until the second p(true) at the end of this branch; each
			// of the three button boxes runs the same sequence inside it and closes with its own
			// p(true) before the next starts.
			composer.Y()
			if (composer.O) {
				composer.l(nodeFactory)
			} else {
				composer.h0()
			}
			val setMeasurePolicy = A0.i.e
			P.d_2.V(composer, columnPolicy, setMeasurePolicy)
			val setLocals = A0.i.d
			P.d_2.V(composer, columnLocals, setLocals)
			val setKeyHash = A0.i.f
			// a1.a_2.u is skipped only when composer.O is false and composer.K() already equals
			// columnHash.
			if (composer.O || composer.K() != columnHash) {
				a1.a_2.u(columnHash, composer, columnHash, setKeyHash)
			}
			val setModifier = A0.i.c
			P.d_2.V(composer, columnModifier, setModifier)

			// Settings button
			val buttonSize = 48f
			val buttonShadow = 6f
			val circle = C.e_2.a
			val settingsBackground = androidx.compose.foundation.a_2.a(
					c4.o_2.z(androidx.compose.foundation.layout.c_2.i(modifier, buttonSize), buttonShadow, circle, 0L, 0L, 28),
					i0.H_2.d(4290821880L), circle)
			composer.U(848645274)
			// state feeds the first, settings-labelled button and callback the second, so swapping
			// them swaps the actions.
			val onSettings = state as () -> Unit
			val settingsChanged = composer.f(onSettings)
			var settingsValue = composer.K()
			// MenuAction is rebuilt only when composer.f(onSettings) reports a change or the slot
			// is empty, so recompositions with the same callback reuse the stored instance.
			if (settingsChanged || settingsValue === empty) {
				settingsValue = MenuAction(23, onSettings)
				composer.e0(settingsValue)
			}
			val settingsAction = settingsValue as () -> Unit
			composer.p(false)
			val settingsModifier = androidx.compose.foundation.a_2.d(settingsBackground, false, null, settingsAction, 7)
			val boxAlignment = b0.b_2.j
			val settingsPolicy = y.o_2.e(boxAlignment, false)
			val settingsHash = composer.P_3
			val settingsLocals = composer.m()
			val settingsNodeModifier = b0.a_2.d(composer, settingsModifier)
			composer.Y()
			if (composer.O) {
				composer.l(nodeFactory)
			} else {
				composer.h0()
			}
			P.d_2.V(composer, settingsPolicy, setMeasurePolicy)
			P.d_2.V(composer, settingsLocals, setLocals)
			if (composer.O || composer.K() != settingsHash) {
				a1.a_2.u(settingsHash, composer, settingsHash, setKeyHash)
			}
			P.d_2.V(composer, settingsNodeModifier, setModifier)
			val settingsIcon = a.a_2.V(2131165454, composer, 0)
			val iconSize = 24f
			c5.b_2.E(settingsIcon, "Settings", androidx.compose.foundation.layout.c_2.i(modifier, iconSize), null, null, 0.0f, null,
					composer, 432, 120)
			composer.p(true)

			// History button
			val historyBackground = androidx.compose.foundation.a_2.a(
					c4.o_2.z(androidx.compose.foundation.layout.c_2.i(modifier, buttonSize), buttonShadow, circle, 0L, 0L, 28),
					i0.H_2.d(4290821880L), circle)
			composer.U(848665049)
			val onHistory = callback as () -> Unit
			val historyChanged = composer.f(onHistory)
			var historyValue = composer.K()
			// Same caching as the settings action, with key 848665049 and 24 in place of 23.
			if (historyChanged || historyValue === empty) {
				historyValue = MenuAction(24, onHistory)
				composer.e0(historyValue)
			}
			val historyAction = historyValue as () -> Unit
			composer.p(false)
			val historyModifier = androidx.compose.foundation.a_2.d(historyBackground, false, null, historyAction, 7)
			val historyPolicy = y.o_2.e(boxAlignment, false)
			val historyHash = composer.P_3
			val historyLocals = composer.m()
			val historyNodeModifier = b0.a_2.d(composer, historyModifier)
			composer.Y()
			if (composer.O) {
				composer.l(nodeFactory)
			} else {
				composer.h0()
			}
			P.d_2.V(composer, historyPolicy, setMeasurePolicy)
			P.d_2.V(composer, historyLocals, setLocals)
			if (composer.O || composer.K() != historyHash) {
				a1.a_2.u(historyHash, composer, historyHash, setKeyHash)
			}
			P.d_2.V(composer, historyNodeModifier, setModifier)
			c5.b_2.E(a.a_2.V(2131165326, composer, 0), "Histori", androidx.compose.foundation.layout.c_2.i(modifier, iconSize),
					null, null, 0.0f, null, composer, 432, 120)
			composer.p(true)

			// Disabled button, drawn with a tinted icon and no click handler
			val disabledBackground = androidx.compose.foundation.a_2.a(
					c4.o_2.z(androidx.compose.foundation.layout.c_2.i(modifier, buttonSize), 4f, circle, 0L, 0L, 28),
					i0.H_2.d(4293257195L), circle)
			val disabledPolicy = y.o_2.e(boxAlignment, false)
			val disabledHash = composer.P_3
			val disabledLocals = composer.m()
			val disabledNodeModifier = b0.a_2.d(composer, disabledBackground)
			composer.Y()
			if (composer.O) {
				composer.l(nodeFactory)
			} else {
				composer.h0()
			}
			P.d_2.V(composer, disabledPolicy, setMeasurePolicy)
			P.d_2.V(composer, disabledLocals, setLocals)
			if (composer.O || composer.K() != disabledHash) {
				a1.a_2.u(disabledHash, composer, disabledHash, setKeyHash)
			}
			P.d_2.V(composer, disabledNodeModifier, setModifier)
			val disabledIcon = a.a_2.V(2131165318, composer, 0)
			val disabledIconModifier = androidx.compose.foundation.layout.c_2.i(modifier, iconSize)
			val tint = i0.H_2.d(4288455599L)
			c5.b_2.E(disabledIcon, "Disabled", disabledIconModifier, null, null, 0.0f,
					i0.m_2(tint, 5,
					if (Build.VERSION.SDK_INT >= 29) i0.n_2.a.a(tint, 5)
					else PorterDuffColorFilter(i0.H_2.B(tint), i0.H_2.E(5))), composer, 1573296, 56)
			composer.p(true)
			// The second p(true) closes the column node opened before the settings button.
			composer.p(true)
		}
		else -> {
			val scope = p1 as y.t_2
			val composer = p2 as Composer
			val changed = (p3 as Number).toInt()
			// Same flag rule as kind 0, with composer.f(scope) supplying 0x4 or 0x2 inline;
			// changed itself is not updated.
			if ((((if ((changed and 0x6) == 0) changed or (if (composer.f(scope)) 0x4 else 0x2) else changed) and 0x13) == 0x12
					&& composer.B())) {
				composer.P()
			} else {
				val constraints = scope.b
				val maxWidth: Float
				// When V0.a_2.d(constraints) is false, maxWidth is infinite, so widthScale,
				// targetX and backgroundSize become infinite while scale falls back to heightScale
				// through min.
				if (V0.a_2.d(constraints)) {
					val maxWidthPx = V0.a_2.h(constraints)
					maxWidth = scope.a.m0(maxWidthPx)
				} else {
					maxWidth = Float.POSITIVE_INFINITY
				}
				val maxHeight = scope.a()
				// Layout is scaled from a 412 x 917 reference screen
				val widthScale = maxWidth / 412
				val heightScale = maxHeight / 917
				// E.g. maxWidth 824 and maxHeight 917 give widthScale 2, heightScale 1 and scale
				// 1, so the logo is 126.38 by 98.995, targetX 258 and logoTargetY 178. Sizes
				// follow the smaller factor, positions their own axis.
				val scale = Math.min(widthScale, heightScale)
				val logoWidth = 126.38f * scale
				val logoHeight = 98.995f * scale
				val logoStartY = 409.52f * heightScale
				val logoTargetY = 178 * heightScale
				val targetX = 129 * widthScale
				val shiftX = -74f * scale
				// widthScale is raised to at least 1, so backgroundSize depends only on width and
				// never drops below 540; at widthScale 2 it is 1080.
				val backgroundSize = Math.max(widthScale, 1.0f) * 540
				val backgroundStartY = -91f * heightScale
				val backgroundTargetY = 680 * heightScale

				// Each of the eleven holders is stored only when its slot reads empty, with no
				// input checks, so the start values (backgroundStartY, 0, 0, 180, 0, logoStartY,
				// 1, 0, 25, 0, 160) are fixed at first composition; a later size change alters
				// only the targets passed to IntroAnimation.
				composer.U(1776511257)
				var backgroundValue = composer.K()
				if (backgroundValue === empty) {
					backgroundValue = t.d_2.a(backgroundStartY)
					composer.e0(backgroundValue)
				}
				val backgroundY = backgroundValue as t.c_2
				var progressValue = A.n_2.f(composer, false, 1776513671)
				if (progressValue === empty) {
					progressValue = t.d_2.a(0.0f)
					composer.e0(progressValue)
				}
				val logoProgress = progressValue as t.c_2
				var alphaValue = A.n_2.f(composer, false, 1776515527)
				if (alphaValue === empty) {
					alphaValue = t.d_2.a(0.0f)
					composer.e0(alphaValue)
				}
				val logoAlpha = alphaValue as t.c_2
				var rotationValue = A.n_2.f(composer, false, 1776518345)
				if (rotationValue === empty) {
					rotationValue = t.d_2.a(180.0f)
					composer.e0(rotationValue)
				}
				val logoRotation = rotationValue as t.c_2
				var logoXValue = A.n_2.f(composer, false, 1776521383)
				if (logoXValue === empty) {
					logoXValue = t.d_2.a(0.0f)
					composer.e0(logoXValue)
				}
				val logoX = logoXValue as t.c_2
				var logoYValue = A.n_2.f(composer, false, 1776523251)
				if (logoYValue === empty) {
					logoYValue = t.d_2.a(logoStartY)
					composer.e0(logoYValue)
				}
				val logoY = logoYValue as t.c_2
				var scaleValue = A.n_2.f(composer, false, 1776525481)
				if (scaleValue === empty) {
					scaleValue = t.d_2.a(1.0f)
					composer.e0(scaleValue)
				}
				val logoScale = scaleValue as t.c_2
				var brandAlphaValue = A.n_2.f(composer, false, 1776527431)
				if (brandAlphaValue === empty) {
					brandAlphaValue = t.d_2.a(0.0f)
					composer.e0(brandAlphaValue)
				}
				val brandAlpha = brandAlphaValue as t.c_2
				var brandXValue = A.n_2.f(composer, false, 1776529288)
				if (brandXValue === empty) {
					brandXValue = t.d_2.a(25.0f)
					composer.e0(brandXValue)
				}
				val brandX = brandXValue as t.c_2
				var textAlphaValue = A.n_2.f(composer, false, 1776531207)
				if (textAlphaValue === empty) {
					textAlphaValue = t.d_2.a(0.0f)
					composer.e0(textAlphaValue)
				}
				val textAlpha = textAlphaValue as t.c_2
				var textYValue = A.n_2.f(composer, false, 1776533065)
				if (textYValue === empty) {
					textYValue = t.d_2.a(160.0f)
					composer.e0(textYValue)
				}
				val textY = textYValue as t.c_2
				composer.p(false)

				composer.U(1776541953)
				// IntroAnimation is rebuilt when any of fifteen checks reports a change: eleven
				// holders through composer.h and targetX, shiftX, backgroundTargetY and
				// logoTargetY through composer.c. Using or rather than || evaluates every call.
				// state is not among the checks.
				val effectChanged = composer.h(logoProgress) or composer.h(logoAlpha) or composer.h(logoRotation) or
						composer.h(logoX) or composer.c(targetX) or composer.c(shiftX) or composer.h(brandAlpha) or
						composer.h(brandX) or composer.h(backgroundY) or composer.c(backgroundTargetY) or composer.h(logoY) or
						composer.c(logoTargetY) or composer.h(logoScale) or composer.h(textAlpha) or composer.h(textY)
				var effectValue = composer.K()
				if (effectChanged || effectValue === empty) {
					effectValue = IntroAnimation(logoX, targetX, logoProgress, logoAlpha, logoRotation, shiftX, brandAlpha, brandX,
							backgroundY, backgroundTargetY, logoY, logoTargetY, logoScale, textAlpha, textY, state as MutableState, null)
					composer.e0(effectValue)
				}
				val effect = effectValue as (Any?, Any?) -> Any?
				composer.p(false)
				P.d_2.e(composer, Unit, effect)

				val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
				composer.U(1776640657)
				// The background lambda is rebuilt when backgroundSize changes or composer.h
				// reports a change for backgroundY, and goes with fillMaxSize to c4.r_2.a.
				val drawChanged = composer.c(backgroundSize) or composer.h(backgroundY)
				var drawValue = composer.K()
				if (drawChanged || drawValue === empty) {
					drawValue = SplashBackground(backgroundSize, backgroundY, 2)
					composer.e0(drawValue)
				}
				val onDraw = drawValue as (Any?) -> Any?
				composer.p(false)
				c4.r_2.a(fillMaxSize, onDraw, composer, 6)

				// Logo
				val logoAlignment = b0.b_2.g
				val boxScope = androidx.compose.foundation.layout.a_2.a
				// logoX and logoY are read with d() while this modifier is built, so the offset
				// uses their values at this composition; at first composition that is 0 and
				// logoStartY, e.g. 409.52 at heightScale 1.
				val logoModifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.b_2.c(
						boxScope.a(modifier, logoAlignment), (logoX.d() as Number).toFloat(), (logoY.d() as Number).toFloat()),
						logoWidth, logoHeight)
				composer.U(1776666955)
				// The layer lambda is rebuilt only when composer.h reports a change for one of
				// these four holders.
				val layerChanged = composer.h(logoAlpha) or composer.h(logoScale) or composer.h(logoRotation) or
						composer.h(logoProgress)
				var layerValue = composer.K()
				if (layerChanged || layerValue === empty) {
					layerValue = AnimatedLayer(logoAlpha, logoScale, logoRotation, logoProgress, 1)
					composer.e0(layerValue)
				}
				val logoLayer = layerValue as (Any?) -> Any?
				composer.p(false)
				val logoLayered = androidx.compose.ui.graphics.a_2.a(logoModifier, logoLayer)
				val boxAlignment = b0.b_2.j
				val logoPolicy = y.o_2.e(boxAlignment, false)
				val logoHash = composer.P_3
				val logoLocals = composer.m()
				val logoNodeModifier = b0.a_2.d(composer, logoLayered)
				val nodeFactory = A0.i.b
				composer.Y()
				if (composer.O) {
					composer.l(nodeFactory)
				} else {
					composer.h0()
				}
				val setMeasurePolicy = A0.i.e
				P.d_2.V(composer, logoPolicy, setMeasurePolicy)
				val setLocals = A0.i.d
				P.d_2.V(composer, logoLocals, setLocals)
				val setKeyHash = A0.i.f
				if (composer.O || composer.K() != logoHash) {
					a1.a_2.u(logoHash, composer, logoHash, setKeyHash)
				}
				val setModifier = A0.i.c
				P.d_2.V(composer, logoNodeModifier, setModifier)
				val logoPainter = a.a_2.V(2131165358, composer, 0)
				val contentScale = y0.i.a
				c5.b_2.E(logoPainter, "TalviVik Logo", fillMaxSize, null, contentScale, 0.0f, null, composer, 25008, 104)
				composer.p(true)

				// Brand text image
				val rowHeight = 64 * scale
				// The brand image sits at brandX + 58.5 * scale across and 429 * heightScale down,
				// 158 * scale wide; at scale 1 with brandX still 25 that is x 83.5, y 429.
				val brandModifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.b_2.c(
						boxScope.a(modifier, logoAlignment), (brandX.d() as Number).toFloat() + 58.5f * scale, 429 * heightScale),
						158 * scale, rowHeight)
				composer.U(1776706224)
				val brandChanged = composer.h(brandAlpha)
				var brandLayerValue = composer.K()
				if (brandChanged || brandLayerValue === empty) {
					brandLayerValue = FadeLayer(brandAlpha, 0)
					composer.e0(brandLayerValue)
				}
				val brandLayer = brandLayerValue as (Any?) -> Any?
				composer.p(false)
				val brandLayered = androidx.compose.ui.graphics.a_2.a(brandModifier, brandLayer)
				val brandPolicy = y.o_2.e(boxAlignment, false)
				val brandHash = composer.P_3
				val brandLocals = composer.m()
				val brandNodeModifier = b0.a_2.d(composer, brandLayered)
				composer.Y()
				if (composer.O) {
					composer.l(nodeFactory)
				} else {
					composer.h0()
				}
				P.d_2.V(composer, brandPolicy, setMeasurePolicy)
				P.d_2.V(composer, brandLocals, setLocals)
				if (composer.O || composer.K() != brandHash) {
					a1.a_2.u(brandHash, composer, brandHash, setKeyHash)
				}
				P.d_2.V(composer, brandNodeModifier, setModifier)
				c5.b_2.E(a.a_2.V(2131165356, composer, 0), "TalviVik Brand Text", fillMaxSize, null, contentScale, 0.0f, null,
						composer, 25008, 104)
				composer.p(true)

				// Tagline and start button
				val columnAlignment = b0.b_2.s
				val alignedModifier = boxScope.a(modifier, logoAlignment)
				// textOffsetY adds the textY holder to 371 * heightScale; with textY at its start
				// value 160 and heightScale 1 it is 531.
				val textOffsetY = (textY.d() as Number).toFloat() + 371 * heightScale
				val zero = 0f
				val textModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.b_2.c(
						alignedModifier, zero, textOffsetY).i(androidx.compose.foundation.layout.c_2.a), 24 * scale, 0.0f, 2)
				composer.U(1776734094)
				val textChanged = composer.h(textAlpha)
				var textLayerValue = composer.K()
				if (textChanged || textLayerValue === empty) {
					textLayerValue = FadeLayer(textAlpha, 1)
					composer.e0(textLayerValue)
				}
				val textLayer = textLayerValue as (Any?) -> Any?
				composer.p(false)
				val textLayered = androidx.compose.ui.graphics.a_2.a(textModifier, textLayer)
				val columnPolicy = y.u_2.a(y.k_2.c, columnAlignment, composer, 48)
				val columnHash = composer.P_3
				val columnLocals = composer.m()
				val columnNodeModifier = b0.a_2.d(composer, textLayered)
				composer.Y()
				if (composer.O) {
					composer.l(nodeFactory)
				} else {
					composer.h0()
				}
				P.d_2.V(composer, columnPolicy, setMeasurePolicy)
				P.d_2.V(composer, columnLocals, setLocals)
				if (composer.O || composer.K() != columnHash) {
					a1.a_2.u(columnHash, composer, columnHash, setKeyHash)
				}
				P.d_2.V(composer, columnNodeModifier, setModifier)
				val fontSize = D5.d_2.I(15)
				val titleWeight = O0.y_2.l
				val fontFamily = AppTheme.fontFamily
				val textColor = AppTheme.textColor
				// Two text lines follow with a 2f spacer between them and a 75 * heightScale
				// spacer before the start button, all inside the textAlpha layer.
				M.q0_2.b("Your Journey Starts Here!", null, textColor, fontSize, null, titleWeight, fontFamily, 0L, null,
						U0.g_2(3), 0L, 0, false, 0, 0, null, null, composer, 1772934, 0, 130450)
				val gap = 2f
				y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, gap))
				M.q0_2.b("Hitung BBM, temukan SPBU, mulai perjalananmu.", null, textColor, D5.d_2.I(15), null,
						O0.y_2.j, fontFamily, 0L, null, U0.g_2(3), 0L, 0, false, 0, 0, null, null, composer, 1772934, 0,
						130450)
				y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 75 * heightScale))
				// buttonWidth is the V0.e_2 that c4.q_2.u returns for 220 * scale and a fixed
				// 210f; its f field sets the width in buttonModifier.
				val buttonWidth = c4.q_2.u(V0.e_2(220 * scale), V0.e_2(210f)) as V0.e_2
				val spacing = 10f
				val shape = C.e_2.a(spacing)
				val defaultPadding = M.p_2.a
				val colors = M.p_2.a(AppTheme.buttonContainerColor, AppTheme.buttonContentColor, composer, 12)
				val horizontalPadding = 16f
				val contentPadding = y.L_2(horizontalPadding, spacing, horizontalPadding, spacing)
				val elevation = M.p_2.b(zero, gap, 28)
				val buttonModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(modifier,
						buttonWidth.f), rowHeight)
				composer.U(814898445)
				val onStart = callback as () -> Unit
				val startChanged = composer.f(onStart)
				var startValue = composer.K()
				// The start action is rebuilt only when composer.f(onStart) reports a change;
				// ClickAction also gets state cast to MutableState, and a change of state alone
				// does not rebuild it.
				if (startChanged || startValue === empty) {
					startValue = ClickAction(onStart, state as MutableState, 1)
					composer.e0(startValue)
				}
				val startAction = startValue as () -> Unit
				composer.p(false)
				M.f0_2.b(startAction, buttonModifier, false, shape, colors, elevation, null, contentPadding, null,
						StartButtonLabel.content, composer, 817889280, 324)
				// Closes the column node holding the tagline and the start button.
				composer.p(true)
			}
		}
		}
		// Every kind, including the paths that only call composer.P(), returns Unit.
		return Unit
	}
}
