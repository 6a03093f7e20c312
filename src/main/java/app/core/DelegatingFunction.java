/*
 * A single function type whose behaviour is picked by kind at construction. apply casts both the
 * captured object and its argument to the types that kind expects, so a mismatched pair fails with
 * ClassCastException. Kinds 0 and 1 format collection and map elements. Kind 6 maps navigation
 * back-stack entries. Kinds 11 and 13 turn paging load states into view visibility. Kind 12 builds
 * a shared paging flow for a query string. The rest forward the argument to a setter, completer or
 * lookup on the captured object.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Map;

import org.json.JSONArray;

public final class DelegatingFunction implements Function1 {
    /**
     * Kinds 0 to 15 each have their own branch in apply; any other value falls to the default
     * branch, which cancels a ThumbnailSource.
     */
    public final int kind;
    /**
     * The object each branch acts on; its runtime type must match the kind, or the cast in apply
     * throws.
     */
    public final Object this_capture;

    public DelegatingFunction(Object target, int kind, Object tag) {
        this.kind = kind;
        this.this_capture = target;
    }

    /**
     * Stores the second argument itself as the captured object, so here the tag is what apply
     * casts and uses.
     */
    public DelegatingFunction(int kind, Object tag) {
        this.kind = kind;
        this.this_capture = tag;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Comparing by identity with the owning collection prints a placeholder instead of
                // the collection, so a collection that contains itself does not recurse when
                // turned into a string.
                return obj == ((AbstractCollection) this.this_capture) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                AbstractMap map = (AbstractMap) this.this_capture;
                Map.Entry entry = (Map.Entry) obj;
                Checks.checkParameter("it", entry);
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Keys and values are checked against the map separately; an entry with key "a"
                // whose value is the map itself renders as "a=(this Map)".
                sb.append(key == map ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object value = entry.getValue();
                sb.append(value == map ? "(this Map)" : String.valueOf(value));
                return sb.toString();
            case 2:
                IOException ioError = (IOException) obj;
                ((JournalCache) this.this_capture).hasJournalErrors = true;
                return KotlinUnit.INSTANCE;
            case 3:
                Integer index = (Integer) obj;
                return ((IndexedValues) this.this_capture).valueAt(index);
            case 4:
                Throwable failure = (Throwable) obj;
                ((CompletionTarget) this.this_capture).complete(null);
                return KotlinUnit.INSTANCE;
            case 5:
                SessionHolder sessionHolder = (SessionHolder) this.this_capture;
                String requestedKey = (String) obj;
                Checks.checkParameter("key", requestedKey);
                Bundle bundle = (Bundle) sessionHolder.savedState;
                // True means the key is free to use. For example, a holder with no saved Bundle
                // returns true for every key, and a Bundle that already has "k" returns false for
                // "k".
                return Boolean.valueOf(bundle == null || !bundle.containsKey(requestedKey));
            case 6:
                DestinationNavigator navigator = (DestinationNavigator) this.this_capture;
                BackStackEntry backStackEntry = (BackStackEntry) obj;
                Checks.checkParameter("backStackEntry", backStackEntry);
                EntryArguments entryArguments = backStackEntry.arguments;
                Destination destination = backStackEntry.destination;
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    entryArguments.value();
                    // Three outcomes: the navigator returns null and the entry is dropped, it
                    // returns an equal destination and the original entry is reused, or it returns
                    // another destination and a new entry is built with that destination's
                    // defaults merged into the arguments.
                    Destination navigated = navigator.navigate(destination);
                    if (navigated == null) {
                        return null;
                    }
                    if (navigated.equals(destination)) {
                        return backStackEntry;
                    }
                    return navigator.getState().createEntry(navigated, navigated.withDefaultArgs(entryArguments.value()));
                }
                return null;
            case 7:
                ProjectDashboardViewModel projectDashboardViewModel = (ProjectDashboardViewModel) this.this_capture;
                UiEvent uiEvent = (UiEvent) obj;
                Checks.checkParameter("uiEvent", uiEvent);
                // Only launches a StepCoroutine in the view model's scope and returns at once; the
                // event is handled asynchronously.
                CoroutineLauncher.launch(FlowScopes.scopeOf(projectDashboardViewModel), null, null, new StepCoroutine(uiEvent, projectDashboardViewModel, null, 4), 3);
                return KotlinUnit.INSTANCE;
            case 8:
                Function1 callback = ((Function1) this.this_capture);
                String text = (String) obj;
                Checks.checkParameter("it", text);
                // Wraps each changed text in a QueryChangedEvent before passing it to the captured
                // callback.
                callback.invoke(new QueryChangedEvent(text));
                return KotlinUnit.INSTANCE;
            case 9:
                PageKeyProvider keyProvider = (PageKeyProvider) this.this_capture;
                Integer position = (Integer) obj;
                int intValue = position.intValue();
                // The position is reported to the tracker before the lookup, so every access is
                // recorded even when the slot is empty.
                keyProvider.tracker.track(intValue);
                PageItem item = (PageItem) keyProvider.items.getValue().get(intValue);
                // A null item at that position falls back to the boxed position itself as the key;
                // for example, an empty slot 4 gets key 4.
                return item != null ? item.key : position;
            case 10:
                TextState textState = (TextState) this.this_capture;
                String newText = (String) obj;
                Checks.checkParameter("it", newText);
                textState.setValue(newText);
                return KotlinUnit.INSTANCE;
            case 11:
                TemplateActivity templateActivity = (TemplateActivity) this.this_capture;
                LoadStates loadStates = (LoadStates) obj;
                PreviewFitTask previewFitTask = templateActivity.searchDebounceTask;
                Handler handler = templateActivity.searchHandler;
                FlagBase refreshState = loadStates.refresh;
                // While a refresh is loading, the pending delayed task is cancelled and
                // lastSearchQuery is cleared, so a result from the previous query is not acted on.
                if (refreshState instanceof LoadingFlag) {
                    handler.removeCallbacks(previewFitTask);
                    templateActivity.lastSearchQuery = null;
                    templateActivity.binding.loadingIndicator.setVisibility(View.VISIBLE);
                    templateActivity.binding.messageText.setVisibility(View.GONE);
                    templateActivity.binding.templatesList.setVisibility(View.VISIBLE);
                } else if (refreshState instanceof ErrorLoadState) {
                    templateActivity.binding.loadingIndicator.setVisibility(View.GONE);
                    templateActivity.binding.templatesList.setVisibility(View.GONE);
                    templateActivity.binding.messageText.setVisibility(View.VISIBLE);
                    templateActivity.binding.messageText.setText(R.string.template_error_generic);
                    Exception searchError = ((ErrorLoadState) refreshState).error;
                    Log.e("TemplateMain", "template search failed", searchError);
                    AnalyticsEvents.logCatalogLoadFailed(templateActivity.getApplicationContext(), "templates", searchError);
                } else {
                    templateActivity.binding.loadingIndicator.setVisibility(View.GONE);
                    String categoryId = templateActivity.lastCategoryId;
                    boolean empty = templateActivity.adapter.getItemCount() == 0;
                    // A non-empty category id is recorded with whether the result was empty. The
                    // delayed task is removed before it is posted again, so at most one copy waits
                    // in the 1500 ms window.
                    if (categoryId != null && !categoryId.isEmpty()) {
                        templateActivity.lastSearchQuery = categoryId;
                        templateActivity.hasZeroResults = empty;
                        handler.removeCallbacks(previewFitTask);
                        handler.postDelayed(previewFitTask, 1500L);
                    }
                    // The item count is read again here, so the message follows the adapter's
                    // current contents.
                    if (templateActivity.adapter.getItemCount() == 0) {
                        templateActivity.binding.templatesList.setVisibility(View.GONE);
                        templateActivity.binding.messageText.setVisibility(View.VISIBLE);
                        templateActivity.binding.messageText.setText(R.string.template_search_no_results);
                    } else {
                        templateActivity.binding.messageText.setVisibility(View.GONE);
                        templateActivity.binding.templatesList.setVisibility(View.VISIBLE);
                    }
                }
                return KotlinUnit.INSTANCE;
            case 12:
                TemplateSearchViewModel searchViewModel = (TemplateSearchViewModel) this.this_capture;
                String query = (String) obj;
                // Each query string gets its own paging stream: the page flow is shared,
                // transformed by the SuspendBlock2 block, buffered, attached to the view model's
                // scope and shared again.
                LoadStateHolder loadStateHolder = new LoadStateHolder(12, 6);
                QueryArgs queryArgs = new QueryArgs(1, query);
                SourceFactory sourceFactory = new SourceFactory(1, queryArgs, null);
                Mailbox mailbox = SuspendUtils.share(new PageStream(sourceFactory, loadStateHolder).flow);
                LaunchScope scope = FlowScopes.scopeOf(searchViewModel);
                SuspendBlock2 removeEmptyPages = new SuspendBlock2(15, mailbox, null);
                OverflowPolicy onBufferOverflow = OverflowPolicy.SUSPEND;
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                return SuspendUtils.share(FlowScopes.attachTo(FlowScopes.buffer(new BlockFlow(removeEmptyPages, emptyContext, -2, onBufferOverflow), -1), scope));
            case 13:
                TemplateCategoryFragment fragment = (TemplateCategoryFragment) this.this_capture;
                FlagBase categoryState = ((LoadStates) obj).refresh;
                // With no items yet, the skeleton pulses and the loading bar stays hidden. With
                // existing items, the skeleton is reset and the bar shows above the current list.
                if (categoryState instanceof LoadingFlag) {
                    if (fragment.adapter.getItemCount() == 0) {
                        AppUtils3.startSkeletonPulse(fragment.skeletonView);
                        fragment.loadingBar.setVisibility(View.GONE);
                    } else {
                        AppUtils3.resetSkeleton(fragment.skeletonView);
                        fragment.loadingBar.setVisibility(View.VISIBLE);
                    }
                    fragment.messageView.setVisibility(View.GONE);
                    fragment.templateList.setVisibility(View.VISIBLE);
                } else if (categoryState instanceof ErrorLoadState) {
                    AppUtils3.resetSkeleton(fragment.skeletonView);
                    fragment.loadingBar.setVisibility(View.GONE);
                    // Reporting is skipped when the fragment has no context, but the error message
                    // is still shown below.
                    if (fragment.getContext() != null) {
                        AnalyticsEvents.logCatalogLoadFailed(fragment.getContext().getApplicationContext(), "templates", ((ErrorLoadState) categoryState).error);
                    }
                    Exception loadError = ((ErrorLoadState) categoryState).error;
                    // An IOException, or a ServiceException with code UNAVAILABLE, counts as
                    // offline. For example, a socket timeout (an IOException) shows the offline
                    // text, while any other exception shows the generic text.
                    boolean offline = (loadError instanceof IOException) || ((loadError instanceof ServiceException) && ((ServiceException) loadError).code == ServiceErrorCode.UNAVAILABLE);
                    fragment.showMessage(offline ? R.string.template_error_offline : R.string.template_error_generic, true);
                } else {
                    // After a successful load, an empty adapter shows the empty-category message
                    // instead of the list.
                    AppUtils3.fadeOutSkeleton(fragment.skeletonView);
                    fragment.loadingBar.setVisibility(View.GONE);
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.showMessage(R.string.template_empty_category, false);
                    } else {
                        fragment.messageView.setVisibility(View.GONE);
                        fragment.templateList.setVisibility(View.VISIBLE);
                    }
                }
                return KotlinUnit.INSTANCE;
            case 14:
                ((BooleanLiveData) this.this_capture).update(obj);
                return KotlinUnit.INSTANCE;
            case 15:
                // The boxed argument is unboxed as an array index, and the string read at that
                // index goes through checkExpression before it is returned.
                String optString = ((JSONArray) this.this_capture).optString(((Integer) obj).intValue());
                Checks.checkExpression("optString(...)", optString);
                return optString;
            default:
                // Any kind outside 0 to 15 cancels the captured ThumbnailSource and ignores the
                // throwable.
                Throwable cause = (Throwable) obj;
                ((ThumbnailSource) this.this_capture).cancel();
                return KotlinUnit.INSTANCE;
        }
    }
}
