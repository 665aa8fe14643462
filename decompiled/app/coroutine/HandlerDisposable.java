package app.coroutine;

import async.Disposable;

/**
 * Cancels a pending post of block on the dispatcher's handler.
 */
public final class HandlerDisposable implements Disposable {
    public final HandlerDispatcher handlerDispatcher;
    public final Runnable block;

    public HandlerDisposable(HandlerDispatcher handlerDispatcher, Runnable block) {
        this.handlerDispatcher = handlerDispatcher;
        this.block = block;
    }

    @Override // async.Disposable
    public final void dispose() {
        // Removal matches this Runnable instance, so block must be the one that was posted.
        this.handlerDispatcher.handler.removeCallbacks(this.block);
    }
}
