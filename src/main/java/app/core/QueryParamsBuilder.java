/*
 * One class serves several roles, picked by variant. The progress and colour listener methods cast
 * target to the type their variant expects, so calling them on another variant throws
 * ClassCastException. Billing variants carry their products in productList and delegate, and the
 * EditText constructor marks its instance with variant -1.
 */
package app.core;

import android.content.Context;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Small builders and callbacks of the app, by variant:
 * <ul>
 * <li>5: the source of a cancellation token, held as {@link #payload};</li>
 * <li>20: the product list of a billing product-details query;</li>
 * <li>24: the decoding progress of WaveformEditFragment2: it moves the progress dialog and keeps
 * the decode going while the fragment is still loading;</li>
 * <li>26: the text dialog's colour picks: the picked colour becomes the text colour;</li>
 * <li>an edit text's query parameters.</li>
 * </ul>
 */
public final class QueryParamsBuilder implements SoundFile.ProgressListener, ColorSelectListener, ViewChangeListener {

    public final int variant;
    /** The object that a callback variant works for. */
    public final Object target;
    /** The payload of a holder variant (a cancellation token, a drag event...). */
    public Object payload;
    /** The pending result of a call. */
    public Object future;
    /** The products of a billing query. */
    public Object productList;
    /** What a query built from this one carries on: the product list of a billing query. */
    public Object delegate;
    /** The helper of an edit-text variant. */
    public Object helper;
    /** The session or task that a variant belongs to. */
    public Object owner;
    /** The frame ticker of a scene variant. */
    public Object ticker;

    public QueryParamsBuilder(int variant) {
        this(variant, null);
    }

    public QueryParamsBuilder(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    /** The query parameters of an edit text. */
    public QueryParamsBuilder(EditText editText) {
        // Variant -1, with the EditText as target, which getContext relies on.
        this(-1, editText);
    }

    /** Sets the products of a billing query; an empty list counts as none. */
    public QueryParamsBuilder setProductList(ArrayList products) {
        // Null and empty both leave productList null; delegate always mirrors productList.
        this.productList = products == null || products.isEmpty() ? null : ImmutableList3.copyOf(products);
        this.delegate = this.productList;
        return this;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        WaveformEditFragment2 fragment = (WaveformEditFragment2) target;
        ProgressDialog2 dialog = fragment.progressDialog;
        if (dialog != null) {
            // Truncates: a fraction of 0.429 becomes 42.
            dialog.setProgress((int) (100 * fractionComplete));
        }
        // Returned even when there is no dialog; the result follows the fragment's isLoading flag,
        // which decides whether the decode continues.
        return fragment.isLoading;
    }

    @Override
    public void onColorSelected(int color) {
        AddTextDialog dialog = (AddTextDialog) target;
        // The colour is stored, shown on the edit text, then passed to applyTextColor, in that
        // order.
        dialog.colorCode = color;
        dialog.editText.setTextColor(color);
        dialog.applyTextColor(color);
    }

    /** The context of a view-bound variant. */
    public Context getContext() {
        // Any target other than an EditText, null included, gives null.
        return target instanceof EditText ? ((EditText) target).getContext() : null;
    }
}
