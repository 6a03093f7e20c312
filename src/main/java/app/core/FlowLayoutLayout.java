/*
 * Places measured children for one layout pass. layout() receives the placement scope, positions
 * five groups of placeables captured at construction, and returns the unit value. Start and end
 * items go to the origin. Left items are centered on the gap between total and content width, plus
 * an alignment offset. Right and bottom items sit above bottomY by their offsets, and bottom items
 * are placed only when contentPadding is present.
 */
package app.core;

import java.util.ArrayList;

public final class FlowLayoutLayout extends AbstractFunction implements Function1 {
    public final ArrayList $bottomItems;
    public final int $bottomY;
    public final int $contentWidth;
    /**
     * Read only when placing bottom items, where it must be non-null.
     */
    public final Integer $endOffset;
    public final ArrayList $endItems;
    public final ArrayList $leftItems;
    public final HorizontalAlignment $rowVerticalAlignment;
    public final ArrayList $rightItems;
    /**
     * A null offset places right items exactly at bottomY.
     */
    public final Integer $rightOffset;
    public final MeasureScope $scope;
    public final int $verticalSpace;
    /**
     * When null, bottom items are not placed at all; otherwise its offset is their x position.
     */
    public final ExportSize $contentPadding;
    public final ArrayList $startItems;
    public final int $totalWidth;

    public FlowLayoutLayout(ArrayList startItems, ArrayList endItems, ArrayList leftItems, ArrayList rightItems, ExportSize exportSize, int totalWidth, int contentWidth, HorizontalAlignment alignment, MeasureScope scope, int bottomY, int verticalSpace, Integer rightOffset, ArrayList bottomItems, Integer endOffset) {
        super(1);
        this.$startItems = startItems;
        this.$endItems = endItems;
        this.$leftItems = leftItems;
        this.$rightItems = rightItems;
        this.$contentPadding = exportSize;
        this.$totalWidth = totalWidth;
        this.$contentWidth = contentWidth;
        this.$rowVerticalAlignment = alignment;
        this.$scope = scope;
        this.$bottomY = bottomY;
        this.$verticalSpace = verticalSpace;
        this.$rightOffset = rightOffset;
        this.$bottomItems = bottomItems;
        this.$endOffset = endOffset;
    }

    @Override
    public final Object layout(Object obj) {
        int bottomY;
        PlacementScope placementScope = (PlacementScope) obj;
        ArrayList arrayList = this.$startItems;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Start items and end items are all placed at x 0, y 0, in list order.
            PlacementScope.place(placementScope, (Placeable) arrayList.get(i), 0, 0);
        }
        ArrayList arrayList2 = this.$endItems;
        int size2 = arrayList2.size();
        for (int i = 0; i < size2; i++) {
            PlacementScope.place(placementScope, (Placeable) arrayList2.get(i), 0, 0);
        }
        ArrayList arrayList3 = this.$leftItems;
        int size3 = arrayList3.size();
        for (int i = 0; i < size3; i++) {
            Placeable placeable = (Placeable) arrayList3.get(i);
            int totalWidth = this.$totalWidth;
            int contentWidth = this.$contentWidth;
            HorizontalAlignment alignment = this.$rowVerticalAlignment;
            // Example: totalWidth 400 and contentWidth 300 give a margin of 50, so an alignment
            // result of 10 places the item at x 60; y is bottomY minus verticalSpace.
            PlacementScope.place(placementScope, placeable, ((totalWidth - contentWidth) / 2) + alignment.align(this.$scope, this.$scope.getLayoutDirection()), this.$bottomY - this.$verticalSpace);
        }
        ArrayList arrayList4 = this.$rightItems;
        int size4 = arrayList4.size();
        for (int i = 0; i < size4; i++) {
            Placeable placeable = (Placeable) arrayList4.get(i);
            PlacementScope rightScope = placementScope;
            Integer rightOffset = this.$rightOffset;
            // Right items all use x 0. With bottomY 200 and rightOffset 30 they land at y 170, and
            // at y 200 when the offset is null.
            PlacementScope.place(rightScope, placeable, 0, this.$bottomY - (rightOffset != null ? rightOffset.intValue() : 0));
        }
        ArrayList arrayList5 = this.$bottomItems;
        ExportSize exportSize = this.$contentPadding;
        if (exportSize != null) {
            int size5 = arrayList5.size();
            for (int i = 0; i < size5; i++) {
                Placeable placeable = (Placeable) arrayList5.get(i);
                int offset = exportSize.offset;
                Integer endOffset = this.$endOffset;
                // checkNotNull makes endOffset required whenever contentPadding exists, so a
                // missing offset fails here instead of being unboxed as null.
                Checks.checkNotNull(endOffset);
                bottomY = this.$bottomY;
                PlacementScope.place(placementScope, placeable, offset, bottomY - endOffset.intValue());
            }
        }
        return KotlinUnit.INSTANCE;
    }
}
