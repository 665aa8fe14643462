/*
 * Carries one activity-result step as a Runnable so it can be posted and run later: forwarding
 * serializable data, delivering a synchronous contract result through ActivityResultRegistry, or
 * turning an IntentSender launch failure into a result.
 */
package app.dispatch

import androidx.activity.result.ActivityResultRegistry

import android.content.Intent
import android.content.IntentSender

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

import androidx.activity.result.ActivityResultRegistry.CallbackAndContract

import java.io.Serializable

class ResultDispatchTask(
    val requestCode: Int,
    val kind: Int,      // 0 = deliver to a ResultSender, 1 = dispatch a result, else = report a failed IntentSender launch
    val target: Any?,   // the object we call the method on
    val payload: Any?,  // Serializable data / SynchronousResult / IntentSender.SendIntentException
) : Runnable {
    override fun run() {
        when (kind) {
            // The payload may be null and is passed on unchanged together with the request code.
            0 -> (target as ResultSender).receiver.deliver(requestCode, payload as Serializable?)
            1 -> {
                val rl = target as ActivityResultRegistry
                val outcome = (payload as SynchronousResult).value
                // A request code with no registered key drops the result without any delivery.
                val key = rl.rcToKey[requestCode] as String?
                if (key != null) {
                    val info = rl.keyToCallback[key] as CallbackAndContract?
                    val callback = info?.callback
                    if (callback != null) {
                        // Delivery happens only if the key is still in launchedKeys; remove
                        // returning true also clears it, so each launch delivers at most once and
                        // a key that was not launched gets nothing.
                        if (rl.launchedKeys.remove(key)) {
                            callback.onResult(outcome)
                        }
                    } else {
                        // With no callback, any raw pending result for the key is dropped and the
                        // parsed outcome is stored under that key instead.
                        rl.pendingResults.remove(key)
                        rl.parsedPendingResults.put(key, outcome)
                    }
                }
            }
            else -> {
                val rl = target as ActivityResultRegistry
                val e = payload as IntentSender.SendIntentException
                val fallbackIntent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
                // The exception travels in the intent extra under a fixed action, and result code
                // 0 is RESULT_CANCELED.
                rl.dispatchResult(requestCode, 0, fallbackIntent)
            }
        }
    }
}
