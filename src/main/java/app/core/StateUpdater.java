/*
 * A one-argument function bound to an EditorViewModel; kind picks one of three updates that c()
 * applies. Kind 0 appends a restyled copy of the current styled run to the given list. Kind 1
 * installs a new text source into the editor state and its layout cache, creating both if absent.
 * Other kinds notify onStateChanged and then set the state's active flag. Kind 1 and the
 * active-flag update finish by refreshing the view model, relayouting and invalidating; the
 * Boolean result tells whether an update happened.
 */
package app.core;

import java.util.List;

import app.core.a77;
import app.core.br2;
import app.core.i67;
import app.core.vw2;

public final class StateUpdater extends AbstractFunction implements vw2 {
    // Selects which update c() applies to the owner.
    public final int kind;
    public final EditorViewModel owner;

    public StateUpdater(EditorViewModel editorViewModel, int i) {
        super(1);
        this.kind = i;
        this.owner = editorViewModel;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0:
                List setAttributes = (List) obj;
                EditorViewModel editorViewModel = this.owner;
                // With no current styled run, nothing is added and FALSE is returned.
                StyledRun styledRun = editorViewModel.currentState().styledRun;
                StyledRun run = null;
                if (styledRun != null) {
                    i67 textStyle = styledRun.style;
                    a77 paragraphStyle = editorViewModel.paragraphStyle;
                    BrushSource brushSource = editorViewModel.brushSource;
                    // Only the second style component changes: a77.e rebuilds it from
                    // paragraphStyle and brushSource.current(), or from DefaultColor.fallback when
                    // there is no brush; every other component is copied.
                    i67 textStyle2 = new i67(textStyle.a, a77.e(paragraphStyle, brushSource != null ? brushSource.current() : DefaultColor.fallback, 0L, null, null, 0L, 0, 0L, 16777214), textStyle.c, textStyle.d, textStyle.e, textStyle.f, textStyle.g, textStyle.h, textStyle.i, textStyle.j);
                    long j = styledRun.offset;
                    // The copy keeps the original anchor and offset, so it differs from the
                    // current run only in styling.
                    run = new StyledRun(textStyle2, styledRun.anchor, j);
                    setAttributes.add(run);
                }
                return Boolean.valueOf(run != null);
            case 1:
                TextSource textSource = (TextSource) obj;
                EditorViewModel editorViewModel2 = this.owner;
                EditorState editorState = editorViewModel2.editorState;
                DefaultTextFlag defaultTextFlag = DefaultTextFlag.INSTANCE;
                if (editorState != null) {
                    // An existing state is updated only when the source differs; an equal source
                    // goes straight to the refresh calls below.
                    if (!Checks.areEqual(textSource, editorState.source)) {
                        editorState.source = textSource;
                        LayoutCache layoutCache = editorState.layoutCache;
                        if (layoutCache != null) {
                            a77 paragraphStyle2 = editorViewModel2.paragraphStyle;
                            br2 placeholder = editorViewModel2.placeholder;
                            int i = editorViewModel2.layoutMode;
                            boolean z = editorViewModel2.wrapText;
                            int i2 = editorViewModel2.lineLimit;
                            int i3 = editorViewModel2.minLineCount;
                            layoutCache.source = textSource;
                            // The comparison result decides whether the cached layout, measure and
                            // sizes are cleared right after the new style is stored.
                            boolean c = paragraphStyle2.c(layoutCache.paragraphStyle);
                            layoutCache.paragraphStyle = paragraphStyle2;
                            if (!c) {
                                layoutCache.cachedLayout = null;
                                layoutCache.cachedMeasure = null;
                                layoutCache.cachedWidth = -1;
                                layoutCache.cachedHeight = -1;
                            }
                            layoutCache.placeholder = placeholder;
                            layoutCache.layoutMode = i;
                            layoutCache.wrapText = z;
                            layoutCache.lineLimit = i2;
                            layoutCache.minLineCount = i3;
                            layoutCache.flag = defaultTextFlag;
                            // Whatever that comparison gave, the caches are reset here after all
                            // settings are copied, so any source change forces a new layout.
                            layoutCache.cachedLayout = null;
                            layoutCache.cachedMeasure = null;
                            layoutCache.cachedWidth = -1;
                            layoutCache.cachedHeight = -1;
                        }
                    }
                } else {
                    // With no state yet, a new one is built from the view model's text and the
                    // source. It gets a layout cache carrying all current settings, primed with
                    // the current layoutParams before being attached.
                    EditorState editorState2 = new EditorState(editorViewModel2.text, textSource);
                    LayoutCache layoutCache2 = new LayoutCache(textSource, editorViewModel2.paragraphStyle, editorViewModel2.placeholder, editorViewModel2.layoutMode, editorViewModel2.wrapText, editorViewModel2.lineLimit, editorViewModel2.minLineCount, defaultTextFlag);
                    layoutCache2.update(editorViewModel2.currentState().layoutParams);
                    editorState2.layoutCache = layoutCache2;
                    editorViewModel2.editorState = editorState2;
                }
                // These three calls run on both branches, including when the source was unchanged.
                ViewModelRefresher.refresh(editorViewModel2);
                AppUtils3.relayoutNode(editorViewModel2);
                AppUtils3.invalidateLayout(editorViewModel2);
                return Boolean.TRUE;
            default:
                EditorViewModel editorViewModel3 = this.owner;
                EditorState editorState3 = editorViewModel3.editorState;
                // obj is cast to Boolean only when a state exists; with no state, nothing is
                // notified or refreshed and FALSE is returned.
                if (editorState3 != null) {
                    vw2 listener = editorViewModel3.onStateChanged;
                    if (listener != null) {
                        listener.c(editorState3);
                    }
                    // The state is read again after the listener runs, so the flag lands on
                    // whatever state is current then, or is skipped if the field became null.
                    EditorState editorState4 = editorViewModel3.editorState;
                    if (editorState4 != null) {
                        editorState4.active = ((Boolean) obj).booleanValue();
                    }
                    ViewModelRefresher.refresh(editorViewModel3);
                    AppUtils3.relayoutNode(editorViewModel3);
                    AppUtils3.invalidateLayout(editorViewModel3);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
