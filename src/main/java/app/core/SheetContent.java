package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the song card sheet's composable body (Compose is not on the class path): called
 * with a composer and change flags, it draws nothing and keeps the sheet it belongs to.
 */
public final class SheetContent implements Function2 {
    public final SongCardSheet sheet;
    public final int kind;

    public SheetContent(SongCardSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return KotlinUnit.INSTANCE;
    }
}
