/*
 * Span that paints text with a shader brush at a fixed alpha. Each draw sets the paint's alpha and
 * installs a shader taken from a derived state built over a ShaderFactory that holds this span.
 * sizeState is a snapshot state that starts at an unspecified Size, and the derived state
 * recomputes only when state it reads changes.
 */
package ui.text;

import shading.ShaderFactory;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import runtime.EmptyMarker;
import androidx.compose.runtime.State;

import androidx.compose.ui.text.platform.AndroidTextPaint_androidKt;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.ShaderBrush;

public final class GradientTextStyle extends CharacterStyle
        implements UpdateAppearance {
    public final ShaderBrush shaderBrush;
    public final float alpha;
    public final MutableState sizeState;
    public final State shaderLazy;

    public GradientTextStyle(
            ShaderBrush shaderBrush,
            float alpha) {
        this.shaderBrush = shaderBrush;
        this.alpha = alpha;
        // two NaN floats packed into one long
        Size unspecified = new Size(9205357640488583168L);
        this.sizeState =
                SnapshotStateKt.mutableStateOf(
                        unspecified,
                        EmptyMarker.policy);

        // derivedStateOf caches its result, so repeated draws with unchanged inputs reuse the same
        // Shader.
        this.shaderLazy =
                SnapshotStateKt.derivedStateOf(
                        new ShaderFactory(25, this));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        AndroidTextPaint_androidKt.setAlpha(
                textPaint,
                this.alpha);

        Shader shader =
                (Shader) this.shaderLazy.getValue();
        // Setting the derived shader replaces any shader already on the paint for this span's
        // characters.
        textPaint.setShader(shader);
    }
}
