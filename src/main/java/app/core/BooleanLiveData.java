/*
 * Wraps MutableValue with thread-aware setting. update checks whether the caller is on the main
 * looper and sets the value directly there; otherwise it posts the value so it is applied on the
 * main thread later. setItems routes lists through update. addObserver observes without a
 * lifecycle, so the observer stays until it is removed.
 */
package app.core;

import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * A live value of the app's state (premium state, loaded items, a product's details...): a
 * {@link MutableValue} that can follow other live values through addSource, and is set from any
 * thread.
 */
public class BooleanLiveData extends MutableValue<Object> {

    /** The billing manager whose state this value follows, if any. */
    public final BillingManager billing;

    public BooleanLiveData() {
        this(null);
    }

    public BooleanLiveData(BillingManager billing) {
        super();
        this.billing = billing;
    }

    /** Sets the value: at once on the main thread, else posted to it. */
    public void update(Object value) {
        // Posting from another thread means a read right after update may still see the old value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Sets the loaded items as the value. */
    public void setItems(List<?> items) {
        update(items);
    }

    /** Observes the value for as long as the observer is not removed. */
    public void addObserver(Observer<Object> observer) {
        observeForever(observer);
    }
}
