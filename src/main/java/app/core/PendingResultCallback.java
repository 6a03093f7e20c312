/*
 * Serves as both the success and the failure listener of a catalogue query and dispatches on the
 * handler's runtime type. A TemplatesLoadCallback gets the QuerySnapshot or the exception as it
 * is. Any other handler is taken as a RequestBodyConverter whose owner is a PickerActivity. For
 * that picker, a success turns each document into a PickerItem and fills the pager and tabs, and a
 * failure shows an error message.
 */
package app.core;

import android.view.View;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.unsplash.PickerActivity;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/**
 * Hands the result of a catalogue query on to its handler: the Unsplash topics of the photo picker
 * (a RequestBodyConverter holding the picker and the client id), or the templates of the template
 * screen (a TemplatesLoadCallback).
 */
public final class PendingResultCallback implements SuccessListener, FailureListener {
    public final Object handler;

    public PendingResultCallback(Object handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object result) {
        if (handler instanceof TemplatesLoadCallback) {
            ((TemplatesLoadCallback) handler).onLoaded((QuerySnapshot) result);
            return;
        }
        // Any handler that is not a TemplatesLoadCallback must be a RequestBodyConverter owned by
        // a PickerActivity, or these casts throw ClassCastException.
        RequestBodyConverter topicsHandler = (RequestBodyConverter) handler;
        PickerActivity activity = (PickerActivity) topicsHandler.owner;
        // A query can finish after the user has left the screen, so the views of a finishing or
        // destroyed activity are not touched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ArrayList<PickerItem> topics = new ArrayList<>();
        for (DocumentSnapshot document : ((QuerySnapshot) result).getDocuments()) {
            // Each topic takes the document id and its "label" field; a document without a label
            // gives a null label.
            topics.add(new PickerItem(document.getId(), document.getString("label")));
        }
        // With no topics, the pager and tabs are left untouched and only a message is shown.
        if (topics.isEmpty()) {
            activity.showMessage(R.string.unsplash_no_topics);
            return;
        }
        ActivityPickerBinding binding = activity.binding;
        activity.adapter = new TopicsPagerAdapter(activity, topics, topicsHandler.value);
        binding.viewPager.setAdapter(activity.adapter);
        // The tabs are configured from the same topics list as the pager, so tab i and page i
        // refer to the same topic.
        CallbackAdapter2 tabLabels = new CallbackAdapter2(12, topics);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tabLabels.configureTab(new TabItem(tab), position)).attach();
        // The message is hidden and the content shown only once a non-empty topic list is in
        // place.
        binding.messageText.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.pagerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Exception exception) {
        if (handler instanceof TemplatesLoadCallback) {
            ((TemplatesLoadCallback) handler).onFailed(exception);
            return;
        }
        PickerActivity activity = (PickerActivity) ((RequestBodyConverter) handler).owner;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showMessage(R.string.error_fetching_images);
        }
    }
}
