/*
 * Keeps the editor's canvas of text, image, emoji, GIF, shape and brush items in step with its
 * PhotoEditorDTO model, and drives background loading, selection, animation and export. Items
 * enter through the add and restore methods. These inflate a view with inflateItemView, load its
 * content and call attachItemView, which puts the view on top of childViews and viewStates, two
 * lists that must always hold the same view at the same index. Selection lives as a PlacementState
 * tag on each item's frmBorder child and is written by setPlacementState; locked items are kept
 * above the rest and shown as placed. removeItem moves views, states and DTOs to redoViews,
 * removedStates and undoModel, and populate and applyDTO rebuild the canvas from a saved model.
 * Captures and exports first settle animations, then either draw the visible views over a
 * background bitmap or hand buildRenderLayers to the video exporter.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.PhotoEditorView;
import ext.edit.editor.VideoTreatmentGlView;
import ext.edit.editor.shapes.ShapeView;
import ext.edit.editor.video.EditorContainerView;
import ext.edit.editor.widget.StyledEmojiTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The instance registers itself as the brush view's change listener in the constructor and is
 * handed to every touch handler, click handler and layout listener it creates, so those objects
 * call back into its lists and model.
 */
public final class PhotoEditor implements Marker, BrushViewChangeListener {

    /**
     * Built in the constructor with the editor view and the highlightedIds list; cancelAnimation,
     * stopAnimation, playAnimation, clearAllViews and settleAnimationsForCapture all go through
     * it.
     */
    public final AnimationManager animationManager;
    /**
     * The hosting activity, obtained by casting the builder's context; used for resources, the
     * content resolver, assets and the exporter.
     */
    public final EditStatusActivity context;


    /**
     * Binds images that carry a composite; buildRenderLayers reads its reduceMotion flag and
     * activeDrawables map to reuse a live MotionDrawable's composition.
     */
    public final SkeletonHost imageLoader;

    /**
     * Holds the player and the video GL view. When it is null, photo backgrounds are not loaded
     * and a video background throws in applyBackground.
     */
    public final EditorContainerView videoContainer;
    /**
     * Replaced on every startExport; the previous exporter is cancelled first so only one export
     * runs at a time.
     */
    public VideoExporter videoExporter;
    /**
     * Only bringToFront reports to it and it is not assigned in this class; while it is null,
     * bringToFront only resets the item's translationZ.
     */
    public EditStatusActivity statusCallback;
    /**
     * Receives item-added and selection-changed notices and the removal bookkeeping; every use is
     * null-checked, so the editor keeps working without it.
     */
    public EditStatusActivity statusActivity;
    /** Applies an edit (a background whose video shows its first frame) to the editor's model. */
    public final EditController editController = new EditController(this);

    /**
     * The canvas ViewGroup that holds every item view; it also owns the GL surface, background
     * image view, handle overlay and the capture fields set by captureStatus.
     */
    public final PhotoEditorView editorView;

    /**
     * Always true, as the constructor sets it; passed to every ShapeTouchListener built by
     * createTouchListener.
     */
    public final boolean touchEnabled;
    public final DrawingView brushView;
    public final LayoutInflater inflater;
    public final FontManager fontProvider;
    /**
     * Item views in render order: index 0 is drawn first and the last entry is on top. moveItem,
     * keepLockedOnTop, attachItemView, addBrushView and removeItem change this list and viewStates
     * together so index i always describes the same view in both.
     */
    public final ArrayList<View> childViews;
    /**
     * Views taken off the canvas by removeItem. addBrushView drops the newest entry here together
     * with the newest entry of removedStates, so the two lists grow and shrink in step.
     */
    public final ArrayList<View> redoViews; // for undo redo
    public final ArrayList<LookupResult> viewStates; // render order + placement + flags, parallel to childViews
    public final ArrayList<LookupResult> removedStates; // for undo/redo restore (placement + flags)
    /**
     * When true, attachItemView lets a centred text view inside an item with an explicit width
     * fill that width; when false the text view wraps its content.
     */
    public boolean wrapTextWidth = false;

    /**
     * The live data model that every find and remove call consults; clearAllViews replaces it with
     * an empty object.
     */
    public PhotoEditorDTO model = new PhotoEditorDTO();
    /**
     * Collects the DTOs that removeItem takes out of model; clearAllViews resets it and applyDTO's
     * rollback puts the earlier one back.
     */
    public PhotoEditorDTO undoModel = new PhotoEditorDTO();
    /**
     * Last background passed to applyBackground; an equal background on the next call is treated
     * as a reload and only refreshes the model and timing.
     */
    public BackgroundDto currentBackground = null;
    /**
     * Start offset of the video background in seconds; applyBackground seeks to it times 1000, so
     * 2.5 becomes a 2500 ms seek, and setBackground stamps it on each new background.
     */
    public float backgroundTime = 0f;
    /**
     * Copied onto each new background by setBackground and read back from video backgrounds in
     * applyBackground.
     */
    public boolean backgroundFlag = false;
    /**
     * Attribution for the next setBackground call, which copies both values onto the new
     * background and then clears them, so they apply to one background only.
     */
    public String pendingUnsplashPhotographer;
    public String pendingUnsplashProfileUrl;

    /**
     * Filled by markHidden; attachItemView shows an item whose id is listed here as PLACED instead
     * of selecting it or hiding its border.
     */
    public final ArrayList<UUID> hiddenIds = new ArrayList<>();

    /**
     * Locked items are moved to the top by keepLockedOnTop, lifted to translationZ 1000, forced to
     * PLACED by setPlacementState and skipped by getSelectedItem, getEditableViews,
     * getUnlockedViews, isReorderable, bringToFront and the placeholder check.
     */
    public final ArrayList<UUID> lockedIds = new ArrayList<>();
    /**
     * True only while hideBorders runs; it lets locked items be hidden as well and stops
     * selection-change notices during that sweep.
     */
    public boolean suppressSelection = false;
    public final ArrayList<UUID> highlightedIds = new ArrayList<>(); // highlighted items, passed to the render layers
    /**
     * Shown by updatePlaceholder only when no background is busy and no unlocked item is on the
     * canvas; may be null, in which case nothing is toggled.
     */
    public final View placeholderView;
    /**
     * True while the current background is a video or an animated image; updatePlaceholder then
     * hides the placeholder even with no items.
     */
    public boolean backgroundBusy = false;
    /**
     * Keyed by view identity; hideBorders records each child's placement state here and
     * restoreBorders puts it back and clears the map.
     */
    public final IdentityHashMap<View, PlacementState> savedBorderStates = new IdentityHashMap<>();
    /**
     * True for the duration of populate; attachItemView then adds items with a hidden border
     * instead of selecting each one in turn.
     */
    public boolean populating = false;

    /**
     * The builder's views, font manager and placeholder are taken by cast, so the builder must
     * hold these concrete types or construction fails with a ClassCastException.
     */
    public PhotoEditor(@NonNull EditorBuilder builder) {
        this.context = (EditStatusActivity) builder.context;
        this.editorView = (PhotoEditorView) builder.editorView;
        this.videoContainer = (EditorContainerView) builder.containerView;
        this.brushView = (DrawingView) builder.drawingView;
        this.touchEnabled = true;
        this.fontProvider = (FontManager) builder.fontManager;
        this.backgroundTime = 0f;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // From here on, brush changes call back into this editor as its BrushViewChangeListener.
        this.brushView.setBrushViewChangeListener(this);

        this.childViews = new ArrayList<>();
        this.redoViews = new ArrayList<>();
        this.viewStates = new ArrayList<>();
        this.removedStates = new ArrayList<>();

        this.placeholderView = (View) builder.placeholderView;
        // Field initialisers run before this body, so highlightedIds is already a list when it is
        // handed to the manager.
        this.animationManager = new AnimationManager(editorView, this.highlightedIds);
        // The CanvasConfigurator receives this editor, so the skeleton host can reach back into
        // it.
        this.imageLoader = new SkeletonHost(context, new CanvasConfigurator(this));
    }

    /**
     * Brush drawing views carry their own id; every other item view carries it in the EditorTag
     * set by inflateItemView. Any other view, such as one with no tag, yields null, which callers
     * treat as not an editor item.
     */
    public static UUID uuidOf(@NonNull View v) {
        if (v instanceof DrawingView) return ((DrawingView) v).getViewId();
        Object tag = v.getTag();
        return tag instanceof EditorTag ? ((EditorTag) tag).id : null;
    }

