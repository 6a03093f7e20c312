/*
 * Converts a Firestore category query into parallel lists of ids and labels and hands them to
 * Dispatcher3 to build the tabs; a failure goes to Dispatcher3's error path instead.
 */
package app.core;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/**
 * Receives the template categories of the templates screen: each category document gives its id
 * and its name (the id when it has none), in catalogue order, and the screen builds its category
 * tabs from them. A failure shows the categories error.
 */
public final class TemplatesLoadCallback {
    public final TemplateActivity activity;

    public TemplatesLoadCallback(TemplateActivity activity) {
        this.activity = activity;
    }

    public void onLoaded(QuerySnapshot snapshot) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // The two lists stay the same length and index-aligned, because an id and its label are
        // always added together.
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            String id = document.getId();
            // A document without an id is skipped entirely, so it adds to neither list.
            if (id == null) {
                continue;
            }
            String name = document.getString("name");
            ids.add(id);
            // An empty or missing name falls back to the id; for example, a document "music" with
            // no name gets the label "music".
            labels.add(name != null && !name.isEmpty() ? name : id);
        }
        new Dispatcher3(activity).applyTemplateCategories(ids, labels, false);
    }

    public void onFailed(Exception error) {
        new Dispatcher3(activity).onTemplateLoadFailed(error);
    }
}
