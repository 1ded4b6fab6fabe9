/*
 * Declares view identifiers as constants in one nested class that other code reads by name. It
 * holds all 28 ids of android.support.a.a.b with identical values, plus ten more for the ghost
 * view, saved image state and transition tags.
 */
package android.support.d;

public final class j {

    /**
     * Values rise with the alphabetical order of the names. An id shared with
     * android.support.a.a.b must keep the same number in both classes; action_container, for
     * example, is 2131296269 in each.
     */
    public static final class a {
        public static final int action_container = 2131296269;
        public static final int action_divider = 2131296271;
        public static final int action_image = 2131296272;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296290;
        public static final int blocking = 2131296295;
        public static final int chronometer = 2131296304;
        public static final int forever = 2131296337;
        public static final int ghost_view = 2131296338;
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
        public static final int parent_matrix = 2131296381;
        public static final int right_icon = 2131296389;
        public static final int right_side = 2131296390;
        /**
         * The three save_ ids take the consecutive values 2131296392 to 2131296394.
         */
        public static final int save_image_matrix = 2131296392;
        public static final int save_non_transition_alpha = 2131296393;
        public static final int save_scale_type = 2131296394;
        public static final int tag_transition_group = 2131296434;
        public static final int tag_unhandled_key_event_manager = 2131296435;
        public static final int tag_unhandled_key_listeners = 2131296436;
        public static final int text = 2131296437;
        public static final int text2 = 2131296438;
        public static final int time = 2131296447;
        public static final int title = 2131296448;
        /**
         * The five transition_ ids take the consecutive values 2131296455 to 2131296459.
         */
        public static final int transition_current_scene = 2131296455;
        public static final int transition_layout_save = 2131296456;
        public static final int transition_position = 2131296457;
        public static final int transition_scene_layoutid_cache = 2131296458;
        public static final int transition_transform = 2131296459;
    }
}
