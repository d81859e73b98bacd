/*
 * Re-exposes string resource ids from the app's generated R.string class under identical names, so
 * code in this package can refer to them as StringIds fields. Each field holds only the int id;
 * the text is resolved at runtime through a Context or Resources call such as
 * getString(StringIds.retry), which picks the value for the current locale and configuration. The
 * class has only static fields and is final, and its entries are listed in alphabetical order.
 */
package app.ads;

import com.FendaVik.gallery.photos.video.R;

public final class StringIds {
    /**
     * Each value is read from R.string when this class compiles, so removing or renaming one of
     * these resources breaks the build here, not at runtime.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * This points at the same id as R.string.app_name, so any localized or configuration-specific
     * value of that resource comes through unchanged.
     */
    public static final int app_name = R.string.app_name;
    public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
    public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
    public static final int bottomsheet_action_expand_halfway = R.string.bottomsheet_action_expand_halfway;
    public static final int character_counter_content_description = R.string.character_counter_content_description;
    public static final int character_counter_overflowed_content_description = R.string.character_counter_overflowed_content_description;
    public static final int character_counter_pattern = R.string.character_counter_pattern;
    public static final int chip_text = R.string.chip_text;
    public static final int clear_text_end_icon_content_description = R.string.clear_text_end_icon_content_description;
    /**
     * Every entry is a plain int. Passing one of these ids where a resource of another type is
     * expected still compiles but fails when the resource is looked up.
     */
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
    public static final int connect_internet = R.string.connect_internet;
    public static final int default_connect_channel_description = R.string.default_connect_channel_description;
    public static final int default_connect_channel_title = R.string.default_connect_channel_title;
    public static final int default_connect_notification_message = R.string.default_connect_notification_message;
    public static final int default_notification_connected_message = R.string.default_notification_connected_message;
    public static final int default_notification_connecting_message = R.string.default_notification_connecting_message;
    public static final int default_notification_idle_message = R.string.default_notification_idle_message;
    public static final int default_notification_paused_message = R.string.default_notification_paused_message;
    public static final int define_roundedimageview = R.string.define_roundedimageview;
    public static final int error_icon_content_description = R.string.error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description = R.string.exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
    public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
    public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
    public static final int icon_content_description = R.string.icon_content_description;
    public static final int item_view_role_description = R.string.item_view_role_description;
    public static final int library_roundedimageview_author = R.string.library_roundedimageview_author;
    public static final int library_roundedimageview_authorWebsite = R.string.library_roundedimageview_authorWebsite;
    public static final int library_roundedimageview_isOpenSource = R.string.library_roundedimageview_isOpenSource;
    public static final int library_roundedimageview_libraryDescription = R.string.library_roundedimageview_libraryDescription;
    public static final int library_roundedimageview_libraryName = R.string.library_roundedimageview_libraryName;
    public static final int library_roundedimageview_libraryVersion = R.string.library_roundedimageview_libraryVersion;
    public static final int library_roundedimageview_libraryWebsite = R.string.library_roundedimageview_libraryWebsite;
    public static final int library_roundedimageview_licenseId = R.string.library_roundedimageview_licenseId;
    public static final int library_roundedimageview_repositoryLink = R.string.library_roundedimageview_repositoryLink;
    /**
     * The material_ and mtrl_ entries are referenced the same way as the rest; only names are
     * mirrored, not values.
     */
    public static final int material_clock_display_divider = R.string.material_clock_display_divider;
    public static final int material_clock_toggle_content_description = R.string.material_clock_toggle_content_description;
    public static final int material_hour_selection = R.string.material_hour_selection;
    public static final int material_hour_suffix = R.string.material_hour_suffix;
    public static final int material_minute_selection = R.string.material_minute_selection;
    public static final int material_minute_suffix = R.string.material_minute_suffix;
    public static final int material_slider_range_end = R.string.material_slider_range_end;
    public static final int material_slider_range_start = R.string.material_slider_range_start;
    public static final int material_timepicker_am = R.string.material_timepicker_am;
    public static final int material_timepicker_clock_mode_description = R.string.material_timepicker_clock_mode_description;
    public static final int material_timepicker_hour = R.string.material_timepicker_hour;
    public static final int material_timepicker_minute = R.string.material_timepicker_minute;
    public static final int material_timepicker_pm = R.string.material_timepicker_pm;
    public static final int material_timepicker_select_time = R.string.material_timepicker_select_time;
    public static final int material_timepicker_text_input_mode_description = R.string.material_timepicker_text_input_mode_description;
    public static final int missing_vpn_config_error = R.string.missing_vpn_config_error;
    public static final int mtrl_badge_numberless_content_description = R.string.mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description = R.string.mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix = R.string.mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_a11y_next_month = R.string.mtrl_picker_a11y_next_month;
    public static final int mtrl_picker_a11y_prev_month = R.string.mtrl_picker_a11y_prev_month;
    public static final int mtrl_picker_announce_current_selection = R.string.mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = R.string.mtrl_picker_cancel;
    public static final int mtrl_picker_confirm = R.string.mtrl_picker_confirm;
    public static final int mtrl_picker_date_header_selected = R.string.mtrl_picker_date_header_selected;
    public static final int mtrl_picker_date_header_title = R.string.mtrl_picker_date_header_title;
    public static final int mtrl_picker_date_header_unselected = R.string.mtrl_picker_date_header_unselected;
    public static final int mtrl_picker_day_of_week_column_header = R.string.mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_invalid_range = R.string.mtrl_picker_invalid_range;
    public static final int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = R.string.mtrl_picker_out_of_range;
    public static final int mtrl_picker_range_header_only_end_selected = R.string.mtrl_picker_range_header_only_end_selected;
    public static final int mtrl_picker_range_header_only_start_selected = R.string.mtrl_picker_range_header_only_start_selected;
    public static final int mtrl_picker_range_header_selected = R.string.mtrl_picker_range_header_selected;
    public static final int mtrl_picker_range_header_title = R.string.mtrl_picker_range_header_title;
    public static final int mtrl_picker_range_header_unselected = R.string.mtrl_picker_range_header_unselected;
    public static final int mtrl_picker_save = R.string.mtrl_picker_save;
    public static final int mtrl_picker_text_input_date_hint = R.string.mtrl_picker_text_input_date_hint;
    public static final int mtrl_picker_text_input_date_range_end_hint = R.string.mtrl_picker_text_input_date_range_end_hint;
    public static final int mtrl_picker_text_input_date_range_start_hint = R.string.mtrl_picker_text_input_date_range_start_hint;
    public static final int mtrl_picker_text_input_day_abbr = R.string.mtrl_picker_text_input_day_abbr;
    public static final int mtrl_picker_text_input_month_abbr = R.string.mtrl_picker_text_input_month_abbr;
    public static final int mtrl_picker_text_input_year_abbr = R.string.mtrl_picker_text_input_year_abbr;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = R.string.mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection = R.string.mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = R.string.mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection = R.string.mtrl_picker_toggle_to_year_selection;
    /**
     * The ids from here to the end follow the same rule: the field name always equals the resource
     * name it copies, which keeps a search by resource name finding both places.
     */
    public static final int notify = R.string.notify;
    public static final int offline_notification_text = R.string.offline_notification_text;
    public static final int offline_notification_title = R.string.offline_notification_title;
    public static final int offline_opt_in_confirm = R.string.offline_opt_in_confirm;
    public static final int offline_opt_in_confirmation = R.string.offline_opt_in_confirmation;
    public static final int offline_opt_in_decline = R.string.offline_opt_in_decline;
    public static final int offline_opt_in_message = R.string.offline_opt_in_message;
    public static final int offline_opt_in_title = R.string.offline_opt_in_title;
    public static final int password_toggle_content_description = R.string.password_toggle_content_description;
    public static final int path_password_eye = R.string.path_password_eye;
    public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
    public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
    public static final int path_password_strike_through = R.string.path_password_strike_through;
    public static final int retry = R.string.retry;
    public static final int s1 = R.string.s1;
    public static final int s2 = R.string.s2;
    public static final int s3 = R.string.s3;
    public static final int s4 = R.string.s4;
    public static final int s5 = R.string.s5;
    public static final int s6 = R.string.s6;
    public static final int s7 = R.string.s7;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    /**
     * This is the last name in alphabetical order; new entries go in their sorted place to keep
     * that order.
     */
    public static final int vpn_process_name = R.string.vpn_process_name;
}
