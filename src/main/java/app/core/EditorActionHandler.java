/*
 * Handles keyboard actions for three different screens, chosen by type; target is cast to match.
 * Type 0 runs an Unsplash search in the picker's current page. It applies a device-wide limit of
 * 10 searches per window, tracked in the static TimeConstants fields under a class lock. Type 1
 * resubmits a SearchView's current query. Any other type opens a Tenor search.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.tenor.search.activity.TenorActivity;
import com.brarolor.audiostatusmaker.unsplash.PickerActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * 0 is the Unsplash picker, 1 is a SearchView and any other value is Tenor. The cast of target
     * depends on this value.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public EditorActionHandler(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent ev) {
        switch (type) {
            case 0:
                boolean isDoneAction = actionId == EditorInfo.IME_ACTION_DONE;
                // A hardware Enter counts only on key down, so one press does not search twice. A
                // keyboard action other than Done comes without a key event.
                boolean isEnterKey = !isDoneAction && ev != null
                        && ev.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && ev.getAction() == KeyEvent.ACTION_DOWN;

                if (!isDoneAction && !isEnterKey) {
                    return false;
                }

                PickerActivity pickerActivity = (PickerActivity) target;
                String queryText = v.getText().toString();

                // Only the page currently visible in the view pager is searched, and only if it is
                // an UnsplashTopicFragment. Otherwise the action is consumed without a search.
                UnsplashTopicFragment fragment = null;
                if (pickerActivity.adapter != null) {
                    int currentPosition = pickerActivity.binding.viewPager.getCurrentItem();
                    BaseFragment currentFragment = pickerActivity.adapter.getFragment(currentPosition);
                    if (currentFragment instanceof UnsplashTopicFragment) {
                        fragment = (UnsplashTopicFragment) currentFragment;
                    }
                }

                if (fragment == null) {
                    return true;
                }

                String trimmedQuery = queryText.trim();
                String clientId = fragment.clientId;

                // An empty query leaves search mode: it clears the query and paging and reloads
                // the topics. If no search was active, it only consumes the action.
                if (trimmedQuery.isEmpty()) {
                    if (fragment.query != null) {
                        fragment.query = null;
                        fragment.page = 1;
                        fragment.loadMoreHandler = null;
                        fragment.resetPaging();
                        fragment.loadTopics();
                    }
                    return true;
                }

                // A search without a client id is reported as a failed load instead of being sent.
                if (clientId == null || clientId.isEmpty()) {
                    fragment.onPhotoLoadFailed(
                            "search attempted without an Unsplash client id"
                    );
                    return true;
                }

                // Starts a new search window once the previous one has expired, then checks the budget
                boolean withinBudget;
                synchronized (TimeConstants.class) {
                    // elapsedRealtime keeps counting through sleep and does not follow wall-clock
                    // changes, so the one-hour window cannot be shifted by changing the device
                    // clock.
                    long now = SystemClock.elapsedRealtime();
                    if (!TimeConstants.flag
                            || now - TimeConstants.lastTimestamp >= TimeConstants.ONE_HOUR_MILLIS) {
                        TimeConstants.flag = true;
                        TimeConstants.lastTimestamp = now;
                        TimeConstants.counter = 0;
                    }
                    // This only reads the counter: 9 searches so far passes and 10 is refused. A
                    // window older than ONE_HOUR_MILLIS resets the counter to 0 first.
                    withinBudget = TimeConstants.counter < 10;
                }

                if (!withinBudget) {
                    ErrorReporter.getInstance().log(
                            "unsplash: search refused, device search budget exhausted"
                    );

                    // The fragment may already be detached, so the toast is skipped when it has no
                    // context.
                    Context context = fragment.getContext();
                    if (context != null) {
                        Toast.makeText(
                                context,
                                R.string.unsplash_rate_limited,
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                    return true;
                }

                // A new search restarts from page 1 with cleared paging, so results from the
                // previous query are not appended to.
                fragment.query = trimmedQuery;
                fragment.page = 1;
                fragment.resetPaging();
                fragment.loadPhotos();
                return true;
            case 1:
                ((SearchView) target).setQuery(((SearchView) target).getQuery(), true);
                return true;
            default:
                // Done or an Enter key-down opens a Tenor search with the untrimmed text. Any
                // other action returns false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (ev != null && ev.getKeyCode() == KeyEvent.KEYCODE_ENTER && ev.getAction() == KeyEvent.ACTION_DOWN)) {
                    TenorActivity activity = (TenorActivity) target;
                    String query = v.getText().toString();
                    activity.openSearch(query);
                    return true;
                }
                return false;
        }
    }
}
