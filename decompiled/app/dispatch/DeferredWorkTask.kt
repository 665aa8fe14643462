/*
 * Runs one of several unrelated deferred actions chosen by kind, treating target and payload as
 * the types that branch expects. A caller builds the task with matching kind, target and payload
 * and hands it to whatever runs Runnables; run then does the work on that thread. The task keeps
 * no state beyond its three constructor values, and a mismatch between kind and the real types
 * only surfaces as a ClassCastException inside run.
 */
package app.dispatch

import androidx.activity.OnBackPressedDispatcher
import activity.BackDispatcherObserver
import androidx.activity.ComponentActivity

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray

import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.J
import androidx.work.impl.WorkDatabase

import capture.ContentCaptureHelper
import capture.TranslationResponseHandler

import constraints.StateListener

import font.TypefaceCallback

import model.WorkRef

import scheduling.WorkTimeout

import trackers.StateTracker

import util.WorkCancellation

import work.StartToken
import work.WorkProcessor
import work.WorkRuntime

import java.util.Random
import java.util.UUID

class DeferredWorkTask(
    val target: Any?,   // the object the task acts on
    val kind: Int,      // 0 = schedule profile install, 1 = notify execution callbacks, 2 = run and release,
                        // 3 = observe back dispatcher, 4 = stop work, 5 = translation responses, 6 = notify state listeners,
                        // 7 = cancel unfinished work, 8 = cancel work by id, else = deliver typeface
    val payload: Any?,  // the argument handed to it
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val initializer = target as ProfileInstallerInitializer
                initializer.javaClass
                val ctx = payload as Context
                // On API 28 and above the handler comes from AsyncHandlerCompat.create, below that
                // a plain Handler is used, and both are bound to the main looper.
                val loopHandler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlerCompat.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // random delay of up to one second on top of five seconds
                val delayMs = Random().nextInt(Math.max(1000, 1))
                loopHandler.postDelayed(
                    ContextTask(ctx, 0),
                    (delayMs + 5000).toLong(),
                )
            }
            1 -> {
                val dispatcher = target as WorkProcessor
                val manager = payload as WorkRef
                // The loop runs while holding dispatcher.lock, so code that synchronizes on the
                // same lock cannot change the listener list mid-iteration; each listener gets the
                // WorkRef with false.
                synchronized(dispatcher.lock) {
                    for (it in dispatcher.listeners) {
                        it.onExecuted(manager, false)
                    }
                }
            }
            2 -> {
                val runnable = target as Runnable
                val lease = payload as J
                // The finally block calls a() on the payload even when the runnable throws, after
                // which the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    lease.a()
                }
            }
            3 -> {
                val matcher = target as ComponentActivity
                val input2 = payload as OnBackPressedDispatcher
                val match = BackDispatcherObserver(input2, matcher)
                matcher.lifecycleRegistry.addObserver(match)
            }
            4 -> {
                val op = target as WorkTimeout
                val inputMerger = payload as StartToken
                op.launcher.stopWork(inputMerger, 3)
            }
            5 -> {
                val manager = target as ContentCaptureHelper
                val updates = payload as LongSparseArray<*>
                TranslationResponseHandler.handle(manager, updates)
            }
            6 -> {
                val backend = target as List<StateListener>
                val observer = payload as StateTracker
                // currentState is read again for every listener, so a change during the loop can
                // give later listeners a different value.
                for (it in backend) it.onStateChanged(observer.currentState)
            }
            7 -> {
                val database = target as WorkDatabase
                val workSpecDao = database.workSpecDao()
                // Each returned entry is passed to WorkCancellation.cancel with the payload
                // runtime; an empty result cancels nothing.
                val idsAndStates = workSpecDao.getUnfinishedWorkWithName(null)
                val processor = payload as WorkRuntime
                for (idState in idsAndStates) {
                    WorkCancellation.cancel(processor, idState)
                }
            }
            8 -> {
                val uuid = payload as UUID
                val idStr = uuid.toString()
                WorkCancellation.cancel(target as WorkRuntime, idStr)
            }
            else -> {
                // Every kind outside 0 to 8 lands here, so an unexpected kind is treated as a
                // typeface delivery.
                val typeface = payload as Typeface
                (target as TypefaceCallback).deliver(typeface)
            }
        }
    }
}
