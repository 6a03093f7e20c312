/*
 * Supplies song card styles to the status editor and turns a chosen style into an editable
 * composite. Styles from the lazy styleSource are merged with the volatile cachedStyles list, with
 * source styles winning on duplicate ids, and the result is sorted by DEFAULT_STYLES. toCardStyle
 * parses a style's JSON, resolves string resource references, and stamps the result with the
 * style's id, version, colors and fixed role and color-source tags.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class StyleRepository {
    public static final FontTier DEFAULT_CONVERTER;
    public static final JsonMapper DEFAULT_FORMAT;
    public static final StyleSet DEFAULT_STYLES;
    /** JSON of song card composites (a sheet's saved snapshot), written as ItemFactory writes them. */
    public static final JsonCodec CODEC = new JsonCodec(ItemFactory.GSON);
    /**
     * Volatile so that a list assigned on one thread is seen by readers on another;
     * getMergedStyles reads it once per call.
     */
    public volatile List cachedStyles;
    public final Context context;
    /**
     * Filled on first access by the StyleLoader given 0 and reused afterwards; customStyles uses
     * the loader given 1.
     */
    public final LazyValue styleSource;
    public final LazyValue customStyles;

    static {
        FontTier fontTier = new FontTier();
        DEFAULT_CONVERTER = fontTier;
        ValueFunction[] selectors = {new ValueMapper(25), new ValueMapper(26)};
        DEFAULT_STYLES = new StyleSet(1, selectors);
        DEFAULT_FORMAT = new JsonMapper(0);
    }

    public StyleRepository(EditStatusActivity editStatusActivity) {
        // Only the application context is kept, so the repository does not hold on to the
        // activity.
        this.context = editStatusActivity.getApplicationContext();
        this.styleSource = new LazyValue(new StyleLoader(this, 0));
        this.cachedStyles = CollectionsKt.emptyList();
        this.customStyles = new LazyValue(new StyleLoader(this, 1));
    }

    public final List getMergedStyles() {
        Iterable<SongCard> iterable = (Iterable) this.styleSource.getValue();
        HashSet hashSet = new HashSet();
        for (SongCard songCard : iterable) {
            hashSet.add(songCard.id);
        }
        Collection collection = (Collection) this.styleSource.getValue();
        Iterable iterable2 = (Iterable) this.cachedStyles;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable2) {
            // Cached styles whose id already exists in the source are dropped: a source of {a,b}
            // with a cache of {b,c} yields a and b from the source plus c, before sorting.
            if (!hashSet.contains(((SongCard) obj).id)) {
                arrayList.add(obj);
            }
        }
        List plus = CollectionsKt.plus(collection, arrayList);
        StyleSet styleSet = DEFAULT_STYLES;
        return CollectionsKt.sortedWith(plus, styleSet);
    }

    public final HashSet getVisibleStyleIds() {
        Iterable<SongCard> iterable = (Iterable) this.styleSource.getValue();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // Collects ids of source styles whose visible flag is false; cached styles are not
            // considered.
            if (!((SongCard) obj).visible) {
                arrayList.add(obj);
            }
        }
        HashSet hashSet = new HashSet();
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj2 = arrayList.get(i);
            i++;
            hashSet.add(((SongCard) obj2).id);
        }
        return hashSet;
    }

    public final SongCard findStyleById(String str) {
        Object obj;
        // Rebuilds and sorts the merged list on every call, then returns the first style with that
        // id, or null if none has it.
        Iterator it = ((Iterable) getMergedStyles()).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            if (((SongCard) next).id.equals(str)) {
                obj = next;
                break;
            }
        }
        return (SongCard) obj;
    }

    public final SongCard getClassicStyle() {
        Object obj;
        // Only the source styles are searched; if none has id "classic", NoSuchElementException is
        // thrown rather than null returned.
        Iterator it = ((Iterable) this.styleSource.getValue()).iterator();
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            obj = it.next();
            if (((SongCard) obj).id.equals("classic")) {
                break;
            }
        }
        return (SongCard) obj;
    }

    public final CompositeDTO toCardStyle(SongCard songCard) {
        Checks.checkParam("style", songCard);
        // Each call parses the style's JSON afresh, so the returned composite can be edited
        // without changing the SongCard.
        CompositeDTO create = ItemFactory.create(songCard.json);
        Checks.checkNotNull(create);
        List children = create.getChildren();
        if (children != null) {
            for (CompositeChildDTO compositeChildDto : (List<CompositeChildDTO>) children) {
                if (compositeChildDto == null) {
                    continue;
                }
                FontSpec text = compositeChildDto.getText();
                if (text == null) {
                    continue;
                }
                String value = text.getText();
                // A text such as "@string/title" is looked up as the string resource "title" in
                // the app's package; identifier 0 means there is no such resource, and the text
                // stays unchanged.
                if (value != null && StringsKt.startsWith(value, "@string/", false)) {
                    String removePrefix = StringUtils2.removePrefix(value, "@string/");
                    Context context = this.context;
                    Resources resources = context.getResources();
                    int identifier = resources.getIdentifier(removePrefix, "string", context.getPackageName());
                    String string = identifier != 0 ? context.getString(identifier) : null;
                    if (string != null) {
                        text.setText(string);
                    }
                }
            }
        }
        Integer engineVersion = create.getEngineVersion();
        if (engineVersion == null) {
            // Composites without an engine version are treated as version 1.
            engineVersion = 1;
        }
        create.setEngineVersion(engineVersion);
        create.setStyleId(songCard.id);
        create.setStyleVersion(songCard.version);
        create.setRole("song_card");
        create.setColorSource("style");
        // Copied so that later edits to the composite's colors do not reach the style's own map.
        create.setColors(new HashMap(songCard.colors));
        List children2 = create.getChildren();
        if (children2 != null) {
            // Runs after resource resolution, so a missing placeholder takes the resolved text,
            // while an existing placeholder is kept.
            for (CompositeChildDTO compositeChildDto2 : (List<CompositeChildDTO>) children2) {
                if (compositeChildDto2 != null && compositeChildDto2.getText() != null && compositeChildDto2.getPlaceholder() == null) {
                    compositeChildDto2.setPlaceholder(compositeChildDto2.getText().getText());
                }
            }
        }
        return create;
    }
}
