package app.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

import app.core.ef0;

/**
 * A base fragment that displays a bottom sheet.
 * This class handles the common UI elements like the title bar and exit button,
 * allowing subclasses to provide their own specific content.
 */
public abstract class BaseBottomSheetFragment extends ef0 {
    
    /**
     * Fragments need a public no-argument constructor so the platform can recreate them.
     */
    public BaseBottomSheetFragment() {}
    
    @Override
    public void f0(final Bundle savedInstanceState) {
        super.f0(savedInstanceState);
        this.H0(0, R.style.CustomBottomSheetDialogTheme);
    }
    
    @Override
    public final View h0(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        final View rootView = inflater.inflate(R.layout.dialog_base_bottom_sheet, container, false);
        
        final FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
        final View contentView = this.createContent(inflater, contentContainer);
        // createContent may return null, in which case the content container stays empty.
        if(contentView != null) contentContainer.addView(contentView);
        
        final TextView sheetTitle = rootView.findViewById(R.id.sheetTitle);
        sheetTitle.setText(this.getTitle());

        final ImageButton exitButton = rootView.findViewById(R.id.exitButton);
        exitButton.setOnClickListener(new IndexedClickListener(3, this));

        // Both hooks run after the content is attached and the title is set, so subclasses can
        // find their views under rootView.
        this.bindContent(rootView);
        this.bindActions(rootView);

        return rootView;
    }

    @Override
    public final void i0() {
        // The key is this instance's identity hash, not equals or hashCode.
        final int savedId = System.identityHashCode(this);
        SheetRestorer.removeSavedSheet(savedId);
        this.j0 = true;
    }

    @Override
    public final void o0() {
        this.j0 = true;
        SheetRestorer.saveSheet(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super.onDismiss runs first, then restoreSheet receives this instance.
        SheetRestorer.restoreSheet(this);
    }

    /**
     * Subclasses must implement this method to return the title for the bottom sheet.
     * @return The title string.
     */
    public abstract String getTitle();

    /**
     * Subclasses must implement this method to inflate and return their main content view.
     *
     * @param inflater The LayoutInflater used to inflate the sheet.
     * @param parent The parent ViewGroup that will contain the content.
     * @return The root View of the content to be displayed, or null for none.
     */
    public abstract View createContent(final LayoutInflater inflater, final FrameLayout parent);

    /**
     * Called with the sheet's root view after the content has been added.
     *
     * @param view The root view of the sheet.
     */
    public abstract void bindContent(final View view);

    /**
     * Called with the sheet's root view after {@link #bindContent(View)}.
     *
     * @param view The root view of the sheet.
     */
    public abstract void bindActions(final View view);
}
