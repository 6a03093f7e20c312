// Stand-in for Compose material's modal bottom sheet, which is not on the class path.
package app.core;

/**
 * A modal bottom sheet as a dialog at the foot of the screen, on the container colour (see
 * {@link Dialogs}); the content is called with a column scope.
 */
public final class BottomSheets {
    private BottomSheets() {
    }

    public static void modalBottomSheet(ThumbnailSource onDismiss, Modifier modifier, Object sheetState, float maxWidth,
            Object shape, long containerColor, long contentColor, float elevation, long scrimColor,
            Object dragHandle, Object windowInsets, Object properties, ComposableLambda content, Composer composer,
            int changed, int mask) {
        // Ignores everything but onDismiss, containerColor and content, unlike the Compose
        // material sheet.
        Dialogs.show(composer, 0x5f3c1a03, onDismiss, true, containerColor,
                () -> content.invoke(ColumnScope.INSTANCE, composer, 0));
    }
}
