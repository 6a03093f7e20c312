/*
 * On the host activity's destroy event, inspects the input method manager through shared helpers,
 * under the lock they supply for it. It stops early when no lock or view is found, or when that
 * view is still attached to a window, and reads isActive only when the helpers report the manager
 * active.
 */
package app.core

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ImeLifecycleObserver(
    val activity: HostActivity,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val helpers = helperHolder.value
        val access = helpers.lockFor(imm) ?: return

        val isActive = synchronized(access) {
            val view = helpers.viewFor(imm) ?: return
            if (view.isAttachedToWindow) return
            helpers.isActiveFor(imm)
        }
        if (isActive) {
            // Result is unused; the call is made only for its effect on the manager.
            imm.isActive
        }
    }

    companion object {
        /**
         * Built once on first access from the configured initializer and shared by every observer
         * instance.
         */
        val helperHolder: Lazy<ImeLifecycleHelpers> = lazy(BaseConfig.imeHelpersInitializer)
    }
}
