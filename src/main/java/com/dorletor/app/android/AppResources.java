/*
 * Re-exports resource ids from the package's R as static int fields grouped in nested classes, so
 * callers can refer to them through AppResources. The first four groups follow R's own class
 * names; IdRes, LayoutRes, ResStyle and StringRes regroup further view ids, layouts, a style and a
 * styleable under other names. Every value is read straight from R when the class is initialised.
 */
package com.dorletor.app.android;

/**
 * Names for the library's resources, copied from its R.
 */
public final class AppResources {

    /**
     * Drawable ids, for Resources.getDrawable or ImageView.setImageResource.
     */
    public static final class drawable {
        public static final int default_error = R.drawable.default_error;
        public static final int ic_camera = R.drawable.ic_camera;
    }

    /**
     * View ids inside inflated layouts, for findViewById; removing or renaming one in the XML
     * breaks compilation here.
     */
    public static final class id {
        public static final int img_progress = R.id.img_progress;
        public static final int layout_brightness = R.id.layout_brightness;
        public static final int layout_progress = R.id.layout_progress;
        public static final int layout_volume = R.id.layout_volume;
        public static final int loading = R.id.loading;
        public static final int media_progress = R.id.media_progress;
        public static final int photo_album_cover = R.id.photo_album_cover;
        public static final int photo_album_dis_name = R.id.photo_album_dis_name;
        public static final int photo_album_element_count = R.id.photo_album_element_count;
        public static final int photo_album_selected = R.id.photo_album_selected;
        public static final int play_btn = R.id.play_btn;
        public static final int play_controller_container = R.id.play_controller_container;
        public static final int time_current = R.id.time_current;
        public static final int time_total = R.id.time_total;
        public static final int tv_progress = R.id.tv_progress;
        public static final int vsk_brightness = R.id.vsk_brightness;
        public static final int vsk_volume = R.id.vsk_volume;
        public static final int zoom_btn = R.id.zoom_btn;
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView.
     */
    public static final class layout {
        public static final int common_empty = R.layout.common_empty;
        public static final int dorletor_play_controller = R.layout.dorletor_play_controller;
        public static final int item_pickphoto_album = R.layout.item_pickphoto_album;
    }

    /**
     * Mipmap ids; these images live in mipmap folders rather than drawable ones, so they are kept
     * apart from the drawable group.
     */
    public static final class mipmap {
        public static final int ic_pause_normal = R.mipmap.ic_pause_normal;
        public static final int ic_play_normal = R.mipmap.ic_play_normal;
        public static final int ic_vidcontrol_fullscreen_off_pressed = R.mipmap.ic_vidcontrol_fullscreen_off_pressed;
        public static final int ic_vidcontrol_fullscreen_on_pressed = R.mipmap.ic_vidcontrol_fullscreen_on_pressed;
        public static final int mn_player_backward = R.mipmap.mn_player_backward;
        public static final int mn_player_forward = R.mipmap.mn_player_forward;
    }

    /**
     * More view ids, of the same resource type as the id group but held in a class of their own.
     */
    public static final class IdRes {
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int expandable_text = R.id.expandable_text;
        public static final int new_status_bar = R.id.new_status_bar;
        public static final int new_toolbar = R.id.new_toolbar;
    }

    public static final class LayoutRes {
        public static final int common_dorletor_loading = R.layout.common_dorletor_loading;
        public static final int view_dorletor_toolbar = R.layout.view_dorletor_toolbar;
    }

    public static final class ResStyle {
        public static final int DialogAnimation = R.style.DialogAnimation;
    }

    /** The ExpandableTextView styleable. */
    public static final class StringRes {
        /**
         * The attribute array to pass to obtainStyledAttributes; it is the same array object as
         * R's, not a copy, so writing into it would change R's array too.
         */
        public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
        /**
         * Each index below gives its attribute's slot in the TypedArray that
         * obtainStyledAttributes returns for the array above; for example, the collapsed-line
         * limit is read at ExpandableTextView_maxCollapsedLines with the getter that matches its
         * format.
         */
        public static final int ExpandableTextView_animAlphaStart = R.styleable.ExpandableTextView_animAlphaStart;
        public static final int ExpandableTextView_animDuration = R.styleable.ExpandableTextView_animDuration;
        public static final int ExpandableTextView_collapseDrawable = R.styleable.ExpandableTextView_collapseDrawable;
        public static final int ExpandableTextView_expandDrawable = R.styleable.ExpandableTextView_expandDrawable;
        public static final int ExpandableTextView_maxCollapsedLines = R.styleable.ExpandableTextView_maxCollapsedLines;
    }
}
