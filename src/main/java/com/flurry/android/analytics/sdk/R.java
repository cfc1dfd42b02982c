package com.flurry.android.analytics.sdk;

public final class R {
	private R() {}

	public static final class attr {
		public static int alpha = 2130968616;
		public static int font = 2130968806;
		public static int fontProviderAuthority = 2130968808;
		public static int fontProviderCerts = 2130968809;
		public static int fontProviderFetchStrategy = 2130968810;
		public static int fontProviderFetchTimeout = 2130968811;
		public static int fontProviderPackage = 2130968812;
		public static int fontProviderQuery = 2130968813;
		public static int fontStyle = 2130968814;
		public static int fontVariationSettings = 2130968815;
		public static int fontWeight = 2130968816;
		public static int ttcIndex = 2130969153;

		private attr() {}
	}

	public static final class bool {
		public static int abc_action_bar_embed_tabs = 2131034112;

		private bool() {}
	}

	public static final class color {
		public static int browser_actions_bg_grey = 2131099695;
		public static int browser_actions_divider_color = 2131099696;
		public static int browser_actions_text_color = 2131099697;
		public static int browser_actions_title_color = 2131099698;
		public static int notification_action_color_filter = 2131099848;
		public static int notification_icon_bg_color = 2131099849;
		public static int notification_material_background_media_default_color = 2131099850;
		public static int primary_text_default_material_dark = 2131099868;
		public static int ripple_material_light = 2131099878;
		public static int secondary_text_default_material_dark = 2131099882;
		public static int secondary_text_default_material_light = 2131099883;

		private color() {}
	}

	public static final class dimen {
		public static int browser_actions_context_menu_max_width = 2131165261;
		public static int browser_actions_context_menu_min_padding = 2131165262;
		public static int compat_button_inset_horizontal_material = 2131165268;
		public static int compat_button_inset_vertical_material = 2131165269;
		public static int compat_button_padding_horizontal_material = 2131165270;
		public static int compat_button_padding_vertical_material = 2131165271;
		public static int compat_control_corner_material = 2131165272;
		public static int compat_notification_large_icon_max_height = 2131165273;
		public static int compat_notification_large_icon_max_width = 2131165274;
		public static int notification_action_icon_size = 2131165500;
		public static int notification_action_text_size = 2131165501;
		public static int notification_big_circle_margin = 2131165502;
		public static int notification_content_margin_start = 2131165503;
		public static int notification_large_icon_height = 2131165504;
		public static int notification_large_icon_width = 2131165505;
		public static int notification_main_column_padding_top = 2131165506;
		public static int notification_media_narrow_margin = 2131165507;
		public static int notification_right_icon_size = 2131165508;
		public static int notification_right_side_padding_top = 2131165509;
		public static int notification_small_icon_background_padding = 2131165510;
		public static int notification_small_icon_size_as_large = 2131165511;
		public static int notification_subtext_size = 2131165512;
		public static int notification_top_pad = 2131165513;
		public static int notification_top_pad_large_text = 2131165514;

		private dimen() {}
	}

	public static final class drawable {
		public static int notification_action_background = 2131230918;
		public static int notification_bg = 2131230919;
		public static int notification_bg_low = 2131230920;
		public static int notification_bg_low_normal = 2131230921;
		public static int notification_bg_low_pressed = 2131230922;
		public static int notification_bg_normal = 2131230923;
		public static int notification_bg_normal_pressed = 2131230924;
		public static int notification_icon_background = 2131230925;
		public static int notification_template_icon_bg = 2131230926;
		public static int notification_template_icon_low_bg = 2131230927;
		public static int notification_tile_bg = 2131230928;
		public static int notify_panel_notification_icon_bg = 2131230929;

		private drawable() {}
	}

