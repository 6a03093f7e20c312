/*
 * Builds a lookup table sized to JobType's values, setting slots 0, 1 and 2 to 1, 2 and 3; a
 * NoSuchFieldError leaves that slot at zero.
 */
package app.core;

public abstract class JobTypeSwitchMap {
    public static final int[] $SwitchMap$app$core$JobType;

    static {
        int[] map = new int[JobType.values().length];
        try {
            JobType type = JobType.Cursor;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            JobType type = JobType.Cursor;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            JobType type = JobType.Cursor;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$JobType = map;
    }
}
