package app.coroutine;

import kotlinx.coroutines.DisposableHandle;

/**
 * Cancels a pending post of block on the dispatcher's handler.
 */
public final class HandlerDisposable implements DisposableHandle {
    public final HandlerDispatcher handlerDispatcher;
    public final Runnable block;

    public HandlerDisposable(HandlerDispatcher handlerDispatcher, Runnable block) {
        this.handlerDispatcher = handlerDispatcher;
        this.block = block;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        // Removal matches this Runnable instance, so block must be the one that was posted.
        this.handlerDispatcher.handler.removeCallbacks(this.block);
    }
}
