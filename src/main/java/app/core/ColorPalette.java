/*
 * Holds a fixed set of colours as long constants, each assigned once when the class initializes
 * from red, green and blue components passed to CoroutineLauncher.rgb. The class is abstract and
 * has no instance members, so callers read the static fields directly. Apart from ZERO, the fields
 * are blank finals rather than compile-time constants, so the first read of any of them runs the
 * whole static block below before the value is returned.
 */
package app.core;

public abstract class ColorPalette {

    /**
     * Unlike the colour fields, ZERO is a compile-time constant, so the compiler copies the
     * literal 0 into callers and reading it does not by itself initialize this class.
     */
    public static final int ZERO =0;

    /**
     * Each of these blank finals must be assigned exactly once in the static block; adding a field
     * without an assignment there, or assigning one twice, fails compilation.
     */
    public static final long DARK_RED;
    public static final long WHITE_ALT;
    public static final long DEEP_RED;
    public static final long RED;
    public static final long BRIGHT_RED;
    public static final long PALE_RED;
    public static final long BLUSH;
    public static final long BLACK;
    public static final long NIGHT_GREY;
    public static final long CLEAR_WHITE;
    public static final long DARK_GREY;
    public static final long GREY;
    public static final long MID_GREY;
    public static final long LIGHT_GREY;
    public static final long SILVER_GREY;
    /**
     * Field names do not follow lightness order: CHARCOAL (15, 13, 19) and INK (20, 18, 24) are
     * darker than NIGHT_GREY (29, 27, 32) and DARK_GREY (33, 31, 38), which are declared before
     * them.
     */
    public static final long CHARCOAL;
    public static final long INK;
    public static final long MIST;
    public static final long FOG;
    public static final long CLOUD;
    public static final long SNOW;
    public static final long FROST;
    public static final long VAPOR;
    public static final long ICE;
    public static final long SLATE;
    public static final long STEEL;
    public static final long ASH;
    public static final long PEWTER;
    public static final long PEARL;
    public static final long DEEP_PURPLE;
    public static final long PURE_WHITE;
    public static final long PLUM;
    public static final long ORCHID;
    public static final long LAVENDER;
    public static final long LILAC;
    public static final long NIGHT_PLUM;
    public static final long PALE_WHITE;
    public static final long DUSK;
    public static final long TWILIGHT;
    public static final long MAUVE;
    public static final long LAVENDER_MIST;
    public static final long WINE;
    public static final long CLEAR_WHITE2;
    public static final long MAROON;
    public static final long RUST;
    public static final long DUSTY_ROSE;
    public static final long ROSE;
    public static final long BLUSH_PINK;

