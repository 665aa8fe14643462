/*
 * Caches the last applied text styles so an Android TextPaint is only touched when a style really
 * changes. Each setter compares its argument with a cached copy. The solid color path and the
 * brush path share the brush, shaderKey and shaderState fields, so applying one resets the other's
 * cache. Color values and some stroke settings go through paintDelegate, which is created on first
 * use.
 */
package app.text.style

import A.X_2
import D5.l_2
import P.D_2
import P.d_2
import U0.h_2
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import i0.H_2
import i0.K
import i0.N_2
import i0.p_2
import k0.c_2
import k0.f_2
import k0.g_2

/**
 * Extension of [TextPaint] that keeps the last applied styles, so each style is only
 * applied to the paint again when it changes.
 */
internal class StyledTextPaint(flags: Int) : TextPaint(flags) {
    /**
     * Filled on the first read of paintDelegate and reused after that, so every delegate call acts
     * on one instance bound to this paint.
     */
    private var paintDelegateBacking: G1.i? = null
    private var colorArgb: Int = 0
    private var brush: H_2? = null
    /**
     * Holds the shader built for the cached brush and shaderKey. It is set back to null whenever a
     * solid color or a null brush is applied.
     */
    private var shaderState: D_2<Shader>? = null
    private var shaderKey: h0.f_2? = null
    private var shadow: K? = null
    private var textDecoration: h_2? = null
    private var drawStyle: c_2? = null

    val paintDelegate: G1.i
        get() = paintDelegateBacking ?: G1.i(this).also {
            paintDelegateBacking = it
        }

    fun setTextDecoration(textDecoration: h_2?) {
        if (textDecoration == null) return
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // bit 1 marks underline, bit 2 marks line-through
            isUnderlineText = (textDecoration.a or 1) == textDecoration.a
            isStrikeThruText = (textDecoration.a or 2) == textDecoration.a
        }
    }

    fun setShadow(shadow: K?) {
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == K.d) {
                clearShadowLayer()
            } else {
                // A zero blur radius is replaced by Float.MIN_VALUE because Paint.setShadowLayer
                // removes the shadow layer when the radius is 0.
                setShadowLayer(
                    shadow.c.takeIf { it != 0f } ?: Float.MIN_VALUE,
                    h0.c_2.d(shadow.b),
                    h0.c_2.e(shadow.b),
                    H_2.B(shadow.a)
                )
            }
        }
    }

    fun setDrawStyle(drawStyle: c_2?) {
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            // The cache is updated even for a style that matches neither branch below, so that
            // value is not applied again later.
            this.drawStyle = drawStyle
            when (drawStyle) {
                f_2.b -> {
                    // Only the style changes here; stroke settings left by an earlier g_2 stay on
                    // the paint.
                    style = Paint.Style.FILL
                }

                is g_2 -> {
                    paintDelegate.C(1)
                    paintDelegate.B(drawStyle.b)
                    (paintDelegate.c as Paint).strokeMiter = drawStyle.c
                    paintDelegate.A(drawStyle.e)
                    paintDelegate.z(drawStyle.d)
                    paintDelegate.x(drawStyle.f)
                }

                else -> {}
            }
        }
    }

    fun setBrush(brush: H_2?, size: Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderKey = null
            shader = null
        } else if (brush is N_2) {
            setSolidColor(l_2.C(alpha, brush.e))
        } else if (brush is p_2) {
            var shaderApplied = false
            val brandChanged = this.brush != brush
            // True when no key is cached, or when h0.f_2.a does not return true for the cached key
            // and the new size.
            val sizeChanged = shaderKey?.let { h0.f_2.a(it.a, size) } != true
            if (brandChanged || sizeChanged) {
                // only a specified size can produce a shader
                shaderApplied = size != (9205357640488583168L)
            }
            if (shaderApplied) {
                // create a new shader state only when the brush or size changed
                this.brush = brush
                shaderKey = h0.f_2(size)
                shaderState = d_2.D(X_2(brush, size))
            }
            // This runs on every p_2 call. When nothing changed, the stored shaderState, which may
            // be null, is passed on again with alpha.
            paintDelegate.y(shaderState?.value)
            R0.i.b(this, alpha)
        }
    }

    fun setSolidColor(colorArgb: Long) {
        // A value of 16L leaves the color and all shader state untouched.
        if (colorArgb != 16L) {
            color = H_2.B(colorArgb)

            shaderState = null
            brush = null
            shaderKey = null
            shader = null
        }
    }

    fun setColorArgb(colorArgb: Int) {
        // Returns early when H_2.o returns true for the new and cached values. Otherwise the
        // delegate gets the color before it is cached.
        if (H_2.o(colorArgb, this.colorArgb)) return
        paintDelegate.t(colorArgb)
        this.colorArgb = colorArgb
    }
}
