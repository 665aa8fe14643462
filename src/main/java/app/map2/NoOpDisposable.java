package app.map2;

import runtime.DisposableResult;

/**
 * Disposal that does nothing, for effects with nothing to undo.
 */
public final class NoOpDisposable implements DisposableResult {
    @Override // runtime.DisposableResult
    public final void dispose() {
    }
}
