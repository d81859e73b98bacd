/*
 * Copies Android view resource IDs from the generated R.id table into static final int fields, so
 * code in the app.ads package can refer to them through ViewIds instead of importing R itself.
 * There are no methods and no mutable state: each field is set once when the class initializes and
 * is only read afterwards. Every field name is identical to the resource name, so ViewIds.tv_desc
 * holds exactly the int that R.id.tv_desc holds. Because each initializer names an R.id entry
 * directly, deleting or renaming an ID in the resources stops this class from compiling until the
 * matching line is changed or dropped.
 */
package app.ads;

import com.FendaVik.gallery.photos.video.R;

// Resource IDs for views.
public final class ViewIds {
  /**
   * Worked example: findViewById(ViewIds.int_bg) on an inflated tree returns the same view as
   * findViewById(R.id.int_bg), the one declared with @+id/int_bg; if that layout has no such view
   * the lookup returns null, so a field existing here says nothing about which layout contains the
   * view.
   */
  public static final int int_bg = R.id.int_bg;
  public static final int iv_anim = R.id.iv_anim;
  public static final int tv_desc = R.id.tv_desc;
  public static final int tv_rating = R.id.tv_rating;
  public static final int tvInstall = R.id.tvInstall;
  public static final int banner = R.id.banner;
  public static final int ll_continue_app = R.id.ll_continue_app;
  public static final int rl_explore_app_single_main = R.id.rl_explore_app_single_main;
  public static final int txt_explore_app_name = R.id.txt_explore_app_name;
  public static final int ll_space_card = R.id.ll_space_card;
  public static final int ll_app_panel = R.id.ll_app_panel;
  public static final int txt_rate = R.id.txt_rate;
  public static final int ll_space = R.id.ll_space;
  public static final int noData = R.id.noData;
  /**
   * ivCancle and ImgClose keep the resource's exact spelling and case, because each initializer
   * refers to R.id by that identical identifier and Java names are case-sensitive.
   */
  public static final int ivCancle = R.id.ivCancle;
  public static final int ImgClose = R.id.ImgClose;
  /**
   * Upper-case names such as BOTTOM_END and TOP_START are ordinary id resources here; each holds
   * an ID number, not a position code, so the values cannot be combined as flags or ordered by
   * size.
   */
  public static final int BOTTOM_END = R.id.BOTTOM_END;
  public static final int BOTTOM_START = R.id.BOTTOM_START;
  public static final int TOP_END = R.id.TOP_END;
  public static final int TOP_START = R.id.TOP_START;
  public static final int adview = R.id.adview;
  /**
   * NO_DEBUG and the three SHOW_ fields are likewise plain IDs; reading a static int has no side
   * effect, so referencing them switches nothing on or off.
   */
  public static final int NO_DEBUG = R.id.NO_DEBUG;
  public static final int SHOW_ALL = R.id.SHOW_ALL;
  public static final int SHOW_PATH = R.id.SHOW_PATH;
  public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
  /**
   * adview, adview_card, cvTopAd and nativview are four separate resources with four separate
   * values; a lookup by one never finds a view declared with another.
   */
  public static final int adview_card = R.id.adview_card;
  public static final int date_picker_actions = R.id.date_picker_actions;
  public static final int cvTopAd = R.id.cvTopAd;
  public static final int nativview = R.id.nativview;
  /**
   * Generic names like line1, text2, add and layout can be declared by many layouts at once, so
   * one ID value may belong to several views; findViewById returns a single match, so when a tree
   * holds two views with the same ID, start the lookup from a narrower parent.
   */
  public static final int line1 = R.id.line1;
  public static final int add = R.id.add;
  public static final int rvApplist = R.id.rvApplist;
  public static final int text2 = R.id.text2;
  public static final int layout = R.id.layout;
  public static final int action_bar_activity_content = R.id.action_bar_activity_content;
  public static final int action_bar_spinner = R.id.action_bar_spinner;
  public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
  /**
   * The 32 accessibility_custom_action fields, 0 through 31, are listed in string order, which
   * puts 10 to 19 between 1 and 2; their values need not be consecutive either, so the Nth one
   * cannot be computed from _0 plus N and each must be named.
   */
  public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
  public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
  public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
  public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
  public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
  public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
  public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
  public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
  public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
  public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
  public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
  public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
  public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
  public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
  public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
  public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
  public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
  public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
  public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
  public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
  public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
  public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
  public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
  public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
  public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
  public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
  public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
  public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
  public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
  public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
  public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
  public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
  /**
   * accelerate, and later names such as decelerate, easeIn and bounce, read like animation
   * settings, but here each is only an ID number and carries no timing or curve.
   */
  public static final int accelerate = R.id.accelerate;
  public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
  /**
   * The action_bar, action_mode and activity_chooser names match those of the appcompat action bar
   * and chooser layouts; copying them here exposes the same numbers to this package and leaves
   * those widgets unchanged.
   */
  public static final int action_bar = R.id.action_bar;
  public static final int action_bar_container = R.id.action_bar_container;
  public static final int action_bar_root = R.id.action_bar_root;
  public static final int action_bar_subtitle = R.id.action_bar_subtitle;
  public static final int action_bar_title = R.id.action_bar_title;
  public static final int action_container = R.id.action_container;
  public static final int action_context_bar = R.id.action_context_bar;
  public static final int action_divider = R.id.action_divider;
  public static final int action_image = R.id.action_image;
  public static final int action_menu_divider = R.id.action_menu_divider;
  public static final int action_menu_presenter = R.id.action_menu_presenter;
  public static final int action_mode_bar = R.id.action_mode_bar;
  public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
  public static final int action_mode_close_button = R.id.action_mode_close_button;
  public static final int action_text = R.id.action_text;
  public static final int actions = R.id.actions;
  public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
  /**
   * The ad_ fields share one prefix for the parts of an ad view such as headline, body, media,
   * price and stars; each child is looked up separately, and any child missing from the inflated
   * layout comes back null, so each result needs its own null check before it is filled.
   */
  public static final int ad_advertiser = R.id.ad_advertiser;
  public static final int ad_app_icon = R.id.ad_app_icon;
  public static final int ad_body = R.id.ad_body;
  public static final int ad_call_to_action = R.id.ad_call_to_action;
  /**
   * adText and adPersonalLlPlayStore sit inside the ad_ run but use camel case; the order of
   * fields in this class carries no meaning, only the names and values do.
   */
  public static final int adText = R.id.adText;
  public static final int adPersonalLlPlayStore = R.id.adPersonalLlPlayStore;
  public static final int ad_headline = R.id.ad_headline;
  public static final int ad_media = R.id.ad_media;
  public static final int ad_price = R.id.ad_price;
  public static final int ad_stars = R.id.ad_stars;
  public static final int ad_store = R.id.ad_store;
  public static final int ad_choices_container = R.id.ad_choices_container;
  public static final int alertTitle = R.id.alertTitle;
  public static final int aligned = R.id.aligned;
  public static final int animateToEnd = R.id.animateToEnd;
  public static final int animateToStart = R.id.animateToStart;
  public static final int asConfigured = R.id.asConfigured;
  public static final int async = R.id.async;
  public static final int auto = R.id.auto;
  public static final int autoComplete = R.id.autoComplete;
  public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
  public static final int autoCompleteToStart = R.id.autoCompleteToStart;
  public static final int automatic = R.id.automatic;
  public static final int b_name = R.id.b_name;
  public static final int img_explore_app_icon = R.id.img_explore_app_icon;
  public static final int barrier = R.id.barrier;
  public static final int baseline = R.id.baseline;
  public static final int blocking = R.id.blocking;
  public static final int bottom = R.id.bottom;
  public static final int bounce = R.id.bounce;
  public static final int browser_actions_header_text = R.id.browser_actions_header_text;
  public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
  public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
  public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
  public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
  public static final int btn_call_to_action = R.id.btn_call_to_action;
  public static final int btn_exit = R.id.btn_exit;
  public static final int buttonPanel = R.id.buttonPanel;
  public static final int cancel_button = R.id.cancel_button;
  public static final int cardviewCta = R.id.cardviewCta;
  /**
   * The personal-ad names are spread out: llPersonalAdCenter and
   * adPersonalLlCloseInstallBtnsCenter are here, while adPersonalLlCloseInstallBtns and
   * llPersonalAd appear near the end, so search the whole class by prefix before adding one that
   * seems absent.
   */
  public static final int llcus3 = R.id.llcus3;
  public static final int llPersonalAdCenter = R.id.llPersonalAdCenter;
  public static final int adPersonalCloseBtn = R.id.adPersonalCloseBtn;
  public static final int adPersonalLlCloseInstallBtnsCenter = R.id.adPersonalLlCloseInstallBtnsCenter;
  public static final int noteText = R.id.noteText;
  public static final int center = R.id.center;
  public static final int chain = R.id.chain;
  public static final int checkbox = R.id.checkbox;
  public static final int checked = R.id.checked;
  public static final int chip = R.id.chip;
  /**
   * chip, chip1, chip2, chip3 and chip_group are five distinct IDs; the digits are part of the
   * name and do not index into the group.
   */
  public static final int chip1 = R.id.chip1;
  public static final int chip2 = R.id.chip2;
  public static final int chip3 = R.id.chip3;
  public static final int chip_group = R.id.chip_group;
  public static final int chronometer = R.id.chronometer;
  public static final int circle_center = R.id.circle_center;
  public static final int clamp = R.id.clamp;
  public static final int clear_text = R.id.clear_text;
  public static final int clockwise = R.id.clockwise;
  public static final int confirm_button = R.id.confirm_button;
  public static final int container = R.id.container;
  public static final int content = R.id.content;
  public static final int contentPanel = R.id.contentPanel;
  public static final int contiguous = R.id.contiguous;
  public static final int coordinator = R.id.coordinator;
  /**
   * cos, and further down sin, sawtooth, reverseSawtooth, square and triangle, are IDs with
   * wave-like names; none of them computes or holds a wave value.
   */
  public static final int cos = R.id.cos;
  public static final int counterclockwise = R.id.counterclockwise;
  public static final int customPanel = R.id.customPanel;
  public static final int cut = R.id.cut;
  public static final int data = R.id.data;
  public static final int decelerate = R.id.decelerate;
  public static final int decelerateAndComplete = R.id.decelerateAndComplete;
  public static final int decor_content_parent = R.id.decor_content_parent;
  public static final int default_activity_button = R.id.default_activity_button;
  public static final int deltaRelative = R.id.deltaRelative;
  public static final int design_bottom_sheet = R.id.design_bottom_sheet;
  public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
  public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
  public static final int design_menu_item_text = R.id.design_menu_item_text;
  public static final int design_navigation_view = R.id.design_navigation_view;
  public static final int disjoint = R.id.disjoint;
  /**
   * The six drag fields cover Down, End, Left, Right, Start and Up as separate IDs; Start and
   * Left, or End and Right, are different resources even though they can point the same way in a
   * left-to-right layout.
   */
  public static final int dragDown = R.id.dragDown;
  public static final int dragEnd = R.id.dragEnd;
  public static final int dragLeft = R.id.dragLeft;
  public static final int dragRight = R.id.dragRight;
  public static final int dragStart = R.id.dragStart;
  public static final int dragUp = R.id.dragUp;
  public static final int dropdown_menu = R.id.dropdown_menu;
  /**
   * txt_download, tv_download and download are three separate resources; searching with
   * txt_download for a view declared as tv_download returns null.
   */
  public static final int txt_download = R.id.txt_download;
  public static final int easeIn = R.id.easeIn;
  public static final int easeInOut = R.id.easeInOut;
  public static final int easeOut = R.id.easeOut;
  public static final int edit_query = R.id.edit_query;
  public static final int elastic = R.id.elastic;
  public static final int end = R.id.end;
  public static final int endToStart = R.id.endToStart;
  public static final int expand_activities_button = R.id.expand_activities_button;
  public static final int expanded_menu = R.id.expanded_menu;
  public static final int fade = R.id.fade;
  public static final int fill = R.id.fill;
  public static final int filled = R.id.filled;
  public static final int fixed = R.id.fixed;
  public static final int fl_ad = R.id.fl_ad;
  public static final int flip = R.id.flip;
  public static final int floating = R.id.floating;
  public static final int forever = R.id.forever;
  /**
   * Names ending in _tag, like those starting with tag_ further down, can also serve as keys for
   * View.setTag(int, Object) and getTag(int); those calls require the key to be a resource ID, and
   * every field here is one.
   */
  public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
  public static final int ghost_view = R.id.ghost_view;
  public static final int ghost_view_holder = R.id.ghost_view_holder;
  /**
   * The four give_us_a_review_landmine fields keep their resource names exactly as declared; the
   * button, main layout and two text IDs are independent values.
   */
  public static final int give_us_a_review_landmine_button = R.id.give_us_a_review_landmine_button;
  public static final int give_us_a_review_landmine_main_layout = R.id.give_us_a_review_landmine_main_layout;
  public static final int give_us_a_review_landmine_text_1 = R.id.give_us_a_review_landmine_text_1;
  public static final int give_us_a_review_landmine_text_2 = R.id.give_us_a_review_landmine_text_2;
  /**
   * imgLogo, iv_myapp_logo here and iv_logo near the end are three logo IDs; each matches only the
   * view that declared that exact name.
   */
  public static final int imgLogo = R.id.imgLogo;
  public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
  public static final int gone = R.id.gone;
  /**
   * mainAdsCard and main are unrelated values despite the shared start; main is not a parent or
   * prefix of mainAdsCard in any sense the code can use.
   */
  public static final int mainAdsCard = R.id.mainAdsCard;
  public static final int group_divider = R.id.group_divider;
  public static final int main = R.id.main;
  public static final int guideline = R.id.guideline;
  public static final int hardware = R.id.hardware;
  public static final int header_title = R.id.header_title;
  public static final int home = R.id.home;
  public static final int honorRequest = R.id.honorRequest;
  public static final int icon = R.id.icon;
  public static final int icon_group = R.id.icon_group;
  public static final int ignore = R.id.ignore;
  public static final int ignoreRequest = R.id.ignoreRequest;
  public static final int image = R.id.image;
  public static final int iv_myapp_logo = R.id.iv_myapp_logo;
  public static final int info = R.id.info;
  public static final int invisible = R.id.invisible;
  public static final int inward = R.id.inward;
  public static final int italic = R.id.italic;
  public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
  public static final int iv_ad_icon = R.id.iv_ad_icon;
  public static final int jumpToEnd = R.id.jumpToEnd;
  public static final int jumpToStart = R.id.jumpToStart;
  public static final int labeled = R.id.labeled;
  /**
   * lable is spelled as the resource is; the initializer depends on that exact identifier.
   */
  public static final int lable = R.id.lable;
  public static final int left = R.id.left;
  public static final int leftToRight = R.id.leftToRight;
  public static final int line3 = R.id.line3;
  public static final int linear = R.id.linear;
  public static final int listMode = R.id.listMode;
  public static final int list_item = R.id.list_item;
  /**
   * native_ad_icon, native_ad_title, native_ad_media and native_ad_social_context form a second
   * naming set next to ad_app_icon, ad_headline and ad_media; a view has only one ID, so code
   * written for one set finds null in a layout that used the other.
   */
  public static final int native_ad_icon = R.id.native_ad_icon;
  public static final int native_ad_title = R.id.native_ad_title;
  public static final int native_ad_media = R.id.native_ad_media;
  public static final int tv_download = R.id.tv_download;
  public static final int native_ad_social_context = R.id.native_ad_social_context;
  public static final int lottie_layer_name = R.id.lottie_layer_name;
  public static final int masked = R.id.masked;
  /**
   * The material_clock, material_hour, material_minute and material_timepicker names match the
   * time-picker views of the Material Components library; the values equal those the library uses
   * for its own views.
   */
  public static final int material_clock_display = R.id.material_clock_display;
  public static final int material_clock_face = R.id.material_clock_face;
  public static final int material_clock_hand = R.id.material_clock_hand;
  public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
  public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
  public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
  public static final int material_hour_text_input = R.id.material_hour_text_input;
  public static final int material_hour_tv = R.id.material_hour_tv;
  public static final int material_label = R.id.material_label;
  public static final int material_minute_text_input = R.id.material_minute_text_input;
  public static final int material_minute_tv = R.id.material_minute_tv;
  public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
  public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
  public static final int material_timepicker_container = R.id.material_timepicker_container;
  public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
  public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
  public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
  public static final int material_timepicker_view = R.id.material_timepicker_view;
  public static final int material_value_index = R.id.material_value_index;
  public static final int message = R.id.message;
  public static final int middle = R.id.middle;
  public static final int mini = R.id.mini;
  public static final int mirror = R.id.mirror;
  /**
   * The month_ and mtrl_ fields follow the Material date-picker and calendar naming; like all
   * fields here they are copies, and using them changes nothing in those components.
   */
  public static final int month_grid = R.id.month_grid;
  public static final int month_navigation_bar = R.id.month_navigation_bar;
  public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
  public static final int month_navigation_next = R.id.month_navigation_next;
  public static final int month_navigation_previous = R.id.month_navigation_previous;
  public static final int month_title = R.id.month_title;
  public static final int motion_base = R.id.motion_base;
  public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
  public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
  public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
  public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
  public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
  public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
  public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
  public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
  public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
  public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
  public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
  public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
  public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
  public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
  public static final int mtrl_picker_header = R.id.mtrl_picker_header;
  public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
  public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
  public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
  public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
  public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
  public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
  public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
  public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
  public static final int multiply = R.id.multiply;
  public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
  public static final int native_container = R.id.native_container;
  public static final int native_icon_view = R.id.native_icon_view;
  /**
   * Short names such as no, none, off and on are IDs, not boolean or state values; comparing a
   * view's getId() with ViewIds.on only tells whether that view was declared with that ID.
   */
  public static final int no = R.id.no;
  public static final int navigation_header_container = R.id.navigation_header_container;
  public static final int none = R.id.none;
  public static final int normal = R.id.normal;
  public static final int notification_background = R.id.notification_background;
  public static final int notification_main_column = R.id.notification_main_column;
  public static final int notification_main_column_container = R.id.notification_main_column_container;
  public static final int off = R.id.off;
  public static final int on = R.id.on;
  public static final int outline = R.id.outline;
  public static final int outward = R.id.outward;
  public static final int packed = R.id.packed;
  public static final int parallax = R.id.parallax;
  public static final int parent = R.id.parent;
  public static final int parentPanel = R.id.parentPanel;
  public static final int parentRelative = R.id.parentRelative;
  public static final int parent_matrix = R.id.parent_matrix;
  public static final int password_toggle = R.id.password_toggle;
  public static final int path = R.id.path;
  public static final int pathRelative = R.id.pathRelative;
  public static final int percent = R.id.percent;
  public static final int pin = R.id.pin;
  public static final int position = R.id.position;
  public static final int postLayout = R.id.postLayout;
  public static final int progress_circular = R.id.progress_circular;
  public static final int progress_horizontal = R.id.progress_horizontal;
  public static final int radio = R.id.radio;
  public static final int rectangles = R.id.rectangles;
  public static final int repeat = R.id.repeat;
  public static final int restart = R.id.restart;
  /**
   * retry_buttton keeps the resource's spelling, including its three t's.
   */
  public static final int retry_buttton = R.id.retry_buttton;
  public static final int reverse = R.id.reverse;
  public static final int reverseSawtooth = R.id.reverseSawtooth;
  public static final int right = R.id.right;
  public static final int rightToLeft = R.id.rightToLeft;
  public static final int right_icon = R.id.right_icon;
  public static final int right_side = R.id.right_side;
  public static final int root = R.id.root;
  public static final int rounded = R.id.rounded;
  /**
   * row_index_key, like the other _key and tag names, can be used as a setTag key; the value must
   * stay the resource ID and not be replaced by any other int.
   */
  public static final int row_index_key = R.id.row_index_key;
  public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
  public static final int save_overlay_view = R.id.save_overlay_view;
  public static final int sawtooth = R.id.sawtooth;
  public static final int scale = R.id.scale;
  public static final int screen = R.id.screen;
  public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
  public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
  public static final int scrollView = R.id.scrollView;
  public static final int scrollable = R.id.scrollable;
  public static final int search_badge = R.id.search_badge;
  public static final int search_bar = R.id.search_bar;
  public static final int search_button = R.id.search_button;
  public static final int search_close_btn = R.id.search_close_btn;
  public static final int search_edit_frame = R.id.search_edit_frame;
  public static final int search_go_btn = R.id.search_go_btn;
  public static final int search_mag_icon = R.id.search_mag_icon;
  public static final int search_plate = R.id.search_plate;
  public static final int search_src_text = R.id.search_src_text;
  public static final int search_voice_btn = R.id.search_voice_btn;
  public static final int secondary = R.id.secondary;
  public static final int select_dialog_listview = R.id.select_dialog_listview;
  public static final int selected = R.id.selected;
  public static final int selection_type = R.id.selection_type;
  public static final int shortcut = R.id.shortcut;
  /**
   * sin is an ID, not a math function or angle, however its name reads.
   */
  public static final int sin = R.id.sin;
  public static final int slide = R.id.slide;
  public static final int snackbar_action = R.id.snackbar_action;
  public static final int snackbar_text = R.id.snackbar_text;
  public static final int software = R.id.software;
  public static final int spacer = R.id.spacer;
  public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
  public static final int spline = R.id.spline;
  public static final int split_action_bar = R.id.split_action_bar;
  public static final int spread = R.id.spread;
  public static final int spread_inside = R.id.spread_inside;
  public static final int square = R.id.square;
  public static final int src_atop = R.id.src_atop;
  public static final int src_in = R.id.src_in;
  public static final int src_over = R.id.src_over;
  public static final int standard = R.id.standard;
  public static final int start = R.id.start;
  public static final int startHorizontal = R.id.startHorizontal;
  public static final int startToEnd = R.id.startToEnd;
  public static final int startVertical = R.id.startVertical;
  public static final int staticLayout = R.id.staticLayout;
  public static final int staticPostLayout = R.id.staticPostLayout;
  public static final int stop = R.id.stop;
  public static final int stretch = R.id.stretch;
  public static final int submenuarrow = R.id.submenuarrow;
  public static final int submit_area = R.id.submit_area;
  public static final int tabMode = R.id.tabMode;
  /**
   * The tag_ fields name keys for view tags; a tag stored under one of them from this package
   * lives in the same view slot as any other code using that R.id key on that view.
   */
  public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
  public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
  public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
  public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
  public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
  public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
  public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
  public static final int tag_state_description = R.id.tag_state_description;
  public static final int tag_transition_group = R.id.tag_transition_group;
  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
  public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
  /**
   * The four test_ tint IDs are ordinary resources; they hold numbers like the rest and perform no
   * check.
   */
  public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
  public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
  public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
  public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
  public static final int text = R.id.text;
  public static final int text_input_end_icon = R.id.text_input_end_icon;
  public static final int text_input_error_icon = R.id.text_input_error_icon;
  public static final int text_input_start_icon = R.id.text_input_start_icon;
  public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
  public static final int textinput_counter = R.id.textinput_counter;
  public static final int textinput_error = R.id.textinput_error;
  public static final int textinput_helper_text = R.id.textinput_helper_text;
  public static final int textinput_placeholder = R.id.textinput_placeholder;
  public static final int textinput_prefix_text = R.id.textinput_prefix_text;
  public static final int textinput_suffix_text = R.id.textinput_suffix_text;
  public static final int time = R.id.time;
  public static final int title = R.id.title;
  public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
  public static final int title_template = R.id.title_template;
  public static final int top = R.id.top;
  public static final int topPanel = R.id.topPanel;
  public static final int touch_outside = R.id.touch_outside;
  /**
   * The transition_ fields also serve as tag keys; they are read here, and holding them has no
   * effect on any transition.
   */
  public static final int transition_current_scene = R.id.transition_current_scene;
  public static final int transition_layout_save = R.id.transition_layout_save;
  public static final int transition_position = R.id.transition_position;
  public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
  public static final int transition_transform = R.id.transition_transform;
  public static final int triangle = R.id.triangle;
  public static final int txt_appname = R.id.txt_appname;
  /**
   * txt_decription keeps the resource spelling and is a different ID from tv_desc near the top of
   * the class.
   */
  public static final int txt_decription = R.id.txt_decription;
  public static final int txt_title = R.id.txt_title;
  public static final int unchecked = R.id.unchecked;
  public static final int uniform = R.id.uniform;
  public static final int unlabeled = R.id.unlabeled;
  public static final int up = R.id.up;
  public static final int update = R.id.update;
  public static final int view_offset_helper = R.id.view_offset_helper;
  /**
   * The three view_tree_ fields carry the names of the androidx tag keys for lifecycle,
   * saved-state and view-model owners, again only as copies of their numbers.
   */
  public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
  public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
  public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
  public static final int visible = R.id.visible;
  public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
  public static final int withinBounds = R.id.withinBounds;
  public static final int wrap = R.id.wrap;
  public static final int wrap_content = R.id.wrap_content;
  public static final int zero_corner_chip = R.id.zero_corner_chip;
  /**
   * AD and aa are complete resource names of one and two letters; AD and tvAD are separate IDs.
   */
  public static final int AD = R.id.AD;
  public static final int aa = R.id.aa;
  public static final int adPersonalLlCloseInstallBtns = R.id.adPersonalLlCloseInstallBtns;
  public static final int cta = R.id.cta;
  public static final int custom = R.id.custom;
  public static final int dialog_button = R.id.dialog_button;
  public static final int download = R.id.download;
  public static final int iv_banner = R.id.iv_banner;
  public static final int iv_logo = R.id.iv_logo;
  public static final int iv_new = R.id.iv_new;
  public static final int llPersonalAd = R.id.llPersonalAd;
  public static final int ll_title = R.id.ll_title;
  public static final int media_view = R.id.media_view;
  public static final int primary = R.id.primary;
  /**
   * querkaText stays exactly as the resource declares it; a lookup with any other spelling would
   * not compile.
   */
  public static final int querkaText = R.id.querkaText;
  public static final int tvAD = R.id.tvAD;
  public static final int tv_appname = R.id.tv_appname;
  public static final int txt_context = R.id.txt_context;
  public static final int txt_myapp_name = R.id.txt_myapp_name;
  /**
   * userCount holds only the view's ID; any count shown on screen must be read from the view found
   * with this ID, not from the constant.
   */
  public static final int userCount = R.id.userCount;
}
