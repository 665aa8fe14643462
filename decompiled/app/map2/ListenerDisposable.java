/*
 * One DisposableEffectResult with three cleanups, chosen by variant; the three Object fields
 * change meaning per variant and are cast in dispose. Variant 0 detaches a map lifecycle observer
 * and pauses the MapView. Variant 1 saves or drops a saveable-state entry and unregisters its
 * holder. Any other value removes a key from a StateCollection and releases it from a KeyedScope
 * tracker.
 */
package app.map2;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import observer.MapLifecycleObserver;

import org.osmdroid.views.MapView;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.compose.runtime.saveable.SaveableStateHolderImpl.RegistryHolder;
import androidx.compose.runtime.saveable.SaveableStateHolderImpl;

import snapshot.StateCollection;

import store.KeyedScope;

public final class ListenerDisposable implements DisposableEffectResult {
    /**
     * Picks the cleanup in dispose: 0, 1, or any other value for the default branch.
     */
    public final int variant;
    public final Object target;
    public final Object key;
    public final Object listener;

    /**
     * Callers must pass objects whose types match the casts of the chosen variant, or dispose
     * throws ClassCastException.
     */
    public ListenerDisposable(Object target, Object key, Object listener, int variant) {
        this.variant = variant;
        this.target = target;
        this.key = key;
        this.listener = listener;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int i = this.variant;
        Object key = this.key;
        Object listener = this.listener;
        Object target = this.target;
        switch (i) {
            case 0:
                MapLifecycleObserver lifecycleObserver = (MapLifecycleObserver) key;
                ((LifecycleOwner) target).getLifecycle().removeObserver(lifecycleObserver);
                ((MapView) listener).onPause();
                break;
            case 1:
                SaveableStateHolderImpl holder = (SaveableStateHolderImpl) key;
                Map cache = holder.savedStates;
                RegistryHolder owner = (RegistryHolder) target;
                // Keep the entry's saved state, or drop it when there is nothing to save.
                if (owner.shouldSave) {
                    // performSave collects the current values; an empty result removes any earlier
                    // snapshot under this key, so it does not linger.
                    Map saved = owner.registry.performSave();
                    Object entryKey = owner.key;
                    if (saved.isEmpty()) {
                        cache.remove(entryKey);
                    } else {
                        cache.put(entryKey, saved);
                    }
                }
                // The holder is unregistered whether or not its state was saved; here listener is
                // the key under which the holder is registered.
                holder.registryHolders.remove(listener);
                break;
            default:
                StateCollection collection = (StateCollection) target;
                // The same key is both removed from the collection and released from the scope's
                // tracker.
                collection.remove(key);
                ((KeyedScope) listener).tracker.release(key);
                break;
        }
    }
}