    static {
        CoroutineLauncher.rgb(0, 0, 0);
        CoroutineLauncher.rgb(0, 0, 0);
        // The red run rises from DARK_RED (65, 14, 11) through RED (140, 29, 24) to BLUSH (249,
        // 222, 220), keeping red the largest component at every step; these assignments are the
        // only place each colour is defined, so a change here reaches every reader.
        DARK_RED    = CoroutineLauncher.rgb(65,  14,  11);
        // WHITE_ALT, CLEAR_WHITE, PURE_WHITE, PALE_WHITE and CLEAR_WHITE2 are all built from (255,
        // 255, 255), so they share the same components under different names.
        WHITE_ALT   = CoroutineLauncher.rgb(255, 255, 255);
        DEEP_RED    = CoroutineLauncher.rgb(96,  20,  16);
        RED         = CoroutineLauncher.rgb(140, 29,  24);
        BRIGHT_RED  = CoroutineLauncher.rgb(179, 38,  30);
        CoroutineLauncher.rgb(220, 54, 46);
        CoroutineLauncher.rgb(228, 105, 98);
        CoroutineLauncher.rgb(236, 146, 142);
        PALE_RED    = CoroutineLauncher.rgb(242, 184, 181);
        BLUSH       = CoroutineLauncher.rgb(249, 222, 220);
        CoroutineLauncher.rgb(252, 238, 238);
        CoroutineLauncher.rgb(255, 251, 249);
        // BLACK is built from (0, 0, 0), the darkest value in the palette.
        BLACK       = CoroutineLauncher.rgb(0,   0,   0);
        // The grey run from NIGHT_GREY to SILVER_GREY climbs slowly, from (29, 27, 32) to (59, 56,
        // 62), with blue slightly above red and green in each.
        NIGHT_GREY  = CoroutineLauncher.rgb(29,  27,  32);
        CLEAR_WHITE = CoroutineLauncher.rgb(255, 255, 255);
        DARK_GREY   = CoroutineLauncher.rgb(33,  31,  38);
        GREY        = CoroutineLauncher.rgb(43,  41,  48);
        MID_GREY    = CoroutineLauncher.rgb(50,  47,  53);
        LIGHT_GREY  = CoroutineLauncher.rgb(54,  52,  59);
        SILVER_GREY = CoroutineLauncher.rgb(59,  56,  62);
        CoroutineLauncher.rgb(72, 70, 76);
        CHARCOAL    = CoroutineLauncher.rgb(15,  13,  19);
        CoroutineLauncher.rgb(96, 93, 100);
        CoroutineLauncher.rgb(121, 118, 125);
        INK         = CoroutineLauncher.rgb(20,  18,  24);
        CoroutineLauncher.rgb(147, 143, 150);
        CoroutineLauncher.rgb(174, 169, 177);
        CoroutineLauncher.rgb(202, 197, 205);
        // MIST through ICE are near-whites that lighten step by step, from (222, 216, 225) to
        // (254, 247, 255).
        MIST        = CoroutineLauncher.rgb(222, 216, 225);
        FOG         = CoroutineLauncher.rgb(230, 224, 233);
        CLOUD       = CoroutineLauncher.rgb(236, 230, 240);
        SNOW        = CoroutineLauncher.rgb(243, 237, 247);
        FROST       = CoroutineLauncher.rgb(245, 239, 247);
        VAPOR       = CoroutineLauncher.rgb(247, 242, 250);
        ICE         = CoroutineLauncher.rgb(254, 247, 255);
        CoroutineLauncher.rgb(255, 251, 255);
        CoroutineLauncher.rgb(0, 0, 0);
        CoroutineLauncher.rgb(29, 26, 34);
        CoroutineLauncher.rgb(255, 255, 255);
        CoroutineLauncher.rgb(50, 47, 55);
        // SLATE to PEARL form a second grey run with a stronger blue lean, from SLATE (73, 69, 79)
        // through STEEL (121, 116, 126) to PEARL (231, 224, 236).
        SLATE       = CoroutineLauncher.rgb(73,  69,  79);
        CoroutineLauncher.rgb(96, 93, 102);
        STEEL       = CoroutineLauncher.rgb(121, 116, 126);
        ASH         = CoroutineLauncher.rgb(147, 143, 153);
        CoroutineLauncher.rgb(174, 169, 180);
        PEWTER      = CoroutineLauncher.rgb(202, 196, 208);
        PEARL       = CoroutineLauncher.rgb(231, 224, 236);
        CoroutineLauncher.rgb(245, 238, 250);
        CoroutineLauncher.rgb(255, 251, 254);
        CoroutineLauncher.rgb(0, 0, 0);
        // The purple run climbs from DEEP_PURPLE (33, 0, 93) through ORCHID (103, 80, 164) to
        // LILAC (234, 221, 255), keeping blue the largest component throughout.
        DEEP_PURPLE = CoroutineLauncher.rgb(33,  0,   93);
        PURE_WHITE  = CoroutineLauncher.rgb(255, 255, 255);
        CoroutineLauncher.rgb(56, 30, 114);
        PLUM        = CoroutineLauncher.rgb(79,  55,  139);
        ORCHID      = CoroutineLauncher.rgb(103, 80,  164);
        CoroutineLauncher.rgb(127, 103, 190);
        CoroutineLauncher.rgb(154, 130, 219);
        CoroutineLauncher.rgb(182, 157, 248);
        LAVENDER    = CoroutineLauncher.rgb(208, 188, 255);
        LILAC       = CoroutineLauncher.rgb(234, 221, 255);
        CoroutineLauncher.rgb(246, 237, 255);
        CoroutineLauncher.rgb(255, 251, 254);
        CoroutineLauncher.rgb(0, 0, 0);
        // NIGHT_PLUM through LAVENDER_MIST are muted purples whose components stay closer together
        // than the purple run above, e.g. DUSK (51, 45, 65) against PLUM (79, 55, 139).
        NIGHT_PLUM  = CoroutineLauncher.rgb(29,  25,  43);
        PALE_WHITE  = CoroutineLauncher.rgb(255, 255, 255);
        DUSK        = CoroutineLauncher.rgb(51,  45,  65);
        TWILIGHT    = CoroutineLauncher.rgb(74,  68,  88);
        MAUVE       = CoroutineLauncher.rgb(98,  91,  113);
        CoroutineLauncher.rgb(122, 114, 137);
        CoroutineLauncher.rgb(149, 141, 165);
        CoroutineLauncher.rgb(176, 167, 192);
        CoroutineLauncher.rgb(204, 194, 220);
        LAVENDER_MIST = CoroutineLauncher.rgb(232, 222, 248);
        CoroutineLauncher.rgb(246, 237, 255);
        CoroutineLauncher.rgb(255, 251, 254);
        CoroutineLauncher.rgb(0, 0, 0);
        // The last run goes from WINE (49, 17, 29) through MAROON, RUST and DUSTY_ROSE to ROSE
        // (239, 184, 200) and BLUSH_PINK (255, 216, 228), with red leading and blue above green in
        // each.
        WINE        = CoroutineLauncher.rgb(49,  17,  29);
        CLEAR_WHITE2 = CoroutineLauncher.rgb(255, 255, 255);
        MAROON      = CoroutineLauncher.rgb(73,  37,  50);
        RUST        = CoroutineLauncher.rgb(99,  59,  72);
        DUSTY_ROSE  = CoroutineLauncher.rgb(125, 82,  96);
        CoroutineLauncher.rgb(152, 105, 119);
        CoroutineLauncher.rgb(181, 131, 146);
        CoroutineLauncher.rgb(210, 157, 172);
        ROSE        = CoroutineLauncher.rgb(239, 184, 200);
        BLUSH_PINK  = CoroutineLauncher.rgb(255, 216, 228);
        CoroutineLauncher.rgb(255, 236, 241);
        CoroutineLauncher.rgb(255, 251, 250);
        CoroutineLauncher.rgb(255, 255, 255);
    }
}
