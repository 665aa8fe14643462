/*
 * A coroutine exception handler that, below API level 28, passes each exception to the Thread
 * class's uncaught-exception pre-handler, found by reflection. The reflective getter is resolved
 * on first use and cached in a volatile field. On API 28 and above, or when no usable getter or
 * handler is found, nothing is forwarded.
 */
package app.coroutine;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainThreadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Once resolved, this holds the Method or null, and null is cached too, so a failed lookup is
     * not retried.
     */
    private volatile Object _preHandler;

    public MainThreadExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            Object result;
            Method fallback;
            Method getter;
            if (Build.VERSION.SDK_INT >= 28) {
                return;
            }
            // The pre-handler getter is looked up once; "this" marks it as not yet resolved.
            Object cached = this._preHandler;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            if (cached != this) {
                getter = (Method) cached;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    getter = null;
                    // Only a public static method is kept, because it is invoked with a null
                    // receiver below; anything else caches null.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        getter = declaredMethod;
                    }
                } catch (Throwable unused) {
                    getter = null;
                }
                this._preHandler = getter;
            }
            if (getter != null) {
                fallback = null;
                // The getter is called statically with no arguments, and its result is used only
                // if it is an UncaughtExceptionHandler.
                result = getter.invoke(null, null);
            } else {
                fallback = null;
                result = null;
            }
            // fallback is null on both branches, so a result that is not a handler means nothing
            // is forwarded.
            Object candidate = result instanceof Thread.UncaughtExceptionHandler ? result : fallback;
            if (candidate != null) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) candidate;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        } catch (Throwable undeclared) {
            // Anything thrown by the lookup, the invocation or the pre-handler itself, including
            // checked reflection exceptions, propagates unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast to T lets a checked throwable pass as unchecked, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
