/*
 * Holds integer resource identifiers as constants in three nested classes: attribute ids, view
 * ids, and attribute arrays with the index constants that address them. Nothing here runs; other
 * code reads the values by name. The arrays in c reuse values from a_2, so the two must stay
 * consistent: FontFamily, for instance, lists the six fontProvider ids of a_2 in the same order as
 * its index constants 0 to 5.
 */
package android.support.a;

public final class a {
    /**
     * Attribute identifiers, several of which reappear inside the arrays of c. Java does not allow
     * a member class named a inside class a, so this class cannot take that name.
     */
    public static final class a_2 {
        public static final int alpha = 2130968618;
        public static final int font = 2130968790;
        public static final int fontProviderAuthority = 2130968792;
        public static final int fontProviderCerts = 2130968793;
        public static final int fontProviderFetchStrategy = 2130968794;
        public static final int fontProviderFetchTimeout = 2130968795;
        public static final int fontProviderPackage = 2130968796;
        public static final int fontProviderQuery = 2130968797;
        public static final int fontStyle = 2130968798;
        public static final int fontVariationSettings = 2130968799;
        public static final int fontWeight = 2130968800;
        public static final int ttcIndex = 2130969048;
    }

    /**
     * Each name here also appears, with the same value, in the nested id class of
     * android.support.d.j, so a value changed in one place and not the other makes the two
     * disagree.
     */
    public static final class b {
        public static final int action_container = 2131296269;
        public static final int action_divider = 2131296271;
        public static final int action_image = 2131296272;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296290;
        public static final int blocking = 2131296295;
        public static final int chronometer = 2131296304;
        public static final int forever = 2131296337;
        public static final int icon = 2131296342;
        public static final int icon_group = 2131296343;
        public static final int info = 2131296348;
        public static final int italic = 2131296349;
        public static final int line1 = 2131296357;
        public static final int line3 = 2131296358;
        public static final int normal = 2131296374;
        public static final int notification_background = 2131296375;
        public static final int notification_main_column = 2131296376;
        public static final int notification_main_column_container = 2131296377;
        public static final int right_icon = 2131296389;
        public static final int right_side = 2131296390;
        public static final int tag_transition_group = 2131296434;
        public static final int tag_unhandled_key_event_manager = 2131296435;
        public static final int tag_unhandled_key_listeners = 2131296436;
        public static final int text = 2131296437;
        public static final int text2 = 2131296438;
        public static final int time = 2131296447;
        public static final int title = 2131296448;
    }

    /**
     * Each array is followed by index constants that give the position of one attribute within
     * that array, so reordering an array means updating every one of its indices.
     */
    public static final class c {
        /**
         * Position 2 holds the same value as a_2.alpha, which is why ColorStateListItem_alpha is
         * 2, while the two android_ indices select positions 0 and 1.
         */
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968618};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797};
        /**
         * The first five entries carry android_ indices 0 to 4, and the last five equal a_2 font,
         * fontStyle, fontVariationSettings, fontWeight and ttcIndex at 5 to 9. The android_
         * indices follow array order, not name order, so android_fontWeight is 1 and
         * android_fontStyle is 2.
         */
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968790, 2130968798, 2130968799, 2130968800, 2130969048};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Twelve entries, addressed only through android_ indices that follow array position, so
         * startColor is 0 and endY is 11.
         */
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        /**
         * Color sits at position 0 and offset at 1; the first value equals the first entry of
         * ColorStateListItem.
         */
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
    }
}
