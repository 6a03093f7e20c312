/*
 * Runs the work of its kind on the owner, cast to the fragment that kind serves; other kinds do
 * nothing.
 */
package app.core;

/**
 * A Runnable whose work is chosen by kind. Kind 22 scans the songs again for the song list
 * fragment, after MediaStore reported a change.
 */
public final class IndexedTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object owner;

    public IndexedTask(int kind, Object owner) {
        this(0, kind, owner);
    }

    public IndexedTask(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                AudioListFragment fragment = (AudioListFragment) owner;
                // isAdded is checked first because requireActivity and requireContext throw once
                // the fragment is detached. The reload also waits until there is a view model and
                // the permissions are granted.
                if (fragment.isAdded() && fragment.viewModel != null
                        && PermissionHelper.hasPermissions(fragment.requireActivity())) {
                    fragment.viewModel.loadAudio(fragment.requireContext());
                }
                return;
            }
            default:
                return;
        }
    }
}