    /**
     * Toggles the selection of the item that holds {@code view}: a selected item is
     * hidden, any other item becomes selected.
     */
    public static void toggleItemSelection(PhotoEditor editor, View view) {
        // The view passed in is a child of the item, so its parent is the item view whose border
        // tag holds the state; a view whose parent is not a View does nothing.
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View itemView = (View) parent;
            // A tap on an already selected item hides its border; any other state selects it and
            // clears the previous selection, both with origin code 1.
            if (getSelectionState(itemView) == PlacementState.SELECTED) {
                editor.setPlacementState(itemView, PlacementState.HIDDEN, 1);
                return;
            }
            editor.selectView(itemView, 1);
        }
    }

    /** Shows or hides every GL surface directly inside the editor view. */
    public static void setGlSurfacesVisible(PhotoEditor editor, boolean visible) {
        ViewGroup root = editor.editorView;
        if (root != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            // Only direct children are checked; GONE rather than INVISIBLE also takes the surfaces
            // out of layout.
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (child instanceof GLSurfaceView) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * The state is the tag of the frmBorder child, written by setPlacementState. A view without
     * that child, or whose border tag is not a PlacementState, counts as HIDDEN.
     */
    public static PlacementState getSelectionState(View view) {
        View border = view.findViewById(R.id.frmBorder);
        if (border != null) {
            Object tag = border.getTag();
            if (tag instanceof PlacementState) {
                return (PlacementState) tag;
            }
        }
        return PlacementState.HIDDEN;
    }

    /** True if any item in {@code items} carries an entrance or exit animation. */
    public static boolean hasAnyAnimation(List<? extends BaseItemDTO> items) {
        // A null list and null entries count as no animation, and an AnimationDTO with neither an
        // in nor an out part is ignored.
        if (items == null) {
            return false;
        }
        for (BaseItemDTO item : items) {
            if (item == null) {
                continue;
            }
            AnimationDTO animation = item.getAnimation();
            if (animation != null && (animation.getIn() != null || animation.getOut() != null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The single write point for an editor item's animation: stamps the spec onto
     * the live DTO and syncs the canvas badge.
     */
    public final void setAnimation(@Nullable UUID id, @Nullable AnimationDTO animationSpec) {
        // A null id does nothing. The DTO and the view are looked up separately, so a DTO with no
        // live view still gets the spec, and a live view with no DTO still gets its badge updated.
        if (id == null) {
            return;
        }
        BaseItemDTO dto = findItem(id);
        if (dto != null) dto.setAnimation(animationSpec);
        View view = findView(id);
        if (view != null) {
            setAnimationBadgeVisible(view, animationSpec != null);
        }
    }

    /**
     * Views without a badge child are left unchanged.
     */
    public static void setAnimationBadgeVisible(@NonNull View itemView, boolean visible) {
        View badge = itemView.findViewById(R.id.imgPhotoEditorAnimationBadge);
        if (badge != null) {
            badge.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Gives the close, edit and badge children the inverse of the item's scale so they keep their
     * on-screen size: an item at scale 2 sets them to 0.5. A scale of 0 or NaN would give infinity
     * or NaN, so 1 is used instead.
     */
    public static void compensateBadgeScale(@NonNull View itemView) {
        float sx = itemView.getScaleX();
        float sy = itemView.getScaleY();
        float cx = (sx == 0f || Float.isNaN(sx)) ? 1f : 1f / sx;
        float cy = (sy == 0f || Float.isNaN(sy)) ? 1f : 1f / sy;
        View close = itemView.findViewById(R.id.imgPhotoEditorClose);
        if (close != null) {
            close.setScaleX(cx);
            close.setScaleY(cy);
        }
        View edit = itemView.findViewById(R.id.imgPhotoEditorEdit);
        if (edit != null) {
            edit.setScaleX(cx);
            edit.setScaleY(cy);
        }
        View badge = itemView.findViewById(R.id.imgPhotoEditorAnimationBadge);
        if (badge != null) {
            badge.setScaleX(cx);
            badge.setScaleY(cy);
        }
    }

    /**
     * The second argument goes to the left, right, start and end margins, the third to top and
     * bottom. Views whose layout params carry no margins are left alone.
     */
    public static void setViewMargins(@Nullable View view, int marginDp, int end) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) return;

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

        // Only call setLayoutParams if the values actually changed.
        if (mlp.leftMargin != marginDp || mlp.rightMargin != marginDp ||
                mlp.topMargin != end || mlp.bottomMargin != end ||
                mlp.getMarginStart() != marginDp || mlp.getMarginEnd() != marginDp) {

            // Start and end are written after setMargins so the relative margins agree with the
            // left and right ones just set.
            mlp.setMargins(marginDp, end, marginDp, end);
            mlp.setMarginStart(marginDp);
            mlp.setMarginEnd(marginDp);
            // setLayoutParams requests a new layout pass, which is why it is reached only when
            // some value differs.
            view.setLayoutParams(mlp);
        }
    }

    /**
     * Forces FIT_CENTER on image views and applies the given left/right/bottom padding,
     * keeping the top padding at zero.
     */
    public static void setViewPadding(View view, int left, int right, int bottom) {
        // Views that are not ImageViews skip the scale type step and only get the padding.
        if (view == null) return;
        if (view instanceof ImageView) {
            final ImageView imageView = (ImageView) view;
            final ImageView.ScaleType fitCenter = ImageView.ScaleType.FIT_CENTER;

            if (imageView.getScaleType() != fitCenter) {
                imageView.setScaleType(fitCenter);
            }
        }
        // The top is compared with 0 and set to 0, so any existing top padding counts as a change
        // and is removed.
        if (view.getPaddingLeft() != left || view.getPaddingTop() != 0 ||
                view.getPaddingRight() != right || view.getPaddingBottom() != bottom) {
            view.setPadding(left, 0, right, bottom);
        }
    }

    /**
     * Applies the shadow, stroke, background fill, letter spacing and line spacing
     * of {@code model} to a text view. Views that are not styled text views are ignored.
     */
    public static void applyTextStyle(@NonNull TextView textView, @NonNull FontSpec model) {
        // For a plain TextView nothing is applied, including letter and line spacing.
        if (!(textView instanceof StyledEmojiTextView)) {
            return;
        }

        final StyledEmojiTextView styledTextView = (StyledEmojiTextView) textView;

        final boolean shadowEnabled = model.isShadowEnabled();
        styledTextView.setTextShadow(
                model.getShadowDx(), model.getShadowDy(), model.getShadowRadius(),
                model.getShadowColor(), shadowEnabled
        );

        final float strokeWidth = model.getStrokeWidth();
        final int strokeColor = model.getStrokeColor();
        // A negative stroke width is clamped to 0.
        styledTextView.outlineWidth = Math.max(0f, strokeWidth);
        styledTextView.outlineColor = strokeColor;
        // Padding is recomputed after both outline fields are written, so it sees the new width.
        styledTextView.updatePadding();
        styledTextView.invalidate();

        styledTextView.setRoundedBackground(
                model.hasBackgroundFill(),
                model.getBackgroundColor(),
                model.getHighlightPadding(),
                model.getHighlightCorner(),
                model.getHighlightMode()
        );

        styledTextView.setLetterSpacing(model.getLetterSpacing());
        styledTextView.setLineSpacing(model.getLineSpacingExtra(), model.getLineSpacingMultiplier());
    }

    /**
     * Returns left plus right, or top plus bottom, margins: margins 8, 8, 4, 4 give 16
     * horizontally and 8 vertically. A null view or params without margins give 0.
     */
    public static int getMarginTotal(@Nullable View view, boolean isHorizontal) {
        final ViewGroup.LayoutParams lp = view == null ? null : view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }

        final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
        return isHorizontal ? (margins.leftMargin + margins.rightMargin) : (margins.topMargin + margins.bottomMargin);
    }

    /**
     * Duplicates the item identified by {@code sourceId}: a fresh UUID, a copy of its
     * view state offset by 30dp, and its content.
     */
    public final void duplicateItem(@Nullable UUID sourceId) {
        // A null id, or an id that no DTO in the model has, does nothing.
        if (sourceId == null) {
            return;
        }

        final BaseItemDTO baseModel = findItem(sourceId);
        if (baseModel == null) {
            return;
        }

        final View sourceView = findView(sourceId);
        // Density is read from the source view when it is on the canvas and from the editor view
        // otherwise, so items without a live view still get an offset.
        final View densitySource = (sourceView != null) ? sourceView : this.editorView;

        final float density = densitySource.getResources().getDisplayMetrics().density;
        // 30dp in pixels: at density 2.75 the copy is shifted 82.5 px right and down from the
        // source position.
        final float offset = density * 30.0F;

        final ViewState2 viewState = baseModel.getViewState();
        final ViewState2 newViewState = ItemCloner.offset(viewState, offset, offset);
        final UUID newId = UUID.randomUUID();
        // The copy gets its own random id, so findItem and findView can tell it from the source.
        final BaseItemDTO duplicated = ItemCloner.copy(baseModel, newId, newViewState);

        // The copy is put on the canvas through the same restore method used when a project is
        // loaded; a DTO type with no branch is only logged.
        if (duplicated instanceof FontSpec) {
            restoreText((FontSpec) duplicated);
        } else if (duplicated instanceof ImageDTO) {
            restoreImage((ImageDTO) duplicated);
        } else if (duplicated instanceof EmojiItem) {
            restoreEmoji((EmojiItem) duplicated);
        } else if (duplicated instanceof GifItem) {
            restoreGif((GifItem) duplicated);
        } else if (duplicated instanceof ShapeDTO) {
            restoreShape((ShapeDTO) duplicated);
        } else {
            Log.w("PhotoEditor", "duplicateView: no clone for ".concat(baseModel.getClass().getSimpleName()));
        }
    }

    /**
     * Replaces the text, typeface, color, gravity and size of an existing text item
     * and resets its stored size to wrap content.
     */
    public final void updateText(View view, TextStyle2 style, String text, int color, float textSize, int gravity) {
        // Returns quietly if the view has no text child, is not one of the editor's items, or the
        // new text is empty. A negative size throws, but only after text, typeface, colour and
        // gravity were already applied to the view.
        final TextView textView = view.findViewById(R.id.tvPhotoEditorText);
        if (textView == null) {
            return;
        }
        if (!this.childViews.contains(view) || TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
        if (style.getTypeface() != null) {
            textView.setTypeface(style.getTypeface());
        }
        textView.setTextColor(color);
        // Only centre, left and right gravity reach the view; any other value leaves its gravity
        // as it was, though the value is still stored in the DTO below.
        if (gravity == Gravity.CENTER || gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            textView.setGravity(gravity);
        }
        if (textSize < 0f) {
            throw new IllegalArgumentException();
        }
        // The size is in pixels, matching the pixel size stored in the DTO.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // The item is reset to wrap content so its box follows the new text.
            layoutParams.width = -2;
            layoutParams.height = -2;
            this.editorView.updateViewLayout(view, layoutParams);
        } else {
            this.editorView.updateViewLayout(view, view.getLayoutParams());
        }

        // The contains check above guarantees a non-negative index here, so the matching
        // viewStates slot is replaced with a fresh TEXT state marked deletable and editable.
        final int index = this.childViews.indexOf(view);
        if (index > -1) {
            this.childViews.set(index, view);
        }
        final LookupResult state = new LookupResult(view, ItemType.TEXT, true, true);
        this.viewStates.set(index, state);

        final Integer wrapContent = -2;
        // A view without a tag skips the model update entirely; one whose tag id has no text DTO
        // updates only the view.
        if (view.getTag() != null) {
            final EditorTag tag = (EditorTag) view.getTag();
            final FontSpec spec = this.model.findTextItemDTO(tag.id);
            if (spec != null) {
                spec.setText(text);
                spec.setColor(color);
                if (style.getFontName() != null) {
                    spec.setFontName(style.getFontName());
                }
                spec.setGravity(gravity);
                spec.setTextSize(textSize);
                if (style.getTypeface() != null) {
                    spec.setTypefaceStyle(style.getTypeface().getStyle());
                }
                final ViewState2 viewState = spec.getViewState();
                if (viewState != null) {
                    // The stored size is also set to wrap content, so a reload lays the text out
                    // at its natural size rather than the old box.
                    viewState.setWidthInPx(wrapContent);
                    viewState.setHeightInPx(wrapContent);
                }
            }
        }
    }

    /**
     * Brings a selected item to the front and reports it to the status screen.
     */
    public final void bringToFront(@Nullable View view) {
        // The argument is a child of the item view; views whose parent is not a View, items
        // without an id and locked items are ignored.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View selectedView = (View) view.getParent();
        final UUID viewId = uuidOf(selectedView);
        if (viewId == null) {
            return;
        }

        if (lockedIds.contains(viewId)) {
            return;
        }

        // Elevation is reset to 0 so only child order decides where the item draws.
        selectedView.setTranslationZ(0f);

        if (this.statusCallback != null) {
            if (!this.lockedIds.contains(viewId)) {
                // The callback fires only when the id is found in childViews; the reordering
                // itself is left to onBringToFront.
                final int originalIndex = indexOfItem(viewId);
                if (originalIndex >= 0) {
                    this.statusCallback.onBringToFront(selectedView, viewId);
                }
            }
        }
    }

    /**
     * Repositions a child view to a new index in the ZOrder stack.
     *
     * @param fromIndex The current ZOrder index of the view.
     * @param toIndex   The target ZOrder index.
     */
    public final void moveItem(int fromIndex, int toIndex) {
        // 1. Basic bounds and logic checks
        if (fromIndex < 0 || fromIndex >= this.childViews.size()) {
            // An out-of-range source index is ignored, while the target is clamped: with 5 items,
            // moveItem(1, 9) moves to index 4 and moveItem(1, -3) to index 0.
            return;
        }

        // Clamp the target index to valid bounds
        if (toIndex < 0) {
            toIndex = 0;
        }
        if (toIndex >= this.childViews.size()) {
            toIndex = this.childViews.size() - 1;
        }

        if (fromIndex == toIndex) {
            return;
        }

        // 2. Move the view and its state in the core lists
        final View viewToMove = this.childViews.remove(fromIndex);
        final LookupResult stateToMove = this.viewStates.remove(fromIndex);

        this.childViews.add(toIndex, viewToMove);
        this.viewStates.add(toIndex, stateToMove);

        // Bringing each attached child to the front in list order rebuilds the ViewGroup's child
        // order to match childViews; views not attached to the editor view are skipped.
        for (View view : this.childViews) {
            if (view != null && view.getParent() == this.editorView) {
                this.editorView.bringChildToFront(view);
            }
        }

        // Enforce locked items stay at the very top of the z-order.
        keepLockedOnTop();

        // 3. Update all DTOs and their ZOrder fields
        final PhotoEditorDTO currentDto = this.model;
        // Each item's viewIndex is rewritten from its final position after keepLockedOnTop ran, so
        // the DTOs record the order actually shown. The lookup tries text, image, emoji, gif and
        // shape lists in turn.
        if (currentDto != null) {
            // Update the zOrder property on all DTOs in their respective lists
            for (int i = 0; i < this.childViews.size(); i++) {
                View view = this.childViews.get(i);
                UUID viewId = uuidOf(view);
                if (viewId != null) {
                    BaseItemDTO entry = (currentDto != null) ? currentDto.findTextItemDTO(viewId) : null;
                    if (entry == null) {
                        entry = (currentDto != null) ? currentDto.findImageDTO(viewId) : null;
                        if (entry == null) {
                            entry = (currentDto != null) ? currentDto.findEmojiDTO(viewId) : null;
                            if (entry == null) {
                                entry = (currentDto != null) ? currentDto.findGifDTO(viewId) : null;
                                if (entry == null) {
                                    entry = (currentDto != null) ? currentDto.findShapeDTO(viewId) : null;
                                }
                            }
                        }
                    }
                    if (entry != null) {
                        entry.setViewIndex(i);
                    }
                }
            }
        }
    }

    /**
     * Keeps locked items above all unlocked items. Called after any Z-order change so
     * the locked group is always topmost.
     */
    public final void keepLockedOnTop() {
        // A locked item found before the end is moved to the end of both lists, and i is not
        // advanced because the next item has shifted into slot i. The scanned counter limits the
        // loop to n steps; without it, two locked items sitting at i and the end would keep
        // rotating forever.
        final int n = this.childViews.size();
        int scanned = 0;
        int i = 0;
        while (i < this.childViews.size() && scanned < n) {
            final View view = this.childViews.get(i);
            UUID id = uuidOf(view);
            boolean handledRemoval = false;
            // Example with [L, A, L2], L and L2 locked: step 1 moves L, giving [A, L2, L]; step 2
            // passes A; step 3 moves L2, giving [A, L, L2], and the counter stops at 3 with locked
            // items on top in their old order.
            if (id != null && this.lockedIds.contains(id) && i != this.childViews.size() - 1) {
                this.childViews.remove(i);
                final LookupResult state = this.viewStates.remove(i);
                this.childViews.add(view);
                this.viewStates.add(state);
                // Only views attached to the editor view are moved in the ViewGroup.
                if (view.getParent() == this.editorView) {
                    this.editorView.bringChildToFront(view);
                }
                handledRemoval = true;
            }
            if (!handledRemoval) {
                i++;
            }
            scanned++;
        }
        // Locked items are also lifted in Z, which makes them draw above their siblings even where
        // the ViewGroup child order differs.
        for (View view : this.childViews) {
            UUID id = uuidOf(view);
            if (id != null && this.lockedIds.contains(id)) {
                // Lift locked elements 1000 units on the Z axis.
                view.setTranslationZ(1000f);
            }
        }
    }

    /**
     * Toggles the canvas placeholder: visible only while no background is pending
     * and no unlocked item exists. Call after any add/remove/bulk-load.
     */
    public final void updatePlaceholder() {
        final View ph = this.placeholderView;
        if (ph == null) return;

        // A busy background counts as content. Otherwise one viewStates entry with an unlocked id
        // is enough; entries whose view yields no id do not count.
        boolean hasEditable = this.backgroundBusy;
        if (!hasEditable) {
            for (LookupResult s : this.viewStates) {
                UUID id = uuidOf(s.view);
                if (id != null && !this.lockedIds.contains(id)) {
                    hasEditable = true;
                    break;
                }
            }
        }
        ph.setVisibility(hasEditable ? View.GONE : View.VISIBLE);
    }

    /**
     * Searches the current model's lists in the order text, image, emoji, gif, shape and returns
     * the first hit; null when the id belongs to none of them, for example a brush drawing.
     */
    public final BaseItemDTO findItem(@NonNull UUID id) {
        final FontSpec t = this.model.findTextItemDTO(id);
        if (t != null) return t;
        final ImageDTO i = this.model.findImageDTO(id);
        if (i != null) return i;
        final EmojiItem e = this.model.findEmojiDTO(id);
        if (e != null) return e;
        final GifItem g = this.model.findGifDTO(id);
        if (g != null) return g;
        final ShapeDTO sd = this.model.findShapeDTO(id);
        if (sd != null) return sd;
        return null;
    }

    /** Live canvas view for {@code id}, or null. */
    public final View findView(@NonNull UUID id) {
        // Walks viewStates and matches only views tagged with an EditorTag, so brush drawing views
        // are never returned.
        for (LookupResult s : this.viewStates) {
            final View candidate = s.view;
            if (candidate == null) {
                continue;
            }
            final Object tag = candidate.getTag();
            if (tag instanceof EditorTag && id.equals(((EditorTag) tag).id)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Returns the first canvas view that currently holds the {@link PlacementState#SELECTED}
     * tag (set by {@link #setPlacementState}), or null if none is selected.
     */
    @Nullable public final View getSelectedView() {
        // The identity comparison works because setPlacementState stores the enum constant itself
        // as the tag.
        for (LookupResult s : this.viewStates) {
            final View candidate = s.view;
            if (candidate == null) {
                continue;
            }
            final View border = candidate.findViewById(R.id.frmBorder);
            if (border != null && border.getTag() == PlacementState.SELECTED) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Null when the id is null, the item has no live view, or its text child is not a
     * StyledEmojiTextView.
     */
    @Nullable public final StyledEmojiTextView getTextView(@Nullable UUID id) {
        if (id == null) return null;
        final View view = findView(id);
        if (view == null) return null;
        final View textView = view.findViewById(R.id.tvPhotoEditorText);
        return (textView instanceof StyledEmojiTextView) ? (StyledEmojiTextView) textView : null;
    }

    /**
     * Unlike findView, this also matches brush drawing views through their own id.
     */
    public final LookupResult findLookup(@Nullable UUID id) {
        if (id == null) return null;
        for (LookupResult s : this.viewStates) {
            final View candidate = s.view;
            boolean match;
            if (candidate instanceof DrawingView) {
                match = id.equals(((DrawingView) candidate).getViewId());
            } else {
                Object tag = candidate.getTag();
                match = tag instanceof EditorTag && id.equals(((EditorTag) tag).id);
            }
            if (match) return s;
        }
        return null;
    }

    /**
     * Matches the view object by identity; null when the view is not in viewStates.
     */
    public final LookupResult findLookupForView(@Nullable View view) {
        if (this.viewStates == null) return null;
        for (LookupResult s : this.viewStates) {
            if (s.view == view) return s;
        }
        return null;
    }

    /**
     * Draws the background bitmap and every visible item into one ARGB bitmap at export width,
     * then optionally trims the transparent border; returns null without an editor view.
     */
    public final Bitmap renderOverlay(@Nullable Bitmap capturedBackground, @NonNull CaptureRequest request) {
        final View parentView = this.editorView;
        if (parentView == null) {
            return null;
        }

        final int canvasWidth = parentView.getWidth();
        final int canvasHeight = parentView.getHeight();
        // exportSize is cast to ExportSize; a width of 0 or less keeps the canvas width.
        final int stickerLayerWidth = (((ExportSize) request.exportSize).width > 0) ? ((ExportSize) request.exportSize).width : canvasWidth;
        // Height follows the canvas aspect ratio: a 1080 by 1920 canvas at export width 720 gives
        // 1920 / 1080 × 720 = 1280, with scale 0.667 on both axes.
        final int stickerLayerHeight = Math.round(canvasHeight / (float) canvasWidth * stickerLayerWidth);
        final float scaleX = stickerLayerWidth / (float) canvasWidth;
        final float scaleY = scaleX;

        final Bitmap resultBitmap = Bitmap.createBitmap(stickerLayerWidth, stickerLayerHeight, Bitmap.Config.ARGB_8888);
        final Canvas renderCanvas = new Canvas(resultBitmap);

        // The background is stretched over the whole bitmap whatever its own aspect, with
        // filtering for smoother scaling.
        if (capturedBackground != null) {
            final Rect sourceBounds = new Rect(0, 0, capturedBackground.getWidth(), capturedBackground.getHeight());
            final Rect destinationBounds = new Rect(0, 0, stickerLayerWidth, stickerLayerHeight);
            final Paint backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setFilterBitmap(true);
            renderCanvas.drawBitmap(capturedBackground, sourceBounds, destinationBounds, backgroundPaint);
        }

        // Items are drawn in childViews order, so later items cover earlier ones as on the canvas;
        // invisible and gone items are skipped.
        for (View child : this.childViews) {
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // Each item's transform is rebuilt by hand: the overall export scale, then its
            // position, then rotation and scale about its pivot.
            renderCanvas.save();
            renderCanvas.scale(scaleX, scaleY);
            renderCanvas.translate(child.getX(), child.getY());
            renderCanvas.rotate(child.getRotation(), child.getPivotX(), child.getPivotY());
            renderCanvas.scale(child.getScaleX(), child.getScaleY(), child.getPivotX(), child.getPivotY());

            final float alpha = child.getAlpha();
            // A translucent item is drawn into an offscreen layer with its alpha, so overlapping
            // parts of one item do not stack; alpha 0.5 becomes 128.
            if (alpha < 1f) {
                final int alphaInt = Math.round(alpha * 255f);
                renderCanvas.saveLayerAlpha(0, 0, child.getWidth(), child.getHeight(), alphaInt);
                child.draw(renderCanvas);
                renderCanvas.restore();
            } else {
                child.draw(renderCanvas);
            }
            renderCanvas.restore();
        }

        // Without cropToContent the full-size bitmap is returned.
        if (!request.cropToContent) {
            return resultBitmap;
        }

        if (resultBitmap == null) {
            return null;
        }

        // All pixels are read once, then four scans find the first non-transparent column from the
        // left, row from the top, column from the right and row from the bottom, each later scan
        // starting from bounds already found. Background pixels count as content, so an opaque
        // background leaves nothing to trim.
        int bgWidth = resultBitmap.getWidth();
        int bgHeight = resultBitmap.getHeight();
        int w = resultBitmap.getWidth();
        int h = resultBitmap.getHeight();
        int[] pixels = new int[w * h];
        resultBitmap.getPixels(pixels, 0, resultBitmap.getWidth(), 0, 0,
                resultBitmap.getWidth(), resultBitmap.getHeight());
        int cropTop = 0, cropLeft = 0, cropRight = bgWidth, cropBottom = bgHeight;

        // The labelled break leaves both loops at the first non-transparent pixel.
        outerLoop:
        for (int x = cropLeft; x < resultBitmap.getWidth(); ++x) {
            for (int y = cropTop; y < resultBitmap.getHeight(); ++y) {
                if (pixels[x + (y * bgWidth)] != Color.TRANSPARENT) {
                    cropLeft = x;
                    break outerLoop;
                }
            }
        }

        outerLoop:
        for (int y = cropTop; y < resultBitmap.getHeight(); ++y) {
            for (int x = cropLeft; x < resultBitmap.getWidth(); ++x) {
                if (pixels[x + (y * bgWidth)] != Color.TRANSPARENT) {
                    cropTop = y;
                    break outerLoop;
                }
            }
        }

        outerLoop:
        for (int x = resultBitmap.getWidth() - 1; x >= cropLeft; --x) {
            for (int y = resultBitmap.getHeight() - 1; y >= cropTop; --y) {
                if (pixels[x + (y * bgWidth)] != Color.TRANSPARENT) {
                    cropRight = x;
                    break outerLoop;
                }
            }
        }

        outerLoop:
        for (int y = resultBitmap.getHeight() - 1; y >= cropTop; --y) {
            for (int x = resultBitmap.getWidth() - 1; x >= cropLeft; --x) {
                if (pixels[x + (y * bgWidth)] != Color.TRANSPARENT) {
                    cropBottom = y;
                    break outerLoop;
                }
            }
        }
        // If every pixel is transparent the bounds keep their start values and the whole area is
        // copied.
        return Bitmap.createBitmap(resultBitmap, cropLeft, cropTop, cropRight - cropLeft, cropBottom - cropTop);
    }

    /**
     * Returns the DTO of the first selected, unlocked item, looked up in the model list matching
     * the entry's type; a selected locked item is passed over and the search goes on.
     */
    public final BaseItemDTO getSelectedItem() {
        for (LookupResult s : this.viewStates) {
            final View candidate = s.view;
            if (candidate == null) {
                continue;
            }
            final View border = candidate.findViewById(R.id.frmBorder);
            if (border == null || border.getTag() != PlacementState.SELECTED) {
                continue;
            }
            final Object tag = candidate.getTag();
            if (!(tag instanceof EditorTag)) {
                continue;
            }
            final UUID id = ((EditorTag) tag).id;
            if (this.lockedIds.contains(id)) {
                continue;
            }

            switch (s.type) {
                case TEXT:
                    return this.model.findTextItemDTO(id);
                case IMAGE:
                    return this.model.findImageDTO(id);
                case GIF:
                    return this.model.findGifDTO(id);
                case EMOJI:
                    return this.model.findEmojiDTO(id);
                case SHAPE:
                    return this.model.findShapeDTO(id);
                // Any other type ends the search with null without checking later entries.
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Returns the ItemType of the currently selected canvas view, or null if nothing selected.
     */
    @Nullable public final ItemType getSelectedType() {
        // Unlike getSelectedItem, this does not skip locked items.
        for (LookupResult s : this.viewStates) {
            final View candidate = s.view;
            if (candidate == null) {
                continue;
            }
            final View border = candidate.findViewById(R.id.frmBorder);
            if (border != null && border.getTag() == PlacementState.SELECTED) {
                return s.type;
            }
        }
        return null;
    }

    /**
     * Each type has its own layout; any other type returns null. The view is inflated without a
     * parent, so attachItemView supplies its layout params.
     */
    public final View inflateItemView(@Nullable UUID id, @NonNull ItemType type, @Nullable Boolean isDeletable) {
        View rootView = null;
        switch (type) {
            case TEXT:
                rootView = inflater.inflate(R.layout.view_photo_editor_text, null);
                TextView itemText = rootView.findViewById(R.id.tvPhotoEditorText);
                break;
            case IMAGE:
                rootView = inflater.inflate(R.layout.view_photo_editor_image, null);
                break;
            case EMOJI:
                rootView = inflater.inflate(R.layout.view_photo_editor_emoji, null);
                TextView emojiText = rootView.findViewById(R.id.tvPhotoEditorText);
                if (emojiText != null) {
                    emojiText.setGravity(Gravity.CENTER);
                    emojiText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;
            case GIF:
                rootView = inflater.inflate(R.layout.view_photo_editor_gif, null);
                break;
            case SHAPE:
                rootView = inflater.inflate(R.layout.view_photo_editor_shape, null);
                break;
            default:
                break;
        }
        if (rootView == null) return null;

        // A null id gets a fresh random one, so new items and restored items share this path.
        final UUID itemId = (id != null) ? id : UUID.randomUUID();

        // setup item view tag
        final EditorTag editorTag = new EditorTag();
        editorTag.type = type;
        editorTag.id = itemId;
        // findView, uuidOf and the close handler all read the id from this tag.
        rootView.setTag(editorTag);

        View imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        if (imgClose != null) {
            // The close handler receives the item's root view, type and id, so it can remove the
            // right item later.
            imgClose.setOnClickListener(new CloseClickHandler(this, isDeletable, rootView, type, itemId));
        }
        return rootView;
    }

    /**
     * Each item gets its own listener wired to this editor. Snap thresholds are 8dp on both axes
     * and the snap radius 14dp, so 24 px and 42 px at density 3; without a container they keep
     * their defaults.
     */
    public final ShapeTouchListener createTouchListener() {
        final ShapeTouchListener touchListener = new ShapeTouchListener(this.editorView, this.touchEnabled, this.statusActivity);
        touchListener.canvasController = this;
        final View container = touchListener.container;
        if (container != null) {
            final float density = container.getResources().getDisplayMetrics().density;
            touchListener.snapThresholdY = 8f * density;
            touchListener.snapThresholdX = touchListener.snapThresholdY;
            touchListener.snapRadius = density * 14f;
        }
        return touchListener;
    }

    /**
     * Turns each visible item into a layer holding the full transform from its content view to the
     * canvas, for the video exporter; items whose content has zero width or height are skipped.
     */
    @NonNull public final ArrayList buildRenderLayers() {
        final ArrayList layers = new ArrayList<>();
        final View parentView = this.editorView;
        final int canvasW = parentView.getWidth();
        final int canvasH = parentView.getHeight();

        for (LookupResult r : this.viewStates) {
            final View childView = r.view;
            if (childView.getVisibility() != View.VISIBLE) {
                continue;
            }

            final ItemType itemType = r.type;
            // The switches below key on the ordinal; the DTO list each case searches shows how it
            // is treated: 1 text, 2 image, 3 gif, 4 emoji, 7 shape.
            final int state = itemType.ordinal();
            View contentView = null;
            switch (state) {
                case 1:
                    contentView = childView.findViewById(R.id.tvPhotoEditorText);
                    break;
                case 2:
                case 3:
                    contentView = childView.findViewById(R.id.imgPhotoEditor);
                    break;
                case 4:
                    contentView = childView.findViewById(R.id.tvPhotoEditorText);
                    break;
                case 7:
                    contentView = childView.findViewById(R.id.vwPhotoEditorShape);
                    break;
                default:
                    break;
            }

            // Without a matching child the whole item view is used as content.
            if (contentView == null) {
                contentView = childView;
            }

            final int width = contentView.getWidth();
            final int height = contentView.getHeight();
            if (width <= 0 || height <= 0) {
                continue;
            }

            // Starts from the item view's own matrix, which holds its translation, rotation and
            // scale.
            final Matrix parentMatrix = childView.getMatrix();
            Matrix finalMatrix = new Matrix(parentMatrix);
            float contentOffsetX = 0f;
            float contentOffsetY = 0f;
            View currentView = contentView;

            // Sums left and top of the content view and its ancestors up to the item view, giving
            // its offset inside the item. Pre-translating applies that offset before the item
            // matrix; post-translating by the item's left and top places the result on the canvas.
            // Text at (12, 8) in an item laid out at (100, 300) is mapped from (12, 8) and then
            // moved by (100, 300).
            while (currentView != childView && currentView != null) {
                contentOffsetX += currentView.getLeft();
                contentOffsetY += currentView.getTop();
                if (!(currentView.getParent() instanceof View)) {
                    break;
                }
                currentView = (View) currentView.getParent();
            }

            finalMatrix.preTranslate(contentOffsetX, contentOffsetY);
            finalMatrix.postTranslate(childView.getLeft(), childView.getTop());

            final EditorTag tag = (EditorTag) childView.getTag();
            // The highlight flag comes from highlightedIds; a view without a tag is never
            // highlighted.
            final boolean isHighlighted = (tag != null) && this.highlightedIds.contains(tag.id);

            switch (state) {
                case 1: {
                    BaseItemDTO t = (tag != null) ? this.model.findTextItemDTO(tag.id) : null;
                    AnimationDTO textAnim = (t != null) ? t.getAnimation() : null;
                    layers.add(new RenderLayer(contentView, finalMatrix, canvasW, canvasH, textAnim, isHighlighted, childView.getAlpha()));
                    break;
                }
                case 2: {
                    final ImageDTO imageDto = (tag != null) ? this.model.findImageDTO(tag.id) : null;
                    final AnimationDTO imageAnim = (imageDto != null) ? imageDto.getAnimation() : null;

                    // Use the live motion composition when the skeleton host has one that did not fall back.
                    AnimationComposition seedStyle = null;
                    // Only image views with a composite can have a live MotionDrawable;
                    // reduce-motion mode, a missing drawable or one that fell back leave seedStyle
                    // null.
                    if (imageDto != null && imageDto.getComposite() != null && contentView instanceof ImageView) {
                        UUID id = tag.id;
                        SkeletonHost host = this.imageLoader;

                        if (!host.reduceMotion) {
                            MotionDrawable md = (id != null) ? (MotionDrawable) host.activeDrawables.get(id) : null;
                            if (md != null && !md.fellBack) {
                                seedStyle = md.composition;
                            }
                        }
                    }

                    // A plain image with a URI becomes an SvgLayer carrying its type, mask spec
                    // and size, and gets a tint only when it is an SVG. A composite image uses the
                    // live composition when one was found, otherwise the view itself is rendered.
                    if (imageDto != null && imageDto.getComposite() == null && imageDto.getUri() != null) {
                        Uri svgUri = imageDto.getUri();
                        ImageType type = imageDto.getType();
                        final MaskSpec maskSpec = MaskSpec.parse(imageDto);
                        final SvgLayer svgLayer = new SvgLayer(svgUri, type, finalMatrix, width, height, canvasW, canvasH, maskSpec, imageAnim, isHighlighted, childView.getAlpha());
                        if (imageDto.getType() == ImageType.SVG) svgLayer.tint = imageDto.getTint();
                        layers.add(svgLayer);
                    } else if (seedStyle != null) {
                        final ImageView seedImageView = (ImageView) contentView;
                        layers.add(new FilteredImageLayer(seedImageView, seedStyle, finalMatrix, canvasW, canvasH, imageAnim, isHighlighted, childView.getAlpha()));
                    } else {
                        layers.add(new RenderLayer(contentView, finalMatrix, canvasW, canvasH, imageAnim, isHighlighted, childView.getAlpha()));
                    }
                    break;
                }
                case 3: {
                    final GifItem gifDto = (tag != null) ? this.model.findGifDTO(tag.id) : null;
                    final AnimationDTO gifAnim = (gifDto != null) ? gifDto.getAnimation() : null;
                    // A gif with a URI is rendered from that URI; otherwise the view is rendered
                    // as it stands.
                    if (gifDto != null && gifDto.getUri() != null) {
                        Uri gifUri = gifDto.getUri();
                        GifLayer gifLayer = new GifLayer(
                                finalMatrix,
                                width, height, canvasW, canvasH,
                                gifAnim,
                                isHighlighted,
                                childView.getAlpha()
                        );
                        gifLayer.uri = gifUri;
                        layers.add(gifLayer);
                    } else {
                        layers.add(new RenderLayer(
                                contentView, finalMatrix, canvasW, canvasH, gifAnim, isHighlighted, childView.getAlpha()
                        ));
                    }
                    break;
                }
                case 4: {
                    final EmojiItem emojiDto = (tag != null) ? this.model.findEmojiDTO(tag.id) : null;
                    final AnimationDTO emojiAnim = (emojiDto != null) ? emojiDto.getAnimation() : null;
                    layers.add(new RenderLayer(contentView, finalMatrix, canvasW, canvasH, emojiAnim, isHighlighted, childView.getAlpha()));
                    break;
                }
                case 7: {
                    final ShapeDTO shapeDto = (tag != null) ? this.model.findShapeDTO(tag.id) : null;
                    final AnimationDTO shapeAnim = (shapeDto != null) ? shapeDto.getAnimation() : null;
                    layers.add(new RenderLayer(contentView, finalMatrix, canvasW, canvasH, shapeAnim, isHighlighted, childView.getAlpha()));
                    break;
                }
                default: {
                    // Any other item type has no animation to extract.
                    layers.add(new RenderLayer(contentView, finalMatrix, canvasW, canvasH, null, isHighlighted, childView.getAlpha()));
                    break;
                }
            }
        }

        return layers;
    }

    /**
     * Leaves out brush drawing views and locked items, keeping render order.
     */
    @NonNull public final ArrayList<View> getEditableViews() {
        final ArrayList<View> editableViews = new ArrayList<>(this.childViews.size());
        for (View view : this.childViews) {
            if (view instanceof DrawingView) {
                continue;
            }
            UUID viewId = uuidOf(view);
            if (viewId != null && this.lockedIds.contains(viewId)) {
                continue;
            }
            editableViews.add(view);
        }
        return editableViews;
    }

    /**
     * Without a live view the DTO's stored state, or null, is returned unchanged. With one, the
     * pivot is moved to the centre first and the captured state is written into the DTO.
     */
    public final ViewState2 captureViewState(@Nullable UUID id) {
        if (id == null) {
            return null;
        }

        final BaseItemDTO dto = findItem(id);
        final View view = findView(id);
        if (view == null) {
            return (dto != null) ? dto.getViewState() : null;
        }

        final float w = (float) view.getWidth();
        final float h = (float) view.getHeight();
        final float targetPivotX = w * 0.5f;
        final float targetPivotY = h * 0.5f;

        // Move the pivot to the centre without moving the view on screen.
        if (targetPivotX > 0f && targetPivotY > 0f
                && (view.getPivotX() != targetPivotX || view.getPivotY() != targetPivotY)) {
            // The local origin is mapped before and after the pivot change; since rotation and
            // scale act about the pivot, moving it shifts the view, and subtracting the shift from
            // translation puts it back. At scale 2 and width 100, moving pivot x from 0 to 50 maps
            // the origin 50 px further left, so translationX grows by 50.
            final float[] pointBefore = {0f, 0f};
            view.getMatrix().mapPoints(pointBefore);
            view.setPivotX(targetPivotX);
            view.setPivotY(targetPivotY);
            final float[] pointAfter = {0f, 0f};
            view.getMatrix().mapPoints(pointAfter);
            view.setTranslationX(view.getTranslationX() - (pointAfter[0] - pointBefore[0]));
            view.setTranslationY(view.getTranslationY() - (pointAfter[1] - pointBefore[1]));
        }


        ViewState2 state = ViewState2.capture(view);
        if (dto != null) {
            dto.setViewState(state);
        }
        return state;
    }

    /**
     * Stores a gesture step's view state in the DTO of the item that the view shows; a view that no
     * item owns is left alone. The items' transform listeners all hand their steps on to this.
     */
    public final void storeViewState(View view, ViewState2 state) {
        UUID id = uuidOf(view);
        BaseItemDTO dto = id != null ? findItem(id) : null;
        if (dto != null) {
            dto.setViewState(state);
        }
    }

    /**
     * False without a model or background.
     */
    public final boolean isVideoBackground() {
        return this.model != null && this.model.getBackgroundDTO() != null && this.model.getBackgroundDTO().isVideo();
    }

    /** Whether the background is a photo: a background with an image uri, not a video. */
    public final boolean hasPhoto() {
        final BackgroundDto background = this.model != null ? this.model.getBackgroundDTO() : null;
        return background != null && background.getUri() != null && !background.isVideo();
    }

    /**
     * Position in childViews, which is the z order; -1 for a null or unknown id.
     */
    public final int indexOfItem(@Nullable UUID id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < this.childViews.size(); i++) {
            if (id.equals(uuidOf(this.childViews.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True if the SVG item renders (almost) a single solid color. Results are cached
     * per source URI.
     */
    public final boolean isSvgSolidBackground(@Nullable UUID id) {
        // Only SVG images qualify; a tint set by setSvgTint counts as solid without sampling.
        if (id == null) return false;
        final ImageDTO dto = this.model.findImageDTO(id);
        if (dto == null || dto.getType() != ImageType.SVG) return false;
        if (dto.getTint() != null) return true;

        final View view = findView(id);
        final ImageView iv = (view != null) ? view.findViewById(R.id.imgPhotoEditor) : null;
        PictureDrawable pd = null;
        if (iv != null) {
            Drawable current = iv.getDrawable();
            // A TintedDrawable is unwrapped to reach the PictureDrawable inside.
            if (current instanceof TintedDrawable) {
                current = ((TintedDrawable) current).wrapped;
            }
            if (current instanceof PictureDrawable) {
                pd = (PictureDrawable) current;
            }
        }
        // When no PictureDrawable is shown, false is returned and nothing is cached.
        if (pd == null) return false;

        final Uri uri = dto.getUri();
        final String key = (uri != null) ? uri.toString() : null;
        final LruCache<String, Boolean> bgCache = DrawableCache.backgroundCache;

        // The cache is keyed by URI string, so items with the same source share one result; items
        // with no URI are sampled every time.
        if (key != null) {
            final Boolean cached = bgCache.get(key);
            if (cached != null) return cached;
        }

        // background => 64x64
        final int bgW = 64;
        final int bgH = 64;
        // The picture is rendered at 64 by 64, giving 4096 samples, and the bitmap is recycled
        // once its pixels are read.
        final Bitmap bg = DrawableCache.render(pd, bgW, bgH, null);
        final int[] px = new int[bgW * bgH];
        bg.getPixels(px, 0, bgW, 0, 0, bgW, bgH);
        bg.recycle();

        int opaque = 0;
        final HashMap<Integer, Integer> freq = new HashMap<>();
        for (int c : px) {
            // Pixels with alpha below 128 are ignored; the rest are counted by RGB value with
            // alpha stripped.
            if ((c >>> 24) < 128) continue;
            opaque++;
            final int rgb = c & 0x00FFFFFF;
            final Integer n = freq.get(rgb);
            freq.put(rgb, n == null ? 1 : n + 1);
        }

        boolean isBg = false;
        // At least 4 opaque samples are needed, else the result is false. The most frequent colour
        // is the reference; colours differing by more than 24 in any channel count as minority,
        // and the SVG is solid when the minority is at most 1% of opaque samples, so 40 of 4000.
        if (opaque >= 4) {
            int domRgb = 0;
            int domCount = -1;
            for (Map.Entry<Integer, Integer> e : freq.entrySet()) {
                // On equal counts the colour met first in HashMap iteration wins.
                if (e.getValue() > domCount) {
                    domCount = e.getValue();
                    domRgb = e.getKey();
                }
            }
            final int tolerance = 24;
            int minority = 0;
            for (Map.Entry<Integer, Integer> e : freq.entrySet()) {
                final int c = e.getKey();
                final int dr = Math.abs(((c >> 16) & 0xFF) - ((domRgb >> 16) & 0xFF));
                final int dg = Math.abs(((c >> 8) & 0xFF) - ((domRgb >> 8) & 0xFF));
                final int db = Math.abs((c & 0xFF) - (domRgb & 0xFF));
                if (dr > tolerance || dg > tolerance || db > tolerance) minority += e.getValue();
            }
            isBg = minority <= opaque * 0.01f;
        }
        if (key != null) bgCache.put(key, isBg);
        return isBg;
    }

    /**
     * False for out-of-range indices, brush drawings and locked items; a view with no id counts as
     * reorderable.
     */
    public final boolean isReorderable(int index) {
        if (index < 0 || index >= this.childViews.size() || index >= this.viewStates.size()) {
            return false;
        }

        if (this.viewStates.get(index).type == ItemType.BRUSH_DRAWING) {
            return false;
        }

        UUID itemId = uuidOf(this.childViews.get(index));
        return itemId == null || !this.lockedIds.contains(itemId);
    }

    /** The item views in render order, leaving out the locked items. */
    public final ArrayList<View> getUnlockedViews() {
        final ArrayList<View> unlocked = new ArrayList<>();
        for (final View view : this.childViews) {
            final UUID id = uuidOf(view);
            if (id == null || !this.lockedIds.contains(id)) {
                unlocked.add(view);
            }
        }
        return unlocked;
    }

    /**
     * A null id or one already listed does nothing; the placeholder is refreshed only when an id
     * is added.
     */
    public final void markHidden(@Nullable UUID id) {
        if (id != null && !this.hiddenIds.contains(id)) {
            this.hiddenIds.add(id);
            updatePlaceholder();
        }
    }

    /**
     * One redo entry is dropped per new drawing, keeping redoViews and removedStates the same
     * length.
     */
    public final void addBrushView(@NonNull DrawingView drawingView) {
        if (this.redoViews.size() > 0) {
            this.redoViews.remove(this.redoViews.size() - 1);
            this.removedStates.remove(this.removedStates.size() - 1);
        }

        this.childViews.add(drawingView);
        final LookupResult drawingState = new LookupResult(drawingView, ItemType.BRUSH_DRAWING, true, true);
        this.viewStates.add(drawingState);

        if (this.statusActivity != null) {
            final int size = this.childViews.size();
            drawingView.getViewId();
            // The count passed includes the drawing just added.
            this.statusActivity.onItemAdded(ItemType.BRUSH_DRAWING, size);
        }
        // The drawing's DTO joins the current model so saves include it.
        this.model.addDrawingDTO(drawingView.getDrawingDTO());
    }

    /**
     * Finds the first viewStates entry whose tag id matches, looks up its DTO by type and plays
     * that single target. A matching entry of any other type ends the call without playing; if
     * nothing matches, play still runs with an empty list.
     */
    public final void playAnimation(@Nullable UUID id, long speed) {
        if (this.animationManager == null || id == null) {
            return;
        }
        final ArrayList<AnimationTarget> targets = new ArrayList<>();
        for (LookupResult s : this.viewStates) {
            final View candidate = s.view;
            if (candidate == null) {
                continue;
            }
            final Object tag = candidate.getTag();
            if (tag instanceof EditorTag && id.equals(((EditorTag) tag).id)) {
                final ItemType type = s.type;
                BaseItemDTO dto = null;
                switch (type) {
                    case TEXT: {
                        dto = this.model.findTextItemDTO(id);
                        break;
                    }

                    case IMAGE: {
                        dto = this.model.findImageDTO(id);
                        break;
                    }

                    case EMOJI: {
                        dto = this.model.findEmojiDTO(id);
                        break;
                    }

                    case GIF: {
                        dto = this.model.findGifDTO(id);
                        break;
                    }

                    case SHAPE: {
                        dto = this.model.findShapeDTO(id);
                        break;
                    }

                    default:
                        return;
                }

                if (dto != null) {
                    targets.add(new AnimationTarget(candidate, dto, type));
                }
                break;
            }
        }
        this.animationManager.play(targets, speed);
    }

    /**
     * Loads a saved project: background first, then all items sorted together, then brush strokes.
     * populating stays true until the finally block, so attached items arrive unselected even if
     * loading throws, and the placeholder is updated once at the end.
     */
    public final void populate(@NonNull PhotoEditorDTO data) {
        this.populating = true;
        try {
            if (data.getBackgroundDTO() != null) {
                applyBackground(data.getBackgroundDTO());
            }

            final ArrayList<BaseItemDTO> sequence = new ArrayList<>();
            if (data.getImageDTOList() != null) sequence.addAll(data.getImageDTOList());
            if (data.getTextItemDTOList() != null) sequence.addAll(data.getTextItemDTOList());
            if (data.getEmojiDTOList() != null) sequence.addAll(data.getEmojiDTOList());
            if (data.getGifDTOList() != null) sequence.addAll(data.getGifDTOList());
            if (data.getShapeDTOList() != null) sequence.addAll(data.getShapeDTOList());

            // Comparator2(28) sets the order in which items are attached, and so their z order,
            // because each attach puts the item on top.
            Collections.sort(sequence, new Comparator2(28));
            for (BaseItemDTO modelItem : sequence) {
                if (modelItem instanceof ImageDTO) {
                    restoreImage((ImageDTO) modelItem);
                } else if (modelItem instanceof FontSpec) {
                    restoreText((FontSpec) modelItem);
                } else if (modelItem instanceof EmojiItem) {
                    restoreEmoji((EmojiItem) modelItem);
                } else if (modelItem instanceof GifItem) {
                    restoreGif((GifItem) modelItem);
                } else if (modelItem instanceof ShapeDTO) {
                    restoreShape((ShapeDTO) modelItem);
                }
            }

            // Strokes go into the single brush view and their DTOs into the current model; with no
            // brush view both are skipped.
            for (StrokeDto dtoElement : data.getDrawingDTOList()) {
                if (this.brushView != null) {
                    this.brushView.loadStrokes(dtoElement.getStroke());
                    this.model.addDrawingDTO(dtoElement);
                }
            }
        } finally {
            this.populating = false;
        }
        updatePlaceholder(); // one sweep for the whole bulk-load
    }

    /**
     * Leaves brush mode, builds the emoji view and attaches it with the DTO's saved state. The
     * touch listener is always created and passed to attachItemView but installed on the view only
     * when the DTO is editable.
     */
    public final void restoreEmoji(@NonNull EmojiItem dto) {
        this.brushView.setBrushDrawingMode(false);
        final View itemView = inflateItemView(dto.getId(), ItemType.EMOJI, dto.isDeletable());
        final TextView tvText = itemView.findViewById(R.id.tvPhotoEditorText);
        final FrameLayout frmBorder = itemView.findViewById(R.id.frmBorder);
        final ImageView imgClose = itemView.findViewById(R.id.imgPhotoEditorClose);
        if (dto.getFontName() != null) {
            tvText.setTypeface(this.fontProvider.getTypeface(dto.getFontName()));
        }
        final float defaultTextSize = 56f;
        // 56 is in sp, the default unit of setTextSize(float).
        tvText.setTextSize(defaultTextSize);
        tvText.setText(dto.getEmoji());

        final ShapeTouchListener gsListener = createTouchListener();
        gsListener.interactionListener = new TouchHandlerLeft(this, frmBorder, 0);
        gsListener.transformListener = new GifChangeListener(18, this);
        if (dto.isEditable()) {
            itemView.setOnTouchListener(gsListener);
        }
        attachItemView(itemView, ItemType.EMOJI, dto.getViewState(), dto.isDeletable(), (BaseItemDTO) dto, gsListener);
    }

    /** Lets the stage take touches again after a preview or an export locked it. */
    public final void restoreState() {
        if (this.videoContainer != null) {
            this.videoContainer.interactionLocked = false;
        }
    }

    /**
     * Hides the border of every other selected item first with origin 2, so at most one item shows
     * as selected; the caller's origin code goes with the new selection.
     */
    public final void selectView(View view, int a) {
        final ArrayList<View> allViews = this.childViews;
        if (allViews != null) {
            for (final View otherView : allViews) {
                if (otherView != null && otherView != view) {
                    if (getSelectionState(otherView) == PlacementState.SELECTED) {
                        setPlacementState(otherView, PlacementState.HIDDEN, 2);
                    }
                }
            }
        }
        setPlacementState(view, PlacementState.SELECTED, a);
    }

    /**
     * Loads the GIF through Glide with the GIF disk cache policy. Unlike the other restore
     * methods, brush mode is not switched off here.
     */
    public final void restoreGif(@NonNull GifItem dto) {
        final View itemView = inflateItemView(dto.getId(), ItemType.GIF, dto.isDeletable());
        final ImageView gifImageView = itemView.findViewById(R.id.imgPhotoEditor);
        final FrameLayout frmBorder = itemView.findViewById(R.id.frmBorder);
        final ImageView imgClose = itemView.findViewById(R.id.imgPhotoEditorClose);
        Glide.with(gifImageView.getContext())
                .asGif()
                .load(dto.getUri())
                .apply(
                        new RequestOptions().diskCacheStrategy(DiskCachePolicy.GIF_STRATEGY)
                )
                .into(gifImageView);

        final ShapeTouchListener gsListener = createTouchListener();
        gsListener.interactionListener = new GifGestureHandler(12, this, frmBorder, false);
        gsListener.transformListener = new GifChangeListener(19, this);

        if (dto.isEditable()) {
            itemView.setOnTouchListener(gsListener);
        }
        attachItemView(itemView, ItemType.GIF, dto.getViewState(), dto.isDeletable(), (BaseItemDTO) dto, gsListener);
        final int id = itemView.getId();
    }

    /**
     * A new image defaults to 150dp wide with wrap-content height, so 450 px at density 3, and is
     * deletable and editable with empty tile metadata.
     */
    public final void addImage(@NonNull Uri svgUri, @NonNull ImageType type) {
        final Integer wrapContent = -2;
        final ViewState2 viewState = new ViewState2();
        final float defaultWidthDp = 150f;
        int defaultWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultWidthDp, this.context.getResources().getDisplayMetrics());
        viewState.setWidthInPx(defaultWidthPx);
        viewState.setHeightInPx(wrapContent);
        final ArrayList<Integer> centerRule = new ArrayList<>();
        // Rule 13 is also the rule attachItemView starts every item with.
        centerRule.add(13);
        viewState.setRelativeLayoutRules(centerRule);
        addImageWithState(null, svgUri, viewState, type, Boolean.TRUE, true, new HashMap<>());
    }

    /**
     * The holder is removed first, so a second call finds nothing. The animator is cancelled, its
     * queued end action dropped, and the holder's listener reapplies its state to the view.
     */
    public final void cancelAnimation(@Nullable UUID id) {
        if (this.animationManager == null || id == null) return;

        ViewAnimationHolder holder = this.animationManager.activeHolders.remove(id);
        if (holder == null) return;

        if (holder.animator != null) {
            holder.animator.cancel();
        }
        if (holder.endAction != null) {
            this.animationManager.handler.removeCallbacks(holder.endAction);
        }
        if (holder.view != null && holder.listener != null) {
            holder.listener.applyTo(holder.view);
        }
    }

    /**
     * viewState must not be null, since its width is read at once. Null width or height become
     * wrap content and a null origin becomes OTHER. The DTO is created before loading so the SVG
     * listener can hold it, and is filled in afterwards.
     */
    public final void addImageWithState(@Nullable UUID id, @NonNull Uri imageUri, @Nullable ViewState2 viewState, @Nullable ImageType origin, @Nullable Boolean isDeletable, boolean isEditable, @NonNull HashMap<String, Integer> tileMeta) {
        final Integer wrapContent = -2;
        if (origin == null) {
            origin = ImageType.OTHER;
        }
        final View itemView = inflateItemView(id, ItemType.IMAGE, isDeletable);
        final ImageView imgPhoto = itemView.findViewById(R.id.imgPhotoEditor);
        final FrameLayout frmBorder = itemView.findViewById(R.id.frmBorder);
        final ImageView imgClose = itemView.findViewById(R.id.imgPhotoEditorClose);
        final ImageView imgEdit = itemView.findViewById(R.id.imgPhotoEditorEdit);
        imgEdit.setOnClickListener(new EditClickHandler(this, tileMeta, 0));
        // Because the edit button starts hidden, attachItemView records the new image as not
        // editable.
        imgEdit.setVisibility(View.GONE);
        if (viewState.getWidthInPx() == null) {
            viewState.setWidthInPx(wrapContent);
        }
        if (viewState.getHeightInPx() == null) {
            viewState.setHeightInPx(wrapContent);
        }

        ImageDTO plainModel = new ImageDTO();

        // SVGs load as PictureDrawable with the SVG cache policy; every other image type goes
        // through the default Glide load.
        if (origin == ImageType.SVG) {
            ((RequestBuilder) Glide.with(imgPhoto.getContext())
                    .as(PictureDrawable.class)
                    .diskCacheStrategy(DiskCachePolicy.SVG_STRATEGY))
                    .listener(new SvgDrawableTarget(plainModel))
                    .load(imageUri)
                    .into(imgPhoto);
        } else {
            Glide.with(imgPhoto.getContext())
                    .load(imageUri)
                    .into(imgPhoto);
        }

        final ShapeTouchListener gsListener = createTouchListener();
        gsListener.interactionListener = new TouchHandlerLeft(this, frmBorder, 1);
        gsListener.transformListener = new NewImageChangeListener(this);
        if (isEditable) {
            itemView.setOnTouchListener(gsListener);
        }

        plainModel.setViewId(((EditorTag) itemView.getTag()).id);
        plainModel.setUri(imageUri);
        plainModel.setType(origin);
        plainModel.setViewState(viewState);
        plainModel.setCloseable(isDeletable);
        plainModel.setEditable(isEditable);
        plainModel.setTileMeta(tileMeta);
        attachItemView(itemView, ItemType.IMAGE, viewState, isDeletable, (BaseItemDTO) plainModel, gsListener);
    }

    /**
     * Restores all view borders that were hidden by {@link #hideBorders()}.
     */
    public final void restoreBorders() {
        // Walks the editor view's children rather than childViews; a child missing from
        // savedBorderStates falls back to PLACED. Badges come back only for items whose DTO has an
        // animation.
        for (int i = 0; i < this.editorView.getChildCount(); i++) {
            View child = this.editorView.getChildAt(i);
            View border = child.findViewById(R.id.frmBorder);

            if (border != null) {
                PlacementState key = savedBorderStates.get(child);
                setPlacementState(child, (key != null) ? key : PlacementState.PLACED, 2);
            }
            Object tag = child.getTag();
            BaseItemDTO item = (tag instanceof EditorTag) ? findItem(((EditorTag) tag).id) : null;
            boolean hasAnimation = item != null && item.getAnimation() != null;
            setAnimationBadgeVisible(child, hasAnimation);
        }
        savedBorderStates.clear();
    }

    /**
     * Three load paths: a composite binds through the skeleton host, an SVG loads through Glide as
     * a PictureDrawable with a listener holding the DTO, and anything else loads through Glide
     * with an optional mask.
     */
    public final void restoreImage(ImageDTO model) {
        final UUID id = model.getViewId();
        final Boolean isDeletable = model.getCloseable();
        final ItemType itemType = ItemType.IMAGE;

        final View itemView = inflateItemView(id, itemType, isDeletable);
        final ImageView imageView = itemView.findViewById(R.id.imgPhotoEditor);
        final FrameLayout frameLayout = itemView.findViewById(R.id.frmBorder);
        final ImageView closeView = itemView.findViewById(R.id.imgPhotoEditorClose);
        final ImageView imgEdit = itemView.findViewById(R.id.imgPhotoEditorEdit);
        final Map<String, Integer> tileMeta = model.getTileMeta();

        imgEdit.setOnClickListener(new EditClickHandler(this, tileMeta, 2));
        imgEdit.setVisibility(model.isEditVisible() ? View.VISIBLE : View.GONE); // Set visibility based on the isEdit flag

        // Animated template tiles are bound through the skeleton host.
        if (model.getComposite() != null) {
            imageLoader.bind(imageView, model);
        } else if (model.getType() == ImageType.SVG) {
            ((RequestBuilder) Glide.with(imageView.getContext())
                    .as(PictureDrawable.class)
                    .diskCacheStrategy(DiskCachePolicy.SVG_STRATEGY))
                    .listener(new SvgDrawableTarget(model))
                    .load(model.getUri())
                    .into(imageView);
        } else {
            // Without a mask shape Glide is told not to transform the image; with one, a centre
            // crop is applied before the mask.
            final RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(model.getUri());
            final MaskSpec mask = MaskSpec.parse(model);
            (mask.shape == null
                    ? (RequestBuilder) request.dontTransform()
                    : (RequestBuilder) request.transform(new MultiTransformation<>(new CenterCrop(), new MaskTransformation(mask))))
                    .into(imageView);
        }

        final ShapeTouchListener gsListener = createTouchListener();
        gsListener.interactionListener = new ImageGestureHandler(12, this, frameLayout, false);
        gsListener.transformListener = new ImageChangeListener(22, this);
        if (model.isEditable()) {
            itemView.setOnTouchListener(gsListener);
        }
        attachItemView(itemView, itemType, model.getViewState(), model.getCloseable(), (BaseItemDTO) model, gsListener);
    }

    /**
     * Clears the user pause; playback resumes only when a player and media URI exist and the view
     * is attached and visible.
     */
    public final void resumeVideo() {
        final EditorContainerView editorContainerView = this.videoContainer;
        if (editorContainerView != null) {
            editorContainerView.userPaused = false;
            if (editorContainerView.player != null && editorContainerView.mediaUri != null && editorContainerView.getWindowVisibility() == View.VISIBLE && editorContainerView.isAttachedToWindow()) {
                editorContainerView.player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * The item view's id is written back into the DTO, which matters when the DTO had no id and
     * inflateItemView generated one.
     */
    public final void restoreShape(ShapeDTO sDto) {
        this.brushView.setBrushDrawingMode(false);

        final UUID id = sDto.getViewId();
        final Boolean isDeletable = sDto.getCloseable();
        final ItemType itemType = ItemType.SHAPE;
        final View itemView = inflateItemView(id, itemType, isDeletable);
        sDto.setViewId(((EditorTag) itemView.getTag()).id);
        final ShapeView vwShape = itemView.findViewById(R.id.vwPhotoEditorShape);
        final FrameLayout frmBorder = itemView.findViewById(R.id.frmBorder);
        final ImageView imgClose = itemView.findViewById(R.id.imgPhotoEditorClose);

        vwShape.applyStyle(sDto);

        final ShapeDTO.ShapeKind shapeKind = sDto.getShapeKind();
        final ViewGroup.LayoutParams lp = vwShape.getLayoutParams();
        if (lp != null) {
            final float density = vwShape.getResources().getDisplayMetrics().density;
            // A saved content size wins. Otherwise a line gets height max(40, stroke + 24) dp, so
            // stroke 8 gives 40dp and stroke 20 gives 44dp; an arrow gets a fixed 140 by 96dp;
            // other shapes keep the layout's size.
            if (sDto.getContentWidthPx() != null && sDto.getContentHeightPx() != null) {
                lp.width = sDto.getContentWidthPx();
                lp.height = sDto.getContentHeightPx();
                vwShape.setLayoutParams(lp);
            } else if (shapeKind == ShapeDTO.ShapeKind.LINE) {
                final float height = sDto.getStrokeWidth() + 24f;
                lp.height = Math.round(Math.max(40f, height) * density);
                vwShape.setLayoutParams(lp);
            } else if (shapeKind == ShapeDTO.ShapeKind.ARROW) {
                lp.width = Math.round(140f * density);
                lp.height = Math.round(density * 96f);
                vwShape.setLayoutParams(lp);
            }
        }

        final ShapeTouchListener gsListener = createTouchListener();
        gsListener.interactionListener = new TouchHandlerLeft(this, frmBorder, 2);
        gsListener.transformListener = new ShapeChangeListener(this);
        // The touch listener is installed only when the multi-touch flag is TRUE; null counts as
        // false.
        if (Boolean.TRUE.equals(sDto.getHasMultiTouchListener())) {
            itemView.setOnTouchListener(gsListener);
        }
        attachItemView(itemView, itemType, sDto.getViewState(), sDto.getCloseable(), sDto, gsListener);
    }

    /**
     * Settles animations, then hands a controller holding the request, path and callback to the
     * editor view, shows its GL surface, marks a capture from frame 0 and asks for a render.
     */
    public final void captureStatus(@NonNull String outputPath, @NonNull CaptureRequest request, @NonNull CaptureCallback callback) {
        settleAnimationsForCapture();
        final ArrayList<Bitmap> lottieWarmBitmaps = new ArrayList<>();
        final StatusEditorController controller = new StatusEditorController();
        controller.editor = this;
        controller.request = request;
        controller.outputPath = outputPath;
        controller.callback = callback;

        final PhotoEditorView glView = this.editorView;
        glView.glSurfaceView.setVisibility(View.VISIBLE);
        glView.renderTask = controller;
        glView.frameIndex = 0;
        glView.captureRequested = true;

        glView.glSurfaceView.requestRender();
    }

    /**
     * Adds a new text item with the given style, color, text size in pixels and gravity.
     */
    public final void addText(@NonNull TextStyle2 style, @NonNull String text, int color, float fontSize, int gravity) {
        // New text is always deletable and editable, and its touch listener is installed
        // unconditionally. No view state is passed to attachItemView, so the item keeps the
        // default centred layout.
        this.brushView.setBrushDrawingMode(false);

        final Boolean isDeletable = Boolean.TRUE;
        final ItemType itemType = ItemType.TEXT;
        final View itemView = inflateItemView(null, itemType, isDeletable);

        final TextView tvText = itemView.findViewById(R.id.tvPhotoEditorText);
        final ImageView imgClose = itemView.findViewById(R.id.imgPhotoEditorClose);
        final FrameLayout frmBorder = itemView.findViewById(R.id.frmBorder);
        final ImageView imgEdit = itemView.findViewById(R.id.imgPhotoEditorEdit);
        imgEdit.setOnClickListener(new TextEditClickHandler(this, tvText, itemView, 1));

        tvText.setText(text);
        tvText.setTextColor(color);

        if (style.getTypeface() != null) {
            tvText.setTypeface(style.getTypeface());
        }

        if (gravity == Gravity.CENTER || gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            tvText.setGravity(gravity);
        }

        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        final ShapeTouchListener gsListener = createTouchListener();
        gsListener.interactionListener = new TextGestureHandler(this, frmBorder, tvText, itemView, 14);
        gsListener.transformListener = new NewTextChangeListener(this);
        itemView.setOnTouchListener(gsListener);

        // The DTO is built from the same arguments as the view, so view and model agree from the
        // start.
        final FontSpec model = new FontSpec();
        model.setId(((EditorTag) itemView.getTag()).id);
        model.setText(text);
        model.setColor(color);

        if (style.getFontName() != null) {
            model.setFontName(style.getFontName());
        }
        model.setGravity(gravity);

        if (style.getTypeface() != null) {
            model.setTypefaceStyle(style.getTypeface().getStyle());
        }
        model.setTextSize(fontSize);
        model.setDeletable(isDeletable);
        model.setEditable(isDeletable);
        // Shadow, stroke and background come from the new DTO's defaults.
        applyTextStyle(tvText, model);
        attachItemView(itemView, itemType, null, true, model, gsListener);
    }

    public final void exportVideo(@NonNull String outputPath,
                   @Nullable String audioSource,
                   @Nullable Float startSecond,
                   @Nullable Float step,
                   @NonNull ExportOptions options,
                   @NonNull ExportCallback callback) {
        // Fails at once through the callback when no background is loaded.
        if (this.model.getBackgroundDTO() == null) {
            callback.onError(new IllegalStateException("No background loaded."));
            return;
        }

        final View rootView = this.editorView;
        final int canvasWidth = rootView.getWidth();
        final int canvasHeight = rootView.getHeight();
        // Before the editor view is laid out, a layout listener retries later, since layer
        // transforms need real sizes.
        if (canvasWidth == 0 || canvasHeight == 0) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutTask(this, outputPath, audioSource, startSecond, step, options, callback));
            return;
        }
        // The current backgroundTime is passed as the background offset.
        startExport(outputPath, audioSource, this.backgroundTime, startSecond, step, options, callback);
    }

    /**
     * Leaves brush mode, rebuilds the text view from the DTO's text, colour, pixel size, font,
     * gravity and style, and installs the touch listener only for editable items.
     */
    public final void restoreText(FontSpec model) {
        this.brushView.setBrushDrawingMode(false);

        final UUID id = model.getId();
        final Boolean isDeletable = model.isDeletable();
        final ItemType itemType = ItemType.TEXT;
        final View itemView = inflateItemView(id, itemType, isDeletable);
        final TextView tvText = itemView.findViewById(R.id.tvPhotoEditorText);
        final ImageView imgClose = itemView.findViewById(R.id.imgPhotoEditorClose);
        final FrameLayout frmBorder = itemView.findViewById(R.id.frmBorder);
        final ImageView imgEdit = itemView.findViewById(R.id.imgPhotoEditorEdit);
        imgEdit.setOnClickListener(new TextEditClickHandler(this, tvText, itemView, 0));

        tvText.setText(model.getText());
        tvText.setTextColor(model.getColor());
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, model.getTextSize());
        if (model.getFontName() != null) {
            tvText.setTypeface(this.fontProvider.getTypeface(model.getFontName()));
        }
        final int gravity = model.getGravity();
        if (gravity == Gravity.CENTER || gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            tvText.setGravity(gravity);
        }
        applyTextStyle(tvText, model);
        final ShapeTouchListener gsListener = createTouchListener();
        gsListener.interactionListener = new StoredTextGestureHandler(this, frmBorder, tvText, itemView, false);
        gsListener.transformListener = new TextChangeListener(this);
        if (model.isEditable()) {
            itemView.setOnTouchListener(gsListener);
        }
        attachItemView(itemView, itemType, model.getViewState(), model.isDeletable(), model, gsListener);
    }

    // Gates video inputs and hands a validated invocation to the exporter.
    public final void startExport(@NonNull String outputPath,
                    @Nullable String audioSource,
                    float backgroundTimeSeconds,
                    @Nullable Float startSecond,
                    @Nullable Float step,
                    @NonNull ExportOptions options,
                    @NonNull ExportCallback callback) {
        // Animations settle first so the layers are built in their resting poses.
        settleAnimationsForCapture();
        try {
            final Uri backgroundUri = this.model.getBackgroundDTO().getUri();
            final ScaleMode bgScaleMode = this.model.getBackgroundDTO().getScaleMode();
            final Treatment treatment = this.model.getBackgroundDTO().getTreatment();
            final ArrayList renderLayers = buildRenderLayers();
            int durationSec = options.durationSeconds;
            long maxNativeVideoDurationMs = 0;
            final boolean isBgVideo = isVideoBackground();

            // Video background with an audio source and a requested length: the cap is step
            // minutes when startSecond and step are both positive, else one minute, never below
            // 1000 ms. With step 0.5 the cap is 30000 ms, so a 45 s request is cut to 30 s; a 20 s
            // request fits and the cap is reset to 0.
            if (isBgVideo && audioSource != null && durationSec > 0) {
                float totalDuration;

                // Cap at the requested length in minutes, but never below one second.
                if (startSecond != null && startSecond > 0f && step != null && step > 0f) {
                    totalDuration = step;
                } else {
                    totalDuration = 1f;
                }

                maxNativeVideoDurationMs = Math.max(1000L, (long) Math.floor(totalDuration * 60000.0));

                final long requestedDurationMs = durationSec * 1000L;
                if (requestedDurationMs > maxNativeVideoDurationMs) {
                    durationSec = (int) Math.ceil(maxNativeVideoDurationMs / 1000.0);
                } else {
                    maxNativeVideoDurationMs = 0;
                }
            } else if (isBgVideo) {
                final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Handle 'asset' URIs for video metadata retrieval by reading via AssetFileDescriptor.
                    if ("asset".equals(backgroundUri.getScheme())) {
                        // Asset URIs are read through an AssetFileDescriptor; the leading slash is
                        // dropped from the path to form the asset name.
                        final String assetPath = backgroundUri.getPath().substring(1);
                        final AssetFileDescriptor afd = this.context.getAssets().openFd(assetPath);
                        retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                    } else {
                        retriever.setDataSource(this.context, backgroundUri);
                    }

                    String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (durationString != null) {

                        maxNativeVideoDurationMs = Math.min(Long.parseLong(durationString), 60000L);
                        if (maxNativeVideoDurationMs > 0) {
                            durationSec = (int) Math.ceil(maxNativeVideoDurationMs / 1000.0);
                        } else {
                            maxNativeVideoDurationMs = 0;
                        }
                    }
                } catch (Exception e) {
                    // A failed read keeps the duration from the options.
                    Log.e("PhotoEditor", "Failed to retrieve video duration, using default.", e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignore) {
                    }
                }
            }

            // Any non-positive duration falls back to 10 s with no cap, as for a photo background
            // with durationSeconds 0.
            if (durationSec <= 0) {
                durationSec = 10;
                maxNativeVideoDurationMs = 0;
            }


            // Results are written back into options for the exporter to read.
            options.durationSeconds = durationSec;
            options.maxDurationMs = maxNativeVideoDurationMs;

            if (this.videoExporter != null) {
                this.videoExporter.cancel();
            }
            this.videoExporter = new VideoExporter(this.context);
            this.videoExporter.export(backgroundUri, isVideoBackground(), bgScaleMode, audioSource, backgroundTimeSeconds, startSecond, step, treatment, renderLayers, outputPath, options, new ErrorReporter(19, callback));

        } catch (Exception e) {
            // Any exception during setup reaches the callback instead of the caller.
            callback.onError(e);
        }
    }

    /**
     * Adds the item view at the top of the z-order and, when a view state is given,
     * applies it (position / size / padding / relative layout rules).
     */
    public final void attachItemView(View itemView, ItemType itemType, ViewState2 viewState, boolean isDeletable,
                   BaseItemDTO plainModel, ShapeTouchListener touchListener) {

        // Starts with wrap-content params and rule 13; a view state's own rules replace it further
        // down.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(13, -1);

        View imgEdit = itemView.findViewById(R.id.imgPhotoEditorEdit);
        // Editability is read from the edit button's visibility at this moment, so callers set
        // that button before attaching.
        boolean isEditable = (imgEdit != null && imgEdit.getVisibility() == View.VISIBLE);
        LookupResult state = new LookupResult(itemView, itemType, isDeletable, isEditable);
        state.touchListener = touchListener;

        // Added at the end of the ViewGroup and both lists, on top, then keepLockedOnTop pushes it
        // below any locked items.
        this.editorView.addView(itemView, layoutParams);

        this.childViews.add(itemView);
        this.viewStates.add(state);

        keepLockedOnTop();

        Object tag = itemView.getTag();
        UUID id = (tag instanceof EditorTag) ? ((EditorTag) tag).id : null;
        boolean isHidden = (id != null) && this.hiddenIds.contains(id);

        // Hidden ids show as PLACED, items loaded by populate stay unselected, and any other new
        // item becomes the only selection.
        View frmBorder = itemView.findViewById(R.id.frmBorder);
        if (frmBorder != null) {
            if (isHidden) {
                setPlacementState(itemView, PlacementState.PLACED, 2);
            } else if (this.populating) {
                setPlacementState(itemView, PlacementState.HIDDEN, 2);
            } else {
                selectView(itemView, 2);
            }
        }

        setAnimationBadgeVisible(itemView, plainModel.getAnimation() != null);

        // Each view-state field is optional; a null keeps the view's current value.
        if (viewState != null) {
            if (viewState.getPosX() != null) itemView.setTranslationX(viewState.getPosX());
            if (viewState.getPosY() != null) itemView.setTranslationY(viewState.getPosY());
            if (viewState.getScaleX() != null) itemView.setScaleX(viewState.getScaleX());
            if (viewState.getScaleY() != null) itemView.setScaleY(viewState.getScaleY());
            if (viewState.getRotation() != null) itemView.setRotation(viewState.getRotation());

            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (viewState.getWidthInPx() != null) lp.width = viewState.getWidthInPx();
            if (viewState.getHeightInPx() != null) lp.height = viewState.getHeightInPx();
            itemView.setLayoutParams(lp);

            // -2 and -1 are the wrap and match sizes, so only a positive pixel width counts as
            // explicit.
            boolean widthExplicit = (lp.width != -2 && lp.width != -1 && lp.width > 0);
            View textCandidate = itemView.findViewById(R.id.tvPhotoEditorText);
            Object itemTag = itemView.getTag();

            if (itemTag instanceof EditorTag && ((EditorTag) itemTag).type == ItemType.TEXT && textCandidate instanceof TextView) {
                TextView tv = (TextView) textCandidate;
                // A centred text in a fixed-width item fills that width when wrapTextWidth is set,
                // so centring happens inside the item; otherwise it wraps.
                boolean needsWrap = widthExplicit && ((tv.getGravity() & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL);
                ViewGroup.LayoutParams tvLp = textCandidate.getLayoutParams();
                int desired = needsWrap && this.wrapTextWidth ? -1 : -2;
                if (tvLp.width != desired) {
                    tvLp.width = desired;
                    textCandidate.setLayoutParams(tvLp);
                }
            }

            if (viewState.getPivotX() != null) itemView.setPivotX(viewState.getPivotX());
            if (viewState.getPivotY() != null) itemView.setPivotY(viewState.getPivotY());

            itemView.setPadding(
                    viewState.getPaddingLeft() != null ? viewState.getPaddingLeft() : itemView.getPaddingLeft(),
                    viewState.getPaddingTop() != null ? viewState.getPaddingTop() : itemView.getPaddingTop(),
                    viewState.getPaddingRight() != null ? viewState.getPaddingRight() : itemView.getPaddingRight(),
                    viewState.getPaddingBottom() != null ? viewState.getPaddingBottom() : itemView.getPaddingBottom()
            );

            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
                if (viewState.getMarginLeft() != null) rlp.leftMargin = viewState.getMarginLeft();
                if (viewState.getMarginTop() != null) rlp.topMargin = viewState.getMarginTop();
                if (viewState.getMarginRight() != null) rlp.rightMargin = viewState.getMarginRight();
                if (viewState.getMarginBottom() != null) rlp.bottomMargin = viewState.getMarginBottom();
                itemView.setLayoutParams(rlp);
            }

            // All sixteen positioning rules are cleared first so the saved rules alone decide
            // placement; a null list leaves no rule at all.
            List<Integer> rules = viewState.getRelativeLayoutRules();
            if (itemView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                rlp.addRule(12, 0);
                rlp.addRule(11, 0);
                rlp.addRule(13, 0);
                rlp.addRule(14, 0);
                rlp.addRule(15, 0);
                rlp.addRule(10, 0);
                rlp.addRule(9, 0);
                rlp.addRule(4, 0);
                rlp.addRule(19, 0);
                rlp.addRule(18, 0);
                rlp.addRule(2, 0);
                rlp.addRule(3, 0);
                rlp.addRule(17, 0);
                rlp.addRule(16, 0);
                rlp.addRule(0, 0);
                rlp.addRule(1, 0);

                if (rules != null) {
                    for (Integer rule : rules) {
                        rlp.addRule(rule);
                    }
                }
                itemView.setLayoutParams(rlp);
            }

            // Opacity is stored 0 to 255, so 128 becomes alpha of about 0.5.
            if (viewState.getOpacity() != null) {
                itemView.setAlpha(viewState.getOpacity() / 255f);
            }
        }

        // ViewLayoutListener is given the DTO and view and is called on global layout of the tree.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, plainModel, itemView));

        if (this.statusActivity != null) {
            UUID viewId = ((EditorTag) itemView.getTag()).id;
            // The count passed includes the item just added.
            this.statusActivity.onItemAdded(itemType, this.childViews.size());
        }
        updatePlaceholder();
    }

    /**
     * Builds a background from the given source and options, detects whether it is a
     * video and applies it.
     */
    public final void setBackground(@NonNull Uri uri, boolean isGalleryResource, boolean shouldModifyOrientation, boolean shouldResizeToParentView, @Nullable String query, @Nullable ScaleMode mediaScaleType) {
        // Pending attribution, the current start time and the flag are copied onto the new
        // background. Video detection tries the content resolver's MIME type first and falls back
        // to the file extension in the URI, so a path ending in .mp4 maps to video/mp4.
        final BackgroundDto background = new BackgroundDto();
        background.setUri(uri);
        background.isGalleryResource = isGalleryResource;
        background.setQuery(query);
        background.shouldModifyOrientation = shouldModifyOrientation;
        background.shouldResizeToParentView = shouldResizeToParentView;
        background.setScaleMode(mediaScaleType);
        background.setStartTime(this.backgroundTime);
        background.setFlag(this.backgroundFlag);
        background.unsplashPhotographer = this.pendingUnsplashPhotographer;
        background.unsplashProfileUrl = this.pendingUnsplashProfileUrl;
        this.pendingUnsplashPhotographer = null;
        this.pendingUnsplashProfileUrl = null;

        boolean isDetectedAsVideo = false;

        if (uri != null) {
            String mimeType = this.context.getContentResolver().getType(uri);
            if (mimeType == null || !mimeType.startsWith("video/")) {
                // Fallback to the URI file extension if the ContentResolver fails.
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
                    if (mimeType != null && mimeType.startsWith("video/")) {
                        isDetectedAsVideo = true;
                    }
                }
            } else {
                isDetectedAsVideo = true;
            }
        }
        background.isVideoResource = isDetectedAsVideo;
        // Detection only sets isVideoResource; applyBackground decides the load path.
        applyBackground(background);
    }

    public final void applyBackground(@NonNull BackgroundDto background) {

        // The placeholder is updated before anything loads, so a video or animated background
        // hides it at once.
        this.backgroundBusy = (background.isAnimatedImage() || background.isVideo());
        updatePlaceholder();
        // An equal background counts as a reload, judged by BackgroundDto.equals: only the model
        // and, for videos, time and flag are refreshed, and the media is not loaded again.
        boolean isReload = (this.currentBackground != null && this.currentBackground.equals(background));
        this.currentBackground = background;

        if (isReload) {
            this.model.setBackgroundDTO(background);
            if (background.isVideo()) {
                this.backgroundTime = background.getStartTime();
                this.backgroundFlag = background.getFlag();
            }
            return;
        }


        if (this.videoContainer != null) {
            // Loading state is switched on for both photo and video paths.
            this.videoContainer.setLoadingState(true);
        }
        if (background.isVideo()) {
            if (this.videoContainer == null) {
                throw new IllegalStateException("EditorContainerView is not set. Cannot set a video background.");
            }

            // A missing or disabled treatment is derived from the background mode when that mode
            // is set and not NONE.
            Treatment treatment = background.getTreatment();
            if (treatment == null || !treatment.isEnabled()) {
                if (background.getMode() != null && background.getMode() != BackgroundMode.NONE) {
                    treatment = TreatmentMapper.fromMode(background.getMode());
                }
            }

            if (treatment != null && treatment.isEnabled()) {
                background.setTreatment(treatment);
            }

            this.backgroundTime = background.getStartTime();
            this.backgroundFlag = background.getFlag();

            final EditorContainerView container = this.videoContainer;
            final Uri uri = background.getUri();
            final ScaleMode scaleMode = background.getScaleMode();
            final float startTime = this.backgroundTime;
            final EditorState2 readyCallback = new EditorState2(12, this, background, false);
            Bitmap posterFrame = null;
            // Any Glide request on the previous video source is cleared before the container is
            // reused.
            if (container.videoSource != null) {
                Glide.with(container.getContext()).clear(container.videoSource);
                container.videoSource = null;
            }
            container.mediaUri = uri;
            container.scaleMode = (scaleMode == null) ? ScaleMode.FIT_CENTER : scaleMode;
            container.editorState = readyCallback;
            container.userPaused = false;
            container.videoGlView.setVisibility(View.VISIBLE);
            container.videoGlView.setScaleType(container.scaleMode);
            final VideoTextureRenderer renderer = container.videoGlView.renderer;
            renderer.isReady = false;
            renderer.readyNotified = false;
            container.videoGlView.setTreatment((treatment != null && treatment.isEnabled()) ? GlTreatment.from(treatment) : null);
            // Seeks to the start offset in ms: a start time of 2.5 gives 2500.
            container.player.seekTo((long) (startTime * 1000L));
            // Grab the first frame as a poster for local media.
            if ("content".equals(uri.getScheme()) || "file".equals(uri.getScheme())) {
                try {
                    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(container.getContext(), uri);
                    final Bitmap frameAtTime = retriever.getFrameAtTime(0L);
                    retriever.release();
                    posterFrame = frameAtTime;
                } catch (Exception ignored) {
                }
            }
            container.crossfadeContent(posterFrame, true);
            container.cancelPendingHide();
            // A new hide task is queued for 8 s after the pending one was cancelled above.
            container.pendingHide = true;
            final VideoTimeoutTask timeout = container.hideTask = new VideoTimeoutTask(container, 3);
            container.handler.postDelayed(timeout, 8000L);
            // The media item starts at the same offset as the seek.
            container.player.setMediaItem(androidx.media3.common.MediaItem.fromUri(uri), (long) (startTime * 1000L));
            final Surface surface = container.surface;
            if (surface != null) {
                container.player.setVideoSurface(surface);
            }
            container.player.prepare();
            container.player.setPlayWhenReady(true);

        } else {
            // Photo backgrounds load only through the container; the scale mode maps to an
            // ImageView scale type, FIT_CENTER by default, and each load gets the next loadToken
            // value.
            if (this.videoContainer != null) {
                Uri bgUri = background.getUri();
                ScaleMode scaleType = background.getScaleMode();
                ImageView.ScaleType mediaScaleType = ImageView.ScaleType.FIT_CENTER;
                if (scaleType != null) {
                    switch (scaleType) {
                        case CENTER_CROP:
                            mediaScaleType = ImageView.ScaleType.CENTER_CROP;
                            break;
                        case STRETCH:
                            mediaScaleType = ImageView.ScaleType.FIT_XY;
                            break;
                        case FIT_CENTER:
                        default:
                            mediaScaleType = ImageView.ScaleType.FIT_CENTER;
                            break;
                    }
                }
                this.videoContainer.loadMedia(bgUri, mediaScaleType, new MediaLoadCallback(this, 12, background), ++this.videoContainer.loadToken);
            }
        }
    }

    /**
     * Replaces the canvas with data after reporting the current selection as cleared. If clearing
     * or populating throws, the previous model is repopulated and the previous undo model
     * restored; the method then returns false even when the rollback works.
     */
    public final boolean applyDTO(@Nullable PhotoEditorDTO data) {
        if (data == null) {
            Log.e("PhotoEditor", "applyDTO called with null dto");
            return false;
        }

        boolean z = false;
        // The old models are held here because clearAllViews replaces both fields.
        final PhotoEditorDTO previousModel = this.model;
        final PhotoEditorDTO previousUndoModel = this.undoModel;
        UUID selectedId = null;
        for (LookupResult lookup : this.viewStates) {
            View frmBorder = (lookup.view == null) ? null : lookup.view.findViewById(R.id.frmBorder);
            if (frmBorder != null && frmBorder.getTag() == PlacementState.SELECTED) {
                Object viewTag = lookup.view.getTag();
                if (viewTag instanceof EditorTag) {
                    selectedId = ((EditorTag) viewTag).id;
                }
                break;
            }
        }
        if (selectedId != null && this.statusActivity != null) {
            this.statusActivity.onSelectionChanged(selectedId, false, 2);
        }
        try {
            clearAllViews();
            populate(data);
            return true;
        } catch (Exception | Error e) {
            Log.e("PhotoEditor", "applyDTO failed mid-populate, rolling back", e);
        }
        try {
            clearAllViews();
            populate(previousModel);
            this.undoModel = previousUndoModel;
        } catch (Exception | Error rollbackError) {
            Log.e("PhotoEditor", "applyDTO rollback ALSO failed \u2014 canvas left empty", rollbackError);
        }
        return z;
    }

    /**
     * Applies SELECTED, PLACED or HIDDEN to an item: border drawable, button visibility, handle
     * overlay and a selection notice. Views without a border child are ignored.
     */
    public final void setPlacementState(View view, PlacementState targetState, int origin) {
        final View frmBorder = view.findViewById(R.id.frmBorder);
        if (frmBorder == null) return;

        final boolean wasSelected = (frmBorder.getTag() == PlacementState.SELECTED);
        Object tag = view.getTag();
        UUID id = (tag instanceof EditorTag) ? ((EditorTag) tag).id : null;
        boolean isLocked = id != null && this.lockedIds.contains(id);

        // Locked items are forced to PLACED except while hideBorders runs.
        PlacementState stateToApply = (isLocked && !this.suppressSelection) ? PlacementState.PLACED : targetState;

        LookupResult lookup = findLookupForView(view);
        // An item missing from viewStates counts as deletable and editable.
        boolean canDelete = (lookup != null) ? lookup.deletable : true;
        boolean isEditable = (lookup != null) ? lookup.editable : true;
        // Locked items show buttons whether or not they are deletable.
        boolean showButtons = isLocked || canDelete;

        int bgRes;
        int closeVisibility;
        int editVisibility;

        switch (stateToApply) {
            case SELECTED:
                bgRes = R.drawable.selection_border_selected;
                closeVisibility = showButtons ? View.VISIBLE : View.GONE;
                editVisibility = isEditable ? View.VISIBLE : View.GONE;
                break;

            case PLACED:
                bgRes = R.drawable.selection_border_placed;
                closeVisibility = showButtons ? View.VISIBLE : View.GONE;
                editVisibility = isEditable ? View.VISIBLE : View.GONE;
                break;

            case HIDDEN:
            default:
                bgRes = 0;
                closeVisibility = View.GONE;
                editVisibility = View.GONE;
                break;
        }

        // A selected unlocked shape gets no border drawable; the overlay, told it is a shape,
        // marks it instead.
        boolean isShape = lookup != null && lookup.type == ItemType.SHAPE;
        boolean suppressShapeBorder = isShape
                && (stateToApply == PlacementState.SELECTED) && !isLocked;
        frmBorder.setBackgroundResource(suppressShapeBorder ? 0 : bgRes);
        // The tag is written before the notices below, so listeners reading getSelectionState see
        // the new state.
        frmBorder.setTag(stateToApply);
        // Locked items get fixed spacing: 7dp margins around the border, 9dp padding inside it,
        // and 30dp padding on the close button's right and bottom and the edit button's left and
        // bottom. At density 3 that is 21, 27 and 90 px.
        if (isLocked) {
            final float density = view.getResources().getDisplayMetrics().density;

            final int sidePaddingPx = Math.round(7f * density);

            // Uniform padding for all four sides (9dp).
            final int midSidePaddingPx = Math.round(9f * density);
            final int bottomPaddingPx = Math.round(density * 30f);
            if (frmBorder.getPaddingLeft() != midSidePaddingPx ||
                    frmBorder.getPaddingTop() != midSidePaddingPx ||
                    frmBorder.getPaddingRight() != midSidePaddingPx ||
                    frmBorder.getPaddingBottom() != midSidePaddingPx) {
                frmBorder.setPadding(midSidePaddingPx, midSidePaddingPx, midSidePaddingPx, midSidePaddingPx);
            }

            setViewMargins(frmBorder, sidePaddingPx, sidePaddingPx);
            setViewMargins(view.findViewById(R.id.imgPhotoEditor), 0, 0);
            setViewMargins(view.findViewById(R.id.imgPhotoEditorClose), 0, 0);
            setViewMargins(view.findViewById(R.id.imgPhotoEditorEdit), 0, 0);

            setViewPadding(view.findViewById(R.id.imgPhotoEditorClose), 0, bottomPaddingPx, bottomPaddingPx);
            setViewPadding(view.findViewById(R.id.imgPhotoEditorEdit), bottomPaddingPx, 0, bottomPaddingPx);

        }
        boolean nowSelected = (stateToApply == PlacementState.SELECTED);
        // A notice fires only on a real change between selected and not selected, and never during
        // hideBorders.
        if (wasSelected != nowSelected && !this.suppressSelection) {
            if (this.statusActivity != null && id != null) {
                this.statusActivity.onSelectionChanged(id, nowSelected, origin);
            }
        }

        View imgClose = view.findViewById(R.id.imgPhotoEditorClose);
        if (imgClose != null) imgClose.setVisibility(closeVisibility);
        View imgEdit = view.findViewById(R.id.imgPhotoEditorEdit);
        if (imgEdit != null) imgEdit.setVisibility(editVisibility);

        PhotoEditorView victim = this.editorView;
        HandleOverlay overlay = (victim != null) ? victim.getHandleOverlay() : null;
        if (overlay != null) {
            // The overlay tracks only a selected unlocked item; any other state releases the
            // overlay only if it was tracking this view.
            if (stateToApply == PlacementState.SELECTED && !isLocked) {
                overlay.track(view, this, new EditorHolder(20, this), isShape);
            } else {
                if (overlay.getTracked() == view) {
                    overlay.track(null, null, null, false);
                }
            }
        }

        // Shapes never show the close button.
        if (isShape && imgClose != null) {
            imgClose.setVisibility(View.GONE);
        }
        // Runs last so buttons just made visible get the inverse scale.
        compensateBadgeScale(view);
    }

    /**
     * Only SVG images take a tint. The colour is forced opaque, so 0x00FF0000 becomes 0xFFFF0000;
     * a null colour removes the tint and shows the bare picture.
     */
    public final void setSvgTint(@Nullable UUID id, @Nullable Integer color) {
        if (id == null) return;
        final ImageDTO dto = this.model.findImageDTO(id);
        if (dto == null || dto.getType() != ImageType.SVG) return;
        final Integer opaque = (color == null) ? null : (color | 0xFF000000);

        dto.setTint(opaque);
        final View view = findView(id);
        final ImageView iv = (view != null) ? view.findViewById(R.id.imgPhotoEditor) : null;

        if (iv != null) {
            Drawable current = iv.getDrawable();
            if (current instanceof TintedDrawable) {
                current = ((TintedDrawable) current).wrapped;
            }

            if (current instanceof PictureDrawable) {
                final Drawable pd = (PictureDrawable) current;
                iv.setImageDrawable((opaque != null) ? new TintedDrawable(pd, opaque.intValue(), true) : pd);
            }
        }
    }

    public final void setTextColor(@Nullable UUID id, int color) {
        if (id == null) return;

        // The model is updated even when the item has no live view.
        final FontSpec model = this.model.findTextItemDTO(id);
        if (model == null) return;

        model.setColor(color);
        final View view = findView(id);
        if (view == null) return;

        final TextView tv = (TextView) view.findViewById(R.id.tvPhotoEditorText);
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    /**
     * False when nothing is selected or the selected view has no viewStates entry.
     */
    public final boolean isSelectedEditable() {
        View selView = getSelectedView();
        if (selView != null) {
            for (LookupResult s : this.viewStates) {
                if (s.view == selView) {
                    return s.editable;
                }
            }
        }
        return false;
    }

    /**
     * Goes to the video container for a video background and to the editor view otherwise; the
     * model's background keeps the treatment either way, so export and reload use it.
     */
    public final void setTreatment(@Nullable Treatment treatment) {
        if (isVideoBackground() && this.videoContainer != null) {
            this.videoContainer.setVideoTreatment(treatment);
        } else {
            this.editorView.setTreatment(treatment);
        }
        if (this.model.getBackgroundDTO() != null) {
            this.model.getBackgroundDTO().setTreatment(treatment);
        }
    }

    public final void stopAnimation(@Nullable UUID id) {
        if (this.animationManager == null || id == null) {
            return;
        }
        this.animationManager.stop(id);
    }

    /**
     * Clamps to 0 to 255, so 300 gives 255 and -5 gives 0. When the DTO has no view state yet, a
     * full state is captured from the view, which already carries the new alpha.
     */
    public final void setItemAlpha(@Nullable UUID id, int alpha) {
        if (id == null) return;
        final int clamped = Math.max(0, Math.min(255, alpha));
        final View view = findView(id);

        if (view != null) {
            view.setAlpha(clamped / 255f);
        }

        final BaseItemDTO dto = findItem(id);
        if (dto != null) {
            final ViewState2 vs = dto.getViewState();
            if (vs != null) {
                vs.setOpacity(clamped);
                return;
            }

            if (view != null) {
                dto.setViewState(ViewState2.capture(view));
            }
        }
    }

    /**
     * Captures the background (at most 720px) and composes the item overlay on top of it
     * into a preview bitmap.
     */
    public final void capturePreview(@NonNull CaptureRequest request, @NonNull PreviewCallback callback) {
        // Three sources feed composePreview: the video GL view through its renderer, a visible GL
        // surface through PixelCopy, or the background image view drawn into a bitmap.
        final View rootView = this.editorView;
        if (rootView == null) {
            callback.onError(new IllegalStateException("No editor view"));
            return;
        }

        // PixelCopy needs API 24, so older devices are rejected on every path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            callback.onError(new UnsupportedOperationException("PixelCopy requires API 24+"));
            return;
        }

        // Settle running item animations before copying.
        settleAnimationsForCapture();

        if (isVideoBackground() && this.videoContainer != null) {
            final VideoTreatmentGlView glView = this.videoContainer.getVisibleVideoGlView();
            if (glView == null) {
                callback.onError(new IllegalStateException("No visible video GL background"));
                return;
            }

            // The copy runs as a task the renderer picks up on its next frame, which requestRender
            // triggers.
            final TreatmentCopyTask captureCallback = new TreatmentCopyTask(this, callback, request, 13);
            final VideoTextureRenderer renderer = glView.renderer;
            renderer.pendingStartDialog = new TaskDispatcher(11, captureCallback);
            renderer.view.requestRender();
            return;
        }

        SurfaceView sourceSurfaceView = null;
        // The first visible GL surface with non-zero size is used.
        for (int i = 0; i < this.editorView.getChildCount(); i++) {
            View child = this.editorView.getChildAt(i);
            if (child instanceof GLSurfaceView && child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0) {
                sourceSurfaceView = (SurfaceView) child;
                break;
            }
        }

        if (sourceSurfaceView == null) {
            // Fallback: draw the background image view directly
            final PhotoEditorView glView = this.editorView;
            Bitmap bg = null;
            if (glView.backgroundImageView != null) {
                int bw = glView.backgroundImageView.getWidth();
                int bh = glView.backgroundImageView.getHeight();
                if (bw > 0 && bh > 0 && glView.backgroundImageView.getDrawable() != null) {
                    float scale = 1.0f;
                    // The longest side is capped at 720: a 1080 by 1920 image view gives scale
                    // 0.375 and a 405 by 720 bitmap.
                    if (Math.max(bw, bh) > 720) scale = (float) 720 / Math.max(bw, bh);
                    int w = Math.max(1, Math.round(bw * scale)), h = Math.max(1, Math.round(bh * scale));
                    try {
                        bg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(bg);
                        if (scale != 1.0f) c.scale(scale, scale);
                        glView.backgroundImageView.draw(c);
                    } catch (Exception ignored) { bg = null; }
                }
            }

            if (bg == null) {
                callback.onError(new IllegalStateException("No visible GL background"));
                return;
            }
            composePreview(bg, request, callback);
            return;
        }

        // Normalize the target bitmap to a maximum dimension of 720px.
        final int sourceWidth = sourceSurfaceView.getWidth();
        final int sourceHeight = sourceSurfaceView.getHeight();
        // Same cap as the fallback: a 1080 by 1920 surface is copied into 405 by 720.
        final float scaleRatio = (Math.max(sourceWidth, sourceHeight) > 720) ?
                (720f / Math.max(sourceWidth, sourceHeight)) : 1.0f;
        final int targetWidth = Math.max(1, Math.round(sourceWidth * scaleRatio));
        final int targetHeight = Math.max(1, Math.round(sourceHeight * scaleRatio));
        final Bitmap captureBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            // PixelCopy reports on the main thread; if the request itself throws, the bitmap is
            // recycled and the error reported.
            PixelCopyListener listener = new PixelCopyListener(this, captureBitmap, callback, request);
            android.view.PixelCopy.request(sourceSurfaceView, captureBitmap, listener, mainHandler);
        } catch (Exception e) {
            captureBitmap.recycle();
            callback.onError(e);
        }
    }

    /**
     * Settles every running item animation into its resting pose before a capture.
     * Skipped when called off the main thread.
     */
    public final void settleAnimationsForCapture() {
        if (this.animationManager == null) return;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("PhotoEditor", "settleAnimationsForCapture off the main thread; skipped");
            return;
        }

        this.animationManager.settleAll();
    }

    /**
     * Cancels animations, releases the overlay, takes every item view off the canvas and resets
     * the lists, both models and the brush's stroke stacks and bitmap.
     */
    public final void clearAllViews() {
        if (this.animationManager != null) {
            this.animationManager.cancelAll();
        }
        final PhotoEditorView victim = this.editorView;
        if (victim != null && victim.getHandleOverlay() != null) {
            victim.getHandleOverlay().track(null, null, null, false);
        }
        for (int i = 0; i < this.childViews.size(); i++) {
            victim.removeView(this.childViews.get(i));
        }
        // If the brush view was one of the listed items it was just removed, so it is added back
        // to keep the drawing surface on the canvas.
        if (this.childViews.contains(this.brushView)) {
            victim.addView(this.brushView);
        }
        this.childViews.clear();
        this.viewStates.clear();
        this.redoViews.clear();
        this.removedStates.clear();
        this.model = new PhotoEditorDTO();
        this.undoModel = new PhotoEditorDTO();
        if (this.brushView != null) {
            this.brushView.undoStack.clear();
            this.brushView.redoStack.clear();

            if (this.brushView.bitmapCanvas != null) {
                // CLEAR mode wipes the brush bitmap to transparent.
                this.brushView.bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            this.brushView.invalidate();
        }
        updatePlaceholder();
    }

    /**
     * Does nothing when the image has no DTO or no live view. Clears any Glide request on the
     * image view, stores the new composite (null allowed) and rebinds through the skeleton host.
     */
    public final void setComposite(@NonNull UUID imageId, @Nullable CompositeDTO style) {
        final ImageDTO dto = this.model.findImageDTO(imageId);
        final View itemView = findView(imageId);
        if (dto == null || itemView == null) {
            return;
        }

        final ImageView imgView = itemView.findViewById(R.id.imgPhotoEditor);
        if (imgView == null) {
            return;
        }

        try {
            RequestManager rm = Glide.with(imgView.getContext());
            rm.clear(imgView);
        } catch (IllegalArgumentException ignored) {
        }

        dto.setComposite(style);
        this.imageLoader.bind(imgView, dto);
    }

    /**
     * suppressSelection lets locked items be hidden too and silences selection notices, and the
     * finally block turns it off even if a child throws. Each child's state is saved for
     * restoreBorders and badges are hidden for the capture.
     */
    public final void hideBorders() {
        final ViewGroup rootView = this.editorView;
        this.suppressSelection = true;
        try {
            this.savedBorderStates.clear();
            for (int i = 0; i < rootView.getChildCount(); i++) {
                final View child = rootView.getChildAt(i);
                final View border = child.findViewById(R.id.frmBorder);
                if (border != null) {
                    this.savedBorderStates.put(child, getSelectionState(child));
                    setPlacementState(child, PlacementState.HIDDEN, 2);
                }
                setAnimationBadgeVisible(child, false);
            }
        } finally {
            this.suppressSelection = false;
        }
    }

    /**
     * Stops the item's animation and releases the overlay first. Only views in childViews are
     * removed; their view, state and DTO move to redoViews, removedStates and undoModel.
     */
    public final void removeItem(View view, ItemType type) {
        if (view != null) {
            Object tag = view.getTag();

            if (tag instanceof EditorTag) {
                stopAnimation(((EditorTag) tag).id);
            }
        }

        final PhotoEditorView rootView = this.editorView;
        if (rootView != null && view != null) {
            final HandleOverlay overlay = rootView.getHandleOverlay();
            if (overlay != null && overlay.getTracked() == view) {
                overlay.track(null, null, null, false);
            }
        }

        // Selection is read before removal so the notice below can report the item as deselected.
        boolean wasSelected = false;
        if (view != null) {
            final View border = view.findViewById(R.id.frmBorder);
            if (border != null && border.getTag() == PlacementState.SELECTED) {
                wasSelected = true;
            }
        }

        if (!this.childViews.isEmpty() && this.childViews.contains(view)) {
            final ViewGroup rootViewRef = this.editorView;
            rootViewRef.removeView(view);
            this.childViews.remove(view);

            // The loop breaks right after the removal, so the iterator is not used again.
            for (LookupResult s : this.viewStates) {
                if (s.view.equals(view)) {
                    this.viewStates.remove(s);
                    this.removedStates.add(s);
                    break;
                }
            }

            final Object tagObj = view.getTag();
            final UUID id = ((EditorTag) tagObj).id;

            // The type comes from the caller, not the tag; a type with no case leaves the model
            // untouched.
            switch (type) {
                case IMAGE: {
                    final ImageDTO removedImage = this.model.findImageDTO(id);
                    this.model.removeImageDTO(id);
                    this.undoModel.addImageDTO(removedImage);
                    break;
                }
                case TEXT: {
                    final FontSpec removedText = this.model.findTextItemDTO(id);
                    this.model.removeTextItemDTO(id);
                    this.undoModel.addTextItemDTO(removedText);
                    break;
                }
                case EMOJI: {
                    final EmojiItem removedEmoji = this.model.findEmojiDTO(id);
                    this.model.removeEmojiDTO(id);
                    this.undoModel.addEmojiDTO(removedEmoji);
                    break;
                }
                case GIF: {
                    final GifItem removedGif = this.model.findGifDTO(id);
                    this.model.removeGifDTO(id);
                    this.undoModel.addGifDTO(removedGif);
                    break;
                }
                case SHAPE: {
                    final ShapeDTO removedShape = this.model.findShapeDTO(id);
                    this.model.removeShapeDTO(id);
                    this.undoModel.addShapeDTO(removedShape);
                    break;
                }
            }
            this.redoViews.add(view);
            if (this.statusActivity != null) {
                final UUID param = ((EditorTag) view.getTag()).id;
                // The item count is updated before the edit session check.
                this.statusActivity.itemCount = this.childViews.size();
                final EditStatusActivity activity = this.statusActivity;
                final int size = this.childViews.size();
                EditSession session = activity.editSession;

                if (session != null) {
                    ItemDetail detail = session.itemDetail;
                    UUID detailId = (detail != null) ? detail.id : null;
                    // An open edit session is dismissed unless it is editing exactly this item.
                    if (detailId == null || !detailId.equals(param)) {
                        EditSession session2 = activity.editSession;
                        session2.dismiss();
                    }
                }
                final EditSessionManager manager = activity.sessionManager;

                if (manager != null) {
                    String templateName = null;
                    // The template name is the style id of the first image's composite, or null.
                    final PhotoEditor photoEditor = (PhotoEditor) manager.modelProvider.get();
                    final List<ImageDTO> images = (photoEditor != null) ? photoEditor.model.getImageDTOList() : null;
                    ImageDTO selectedImage = (images == null || images.isEmpty()) ? null : images.get(0);
                    if (selectedImage != null) {
                        CompositeDTO composite = selectedImage.getComposite();
                        if (composite != null) {
                            templateName = composite.getStyleId();
                        }
                    }
                    Analytics.trackTemplate(templateName);
                }
                if (wasSelected) {
                    this.statusActivity.onSelectionChanged(param, false, 2);
                }
            }
        }
        // Runs even when the view was not on the canvas.
        updatePlaceholder();
    }

    /**
     * Borders and badges are hidden while the overlay renders and restored on both success and
     * failure; the snapshot is recycled either way since renderOverlay has already drawn it.
     */
    public final void composePreview(@NonNull Bitmap snapshot, @NonNull CaptureRequest request, @NonNull PreviewCallback callback) {
        hideBorders();
        Bitmap result = null;
        try {
            result = renderOverlay(snapshot, request);
        } catch (Exception e) {
            restoreBorders();
            if (!snapshot.isRecycled()) snapshot.recycle();
            callback.onError(e);
            return;
        }

        restoreBorders();
        if (!snapshot.isRecycled()) snapshot.recycle();

        if (result == null) {
            callback.onError(new IllegalStateException("Null preview bitmap"));
            return;
        }

        // A result wider than 720 is scaled to 720 wide keeping its aspect, so 1080 by 1920
        // becomes 720 by 1280.
        if (result.getWidth() > 720) {
            final Bitmap scaled = Bitmap.createScaledBitmap(result, 720, Math.max(1, Math.round((float) result.getHeight() / result.getWidth() * 720)), true);
            if (scaled != result) result.recycle();
            result = scaled;
        }
        callback.onSuccess(result);
    }

    /**
     * Only the first selected item is cleared; the result says whether one was found.
     */
    public final boolean clearSelection() {
        final ArrayList<LookupResult> states = this.viewStates;
        for (int i = 0; i < states.size(); i++) {
            final View view = states.get(i).view;
            if (view == null) {
                continue;
            }

            final View border = view.findViewById(R.id.frmBorder);
            if (border != null && border.getTag() == PlacementState.SELECTED) {
                setPlacementState(view, PlacementState.HIDDEN, 2);
                return true;
            }
        }
        return false;
    }
}