	public static final class id {
		public static int accessibility_action_clickable_span = 2131296268;
		public static int accessibility_custom_action_0 = 2131296269;
		public static int accessibility_custom_action_1 = 2131296270;
		public static int accessibility_custom_action_10 = 2131296271;
		public static int accessibility_custom_action_11 = 2131296272;
		public static int accessibility_custom_action_12 = 2131296273;
		public static int accessibility_custom_action_13 = 2131296274;
		public static int accessibility_custom_action_14 = 2131296275;
		public static int accessibility_custom_action_15 = 2131296276;
		public static int accessibility_custom_action_16 = 2131296277;
		public static int accessibility_custom_action_17 = 2131296278;
		public static int accessibility_custom_action_18 = 2131296279;
		public static int accessibility_custom_action_19 = 2131296280;
		public static int accessibility_custom_action_2 = 2131296281;
		public static int accessibility_custom_action_20 = 2131296282;
		public static int accessibility_custom_action_21 = 2131296283;
		public static int accessibility_custom_action_22 = 2131296284;
		public static int accessibility_custom_action_23 = 2131296285;
		public static int accessibility_custom_action_24 = 2131296286;
		public static int accessibility_custom_action_25 = 2131296287;
		public static int accessibility_custom_action_26 = 2131296288;
		public static int accessibility_custom_action_27 = 2131296289;
		public static int accessibility_custom_action_28 = 2131296290;
		public static int accessibility_custom_action_29 = 2131296291;
		public static int accessibility_custom_action_3 = 2131296292;
		public static int accessibility_custom_action_30 = 2131296293;
		public static int accessibility_custom_action_31 = 2131296294;
		public static int accessibility_custom_action_4 = 2131296295;
		public static int accessibility_custom_action_5 = 2131296296;
		public static int accessibility_custom_action_6 = 2131296297;
		public static int accessibility_custom_action_7 = 2131296298;
		public static int accessibility_custom_action_8 = 2131296299;
		public static int accessibility_custom_action_9 = 2131296300;
		public static int action0 = 2131296308;
		public static int action_container = 2131296316;
		public static int action_divider = 2131296318;
		public static int action_image = 2131296319;
		public static int action_text = 2131296325;
		public static int actions = 2131296326;
		public static int async = 2131296342;
		public static int blocking = 2131296348;
		public static int browser_actions_header_text = 2131296350;
		public static int browser_actions_menu_item_icon = 2131296351;
		public static int browser_actions_menu_item_text = 2131296352;
		public static int browser_actions_menu_items = 2131296353;
		public static int browser_actions_menu_view = 2131296354;
		public static int cancel_action = 2131296358;
		public static int chronometer = 2131296388;
		public static int dialog_button = 2131296436;
		public static int end_padder = 2131296461;
		public static int forever = 2131296494;
		public static int icon = 2131296516;
		public static int icon_group = 2131296517;
		public static int info = 2131296522;
		public static int italic = 2131296527;
		public static int line1 = 2131296568;
		public static int line3 = 2131296569;
		public static int media_actions = 2131296639;
		public static int normal = 2131296659;
		public static int notification_background = 2131296660;
		public static int notification_main_column = 2131296661;
		public static int notification_main_column_container = 2131296662;
		public static int right_icon = 2131296716;
		public static int right_side = 2131296717;
		public static int status_bar_latest_event_content = 2131296797;
		public static int tag_accessibility_actions = 2131296815;
		public static int tag_accessibility_clickable_spans = 2131296816;
		public static int tag_accessibility_heading = 2131296817;
		public static int tag_accessibility_pane_title = 2131296818;
		public static int tag_screen_reader_focusable = 2131296819;
		public static int tag_transition_group = 2131296821;
		public static int tag_unhandled_key_event_manager = 2131296822;
		public static int tag_unhandled_key_listeners = 2131296823;
		public static int text = 2131296828;
		public static int text2 = 2131296829;
		public static int time = 2131296838;
		public static int title = 2131296855;

		private id() {}
	}

	public static final class integer {
		public static int cancel_button_image_alpha = 2131361796;
		public static int status_bar_notification_info_maxnum = 2131361812;

		private integer() {}
	}

