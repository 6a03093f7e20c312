/*
 * Tag search callback for a weakly held view. On success it turns each Tag into a TagItem,
 * replaces the contents of the activity's gifAdapter items and refreshes the adapter. A null or
 * empty response leaves the adapter untouched. A failure only prints a blank line.
 */
package app.core;

import com.brarolor.audiostatusmaker.tenor.search.activity.TenorActivity;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.response.impl.TagsResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TagsLoadCallback extends WeakGifCallback {
    @Override
    public final void failure(Object weak, Throwable t) {
        TenorTagsView act = (TenorTagsView) weak;
        System.out.println();
    }

    @Override
    public final void success(Object weak, Object resp) {
        TenorTagsView act = (TenorTagsView) weak;
        TagsResponse tagsResp = (TagsResponse) resp;
        // Returns before clearing, so the old items stay visible.
        if (tagsResp == null || DisplayUtils.isEmpty(tagsResp.getTags())) {
            Exception ex = new Exception();
            act.getClass();
            return;
        }
        List<Tag> raw = tagsResp.getTags();
        // Throws if the referent is not a TenorActivity.
        TenorActivity tenorAct = (TenorActivity) act;
        tenorAct.getClass();
        ArrayList<TagItem> list = new ArrayList<>();
        for (Tag t : raw) {
            list.add(new TagItem(t));
        }
        SuggestionAdapter adapter = tenorAct.gifAdapter;
        ArrayList items = (ArrayList) adapter.items;
        // Clearing first makes the new tags replace the old list rather than add to it.
        items.clear();
        if (DisplayUtils.isEmpty(list)) {
            adapter.refresh();
            return;
        }
        if (!DisplayUtils.isEmpty(list)) {
            int oldSize = items.size();
            int newSize = list.size();
            items.addAll(list);
            adapter.refresh();
        }
    }

    public TagsLoadCallback(WeakReference ref) {
        super(ref);
    }
}
