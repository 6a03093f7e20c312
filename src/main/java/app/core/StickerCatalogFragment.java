/*
 * A base fragment for a paged sticker catalogue. It holds the views, the adapter, the Firebase
 * trace and the paging flags that subclasses and the page callback share.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.perf.metrics.Trace;

/**
 * A sticker catalogue shown page by page: it holds the grid's adapter and the paging state that
 * the page callback (MultiRoleWrapper) updates. Subclasses ask for the next page.
 */
public abstract class StickerCatalogFragment extends Fragment {
    public StickerAdapter adapter;
    public View rootView;
    public View progressView;
    public TextView messageView;
    public Trace loadTrace;
    /**
     * loadingStickers and reachedEnd are the guards a subclass checks before it starts another
     * load.
     */
    public boolean loadingStickers;
    public boolean reachedEnd;
    public PageCursor nextPage;

    public Context getHostContext() {
        return getContext();
    }

    public boolean isAttachedToHost() {
        // Both conditions must hold, so a callback that arrives after the fragment is detached
        // sees false.
        return isAdded() && getActivity() != null;
    }

    /** Shows the message in place of the grid. */
    public void showMessage(int messageRes) {
        // Does nothing before the views exist or when the layout has no message view. The grid
        // itself is not hidden here.
        if (messageView != null) {
            messageView.setText(messageRes);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /** Asks for the page after nextPage. */
    public abstract void loadNextPage();
}