	public static final class layout {
		public static int browser_actions_context_menu_page = 2131492898;
		public static int browser_actions_context_menu_row = 2131492899;
		public static int custom_dialog = 2131492901;
		public static int notification_action = 2131493013;
		public static int notification_action_tombstone = 2131493014;
		public static int notification_media_action = 2131493015;
		public static int notification_media_cancel_action = 2131493016;
		public static int notification_template_big_media = 2131493017;
		public static int notification_template_big_media_custom = 2131493018;
		public static int notification_template_big_media_narrow = 2131493019;
		public static int notification_template_big_media_narrow_custom = 2131493020;
		public static int notification_template_custom_big = 2131493021;
		public static int notification_template_icon_group = 2131493022;
		public static int notification_template_lines_media = 2131493023;
		public static int notification_template_media = 2131493024;
		public static int notification_template_media_custom = 2131493025;
		public static int notification_template_part_chronometer = 2131493026;
		public static int notification_template_part_time = 2131493027;

		private layout() {}
	}

	public static final class string {
		public static int status_bar_notification_info_overflow = 2131755498;

		private string() {}
	}

	public static final class style {
		public static int TextAppearance_Compat_Notification = 2131820842;
		public static int TextAppearance_Compat_Notification_Info = 2131820843;
		public static int TextAppearance_Compat_Notification_Info_Media = 2131820844;
		public static int TextAppearance_Compat_Notification_Line2 = 2131820845;
		public static int TextAppearance_Compat_Notification_Line2_Media = 2131820846;
		public static int TextAppearance_Compat_Notification_Media = 2131820847;
		public static int TextAppearance_Compat_Notification_Time = 2131820848;
		public static int TextAppearance_Compat_Notification_Time_Media = 2131820849;
		public static int TextAppearance_Compat_Notification_Title = 2131820850;
		public static int TextAppearance_Compat_Notification_Title_Media = 2131820851;
		public static int Widget_Compat_NotificationActionContainer = 2131821032;
		public static int Widget_Compat_NotificationActionText = 2131821033;

		private style() {}
	}

	public static final class styleable {
		public static int ColorStateListItem_alpha = 2;
		public static int ColorStateListItem_android_alpha = 1;
		public static int ColorStateListItem_android_color = 0;
		public static int FontFamilyFont_android_font = 0;
		public static int FontFamilyFont_android_fontStyle = 2;
		public static int FontFamilyFont_android_fontVariationSettings = 4;
		public static int FontFamilyFont_android_fontWeight = 1;
		public static int FontFamilyFont_android_ttcIndex = 3;
		public static int FontFamilyFont_font = 5;
		public static int FontFamilyFont_fontStyle = 6;
		public static int FontFamilyFont_fontVariationSettings = 7;
		public static int FontFamilyFont_fontWeight = 8;
		public static int FontFamilyFont_ttcIndex = 9;
		public static int FontFamily_fontProviderAuthority = 0;
		public static int FontFamily_fontProviderCerts = 1;
		public static int FontFamily_fontProviderFetchStrategy = 2;
		public static int FontFamily_fontProviderFetchTimeout = 3;
		public static int FontFamily_fontProviderPackage = 4;
		public static int FontFamily_fontProviderQuery = 5;
		public static int GradientColorItem_android_color = 0;
		public static int GradientColorItem_android_offset = 1;
		public static int GradientColor_android_centerColor = 7;
		public static int GradientColor_android_centerX = 3;
		public static int GradientColor_android_centerY = 4;
		public static int GradientColor_android_endColor = 1;
		public static int GradientColor_android_endX = 10;
		public static int GradientColor_android_endY = 11;
		public static int GradientColor_android_gradientRadius = 5;
		public static int GradientColor_android_startColor = 0;
		public static int GradientColor_android_startX = 8;
		public static int GradientColor_android_startY = 9;
		public static int GradientColor_android_tileMode = 6;
		public static int GradientColor_android_type = 2;
		public static int[] ColorStateListItem = {
				16843173, 16843551, 2130968616
		};
		public static int[] FontFamily = {
				2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813
		};
		public static int[] FontFamilyFont = {
				16844082, 16844083, 16844095, 16844143, 16844144, 2130968806, 2130968814, 2130968815, 2130968816, 2130969153
		};
		public static int[] GradientColor = {
				16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
		};
		public static int[] GradientColorItem = {
				16843173, 16844052
		};

		private styleable() {}
	}
}
