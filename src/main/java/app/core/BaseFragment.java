/*
 * Adapts the AndroidX Fragment to the short hook names that subclasses override. Each framework
 * callback first runs its super call and then the matching hook. The exception is onCreateView,
 * which goes through h0 and does not call super with the saved state. Most hooks set the j0 flag;
 * n0, p0 and s0 leave it unchanged. Alongside the hooks it keeps the arguments in K and arguments,
 * keeps the current view in rootView, and routes onActivityResult to every registered
 * ResultLauncher before c0. The short accessors are plain wrappers over the Fragment methods.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The base of the app's fragments: a thin subclass of the AndroidX {@link Fragment} whose
 * lifecycle hooks also go by the short names that the app's fragments override.
 *
 * <p>Each real lifecycle method runs the AndroidX body first and then its short-named hook:
 * {@code c0} onActivityResult, {@code d0} onAttach(Activity), {@code e0} onAttach(Context),
 * {@code f0} onCreate, {@code h0} onCreateView, {@code i0} onDestroy, {@code j0()} onDestroyView,
 * {@code k0} onDetach, {@code m0} onPause, {@code n0} onRequestPermissionsResult, {@code o0}
 * onResume, {@code p0} onSaveInstanceState, {@code q0} onStart, {@code r0} onStop and
 * {@code s0} onViewCreated. The base hooks only mark the call, like the AndroidX bodies.
 */
public class BaseFragment extends Fragment {

    /** Set by every lifecycle hook, as the AndroidX bodies set their "called" flag. */
    public boolean j0;

    /** The fragment's arguments, kept in step with {@link #setArguments(Bundle)}. */
    public Bundle K;

    /** The fragment's arguments under their plain name; the same bundle as {@link #K}. */
    public Bundle arguments;

    /** The fragment's view while it has one, as getView() gives it; null before onCreateView
     * and after onDestroyView. */
    public View rootView;

    /**
     * A public no-argument constructor is required, so the framework can recreate the fragment
     * after a process restart.
     */
    public BaseFragment() {
        super();
    }

    @Override
    public void setArguments(Bundle args) {
        // The super call comes first, so Fragment's own checks on setting arguments run before the
        // copies are stored; the fields then always hold the same bundle.
        super.setArguments(args);
        this.K = args;
        this.arguments = args;
    }

    // ---- Real lifecycle methods, each handing on to its short-named hook ----

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs before the launchers and before c0, so a subclass sees the
        // framework's handling already done.
        super.onActivityResult(requestCode, resultCode, data);
        // Every launcher gets every result, so each launcher must pick out its own request code.
        for (ResultLauncher launcher : resultLaunchers) {
            launcher.deliver(requestCode, resultCode, data);
        }
        c0(requestCode, resultCode, data);
    }

    /**
     * Launchers are added in registration order, and their position decides their request code;
     * the list is never cleared.
     */
    private final java.util.List<ResultLauncher> resultLaunchers = new java.util.ArrayList<>();

    /** A launcher for contract whose picked results go to callback, each with its own request code. */
    public final ResultLauncher registerForResult(ResultCallback callback, ImagePickerContract contract) {
        // Codes start at 0x5C00 and go up by one per launcher, so the first launcher gets 0x5C00
        // and the third gets 0x5C02.
        ResultLauncher launcher = new ResultLauncher(this, callback, contract, 0x5C00 + resultLaunchers.size());
        resultLaunchers.add(launcher);
        return launcher;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        d0(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        e0(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved state is dropped here. A subclass that needs it must override the
        // three-argument method itself.
        rootView = h0(inflater, container);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before j0() runs, so the hook already sees the fragment as having no view.
        rootView = null;
        // The j0 name refers to both this method and the flag; the call runs the hook, which sets
        // the flag.
        j0();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        k0();
    }

    @Override
    public void onPause() {
        super.onPause();
        m0();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        n0(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        o0();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        p0(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        q0();
    }

    @Override
    public void onStop() {
        super.onStop();
        r0();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        s0(view, savedInstanceState);
    }

    // ---- Short-named hooks ----

    public void c0(int requestCode, int resultCode, Intent data) {
        // The base hooks only set the flag. An override that skips super leaves j0 as it was.
        this.j0 = true;
    }

    public void d0(Activity activity) {
        this.j0 = true;
    }

    public void e0(Context context) {
        this.j0 = true;
    }

    public void f0(Bundle savedInstanceState) {
        this.j0 = true;
    }

    /** onCreateView without the saved state; the base body is the plain two-argument form. */
    public View h0(LayoutInflater inflater, ViewGroup container) {
        // A subclass can override either h0 or the two-argument onCreateView; both reach the
        // AndroidX default unless overridden.
        return onCreateView(inflater, container);
    }

    /** The view of a fragment that has none of its own: the AndroidX default (its layout id, if any). */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The null saved state is passed on, so the default view is built as if there were no
        // saved state.
        return super.onCreateView(inflater, container, null);
    }

    public void i0() {
        this.j0 = true;
    }

    public void j0() {
        this.j0 = true;
    }

    public void k0() {
        this.j0 = true;
    }

    public void m0() {
        this.j0 = true;
    }

    /**
     * Unlike most hooks, this one doesn't set j0.
     */
    public void n0(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void o0() {
        this.j0 = true;
    }

    /**
     * Nothing is added to outState here, so a subclass must write any state it wants restored.
     */
    public void p0(Bundle outState) {
    }

    public void q0() {
        this.j0 = true;
    }

    public void r0() {
        this.j0 = true;
    }

    /**
     * Empty, and j0 is left unchanged; a subclass sets up its views here.
     */
    public void s0(View view, Bundle savedInstanceState) {
    }

    // ---- Short names of the accessors ----

    /** getContext(). */
    public Context P() {
        // Null while the fragment is detached, so callers must check it.
        return getContext();
    }

    /** getString(int). */
    public final String T(int resId) {
        return getString(resId);
    }

    /** getActivity(). */
    public final FragmentActivity N() {
        return getActivity();
    }

    /** isAdded(). */
    public final boolean Y() {
        return isAdded();
    }

    // ---- Host accessors ----

    /** The host context, or null while the fragment is not attached. */
    public Context getHostContext() {
        return getContext();
    }

    /** The host context; throws while the fragment is not attached. */
    public Context requireHostContext() {
        return requireContext();
    }

    /** The host activity when it is one of the app's activities, else null. */
    public AudioPickerContext getHostActivity() {
        FragmentActivity activity = getActivity();
        // Returns null both when detached and when the host activity isn't an AudioPickerContext.
        return activity instanceof AudioPickerContext ? (AudioPickerContext) activity : null;
    }

    /** The host activity; throws while the fragment is not attached. */
    public HostActivity requireHostActivity() {
        // Throws IllegalStateException while detached and ClassCastException if the host activity
        // isn't a HostActivity.
        return (HostActivity) requireActivity();
    }

    /** requireContext().getResources(); throws while the fragment is not attached. */
    public final Resources requireResources() {
        return requireContext().getResources();
    }

    /** getString(int, Object...), with the format arguments first. */
    public final String getStringFormatted(Object[] formatArgs, int resId) {
        return getString(resId, formatArgs);
    }

    /** setHasOptionsMenu(true): the fragment adds items to the options menu. */
    public final void requestOptionsMenu() {
        setHasOptionsMenu(true);
    }

    /** Whether the fragment has a host at present. */
    public final boolean isAttached() {
        // Can be true before the fragment is added, unlike isAddedToHost.
        return getHost() != null;
    }

    /** Whether the fragment is added to its host. */
    public final boolean isAddedToHost() {
        return isAdded();
    }
}
