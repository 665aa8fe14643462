/*
 * Disposing cancels a Runnable posted through a coroutine HandlerContext by removing it from that
 * context's Android Handler.
 */
package app.coroutine;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext handlerContext;
    public final Runnable block;

    public HandlerDisposable(HandlerContext handlerContext, Runnable block) {
        this.handlerContext = handlerContext;
        this.block = block;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        // removeCallbacks drops only pending posts; a block that has already run is unaffected.
        this.handlerContext.handler.removeCallbacks(this.block);
    }
}
