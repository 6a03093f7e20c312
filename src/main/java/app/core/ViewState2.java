/*
 * Mutable snapshot of a View's transform, size, padding, margins, RelativeLayout rules and
 * opacity, filled in by capture. Lombok generates accessors for every field, equals and hashCode
 * over all fields, and a no-argument constructor, since no field is final. toString is written by
 * hand and labels the output "ViewState".
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@EqualsAndHashCode
@RequiredArgsConstructor
public class ViewState2 {
	/**
	 * The 3x3 transform in Matrix.getValues order, nine floats row by row.
	 */
	private float[] matrixValues = new float[9];
	/**
	 * The boxed types let null mean not captured; the margins stay null when the layout params
	 * carry no margins. posX and posY hold the translation, not the layout position.
	 */
	private Float posX;
	private Float posY;
	private Integer widthInPx;
	private Integer heightInPx;
	private Float scaleX;
	private Float scaleY;
	private Float rotation;
	private Float pivotX;
	private Float pivotY;
	private Integer paddingLeft;
	private Integer paddingTop;
	private Integer paddingRight;
	private Integer paddingBottom;
	private Integer marginLeft;
	private Integer marginTop;
	private Integer marginRight;
	private Integer marginBottom;
	/**
	 * Holds the indices of non-zero rule slots, not the rule values. For example, non-zero entries
	 * at 3 and 12 give [3, 12], so any anchor view ids are not kept.
	 */
	private List<Integer> relativeLayoutRules = new ArrayList<>();
	private Integer opacity;

	/**
	 * Snapshots the view's transform, size, padding, margins, relative layout rules and opacity.
	 */
	public static ViewState2 capture(View view) {
		final ViewState2 state = new ViewState2();
		// Reads from a copy, so the snapshot does not alias the view's own matrix.
		final Matrix matrix = new Matrix(view.getMatrix());
		float[] values = new float[9];
		matrix.getValues(values);
		state.setMatrixValues(values);
		state.setPosX(view.getTranslationX());
		state.setPosY(view.getTranslationY());
		state.setScaleX(view.getScaleX());
		state.setScaleY(view.getScaleY());
		state.setRotation(view.getRotation());
		// Sizes come from the last layout pass and are 0 for a view not yet laid out.
		state.setWidthInPx(view.getWidth());
		state.setHeightInPx(view.getHeight());
		state.setPivotX(view.getPivotX());
		state.setPivotY(view.getPivotY());
		state.setPaddingLeft(view.getPaddingLeft());
		state.setPaddingTop(view.getPaddingTop());
		state.setPaddingRight(view.getPaddingRight());
		state.setPaddingBottom(view.getPaddingBottom());

		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			state.setMarginLeft(params.leftMargin);
			state.setMarginTop(params.topMargin);
			state.setMarginRight(params.rightMargin);
			state.setMarginBottom(params.bottomMargin);
		}

		// RelativeLayout.LayoutParams extends MarginLayoutParams, so children of a RelativeLayout
		// fill both the margins and the rules.
		if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			final List<Integer> rules = new ArrayList<>();
			final int[] viewRules = params.getRules();
			for (int i = 0; i < viewRules.length; i++) {
				if (viewRules[i] != 0) {
					rules.add(i);
				}
			}
			state.setRelativeLayoutRules(rules);
		}

		// Alpha in 0..1 is scaled to 0..255 and truncated; for example, 0.5 gives 127.
		state.setOpacity((int) (view.getAlpha() * 255));
		return state;
	}

	@Override
	public final String toString() {
		return "ViewState{matrixValues=" + Arrays.toString(matrixValues) + ", posX=" + posX + ", posY=" + posY
				+ ", width=" + widthInPx + ", height=" + heightInPx + ", scaleX=" + scaleX + ", scaleY=" + scaleY
				+ ", rotation=" + rotation + ", pivotX=" + pivotX + ", pivotY=" + pivotY + ", paddingLeft="
				+ paddingLeft + ", paddingTop=" + paddingTop + ", paddingRight=" + paddingRight + ", paddingBottom="
				+ paddingBottom + ", marginLeft=" + marginLeft + ", marginTop=" + marginTop + ", marginRight="
				+ marginRight + ", marginBottom=" + marginBottom + ", relativeLayoutRules=" + relativeLayoutRules
				+ ", opacity=" + opacity + "}";
	}
}
