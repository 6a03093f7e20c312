/*
 * Bottom sheet that inflates the about layout, fills the version line from the package manager,
 * and gives taps on the title to a ClickListener2 of kind 2 along with the sheet and its root
 * view. tapCount and easterEggShown are public fields that start at zero and false; this class
 * never changes them itself.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

/**
 * The "About" sheet of the settings screen: the app's name and version. Tapping the name five
 * times reveals a hidden equalizer and studio note, once.
 */
public class AboutSheet extends BottomSheetFragment {
    public int tapCount = 0;
    public boolean easterEggShown = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the custom bottom sheet theme in onCreate, before any view of the sheet is
        // created.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false: the returned view is not added to viewGroup here.
        return layoutInflater.inflate(R.layout.bottom_sheet_about, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TextView versionView = view.findViewById(R.id.about_version);
        Context context = view.getContext();
        try {
            // Reads the version name of this app's own package; flag 0 asks for no extra package
            // details.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionView.setText(context.getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package; the version line then stays empty.
        }
        // The listener gets the sheet and its root view, so it can reach both the counters and the
        // sheet's other views.
        view.findViewById(R.id.about_title).setOnClickListener(new ClickListener2(this, 2, view));
    }

    /**
     * The context the sheet is attached to, or null once it is detached.
     */
    public final Context getHostContext() {
        return getContext();
    }
}
