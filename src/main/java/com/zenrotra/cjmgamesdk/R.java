package com.zenrotra.cjmgamesdk;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int cjm_game_icon = 2131492864;
        public static final int cjm_identification_close = 2131492865;
        public static final int cjm_identification_titile = 2131492866;
        public static final int cjm_tip_bg = 2131492867;
        public static final int cjm_tip_line = 2131492868;
        public static final int cjm_tip_submit_bg = 2131492869;
        public static final int cjm_tip_title = 2131492870;
        public static final int cjm_upadte_bg = 2131492871;
        public static final int cjm_update_cancel = 2131492872;
        public static final int cjm_update_confirm = 2131492873;
        public static final int cjm_update_content_bg = 2131492874;

        private mipmap() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131034138;
        public static final int androidx_core_secondary_text_default_material_light = 2131034139;
        public static final int cjm_black = 2131034156;
        public static final int cjm_blue = 2131034157;
        public static final int cjm_gray = 2131034158;
        public static final int cjm_white = 2131034159;
        public static final int cjm_yellow = 2131034160;
        public static final int notification_action_color_filter = 2131034283;
        public static final int notification_icon_bg_color = 2131034284;

        private color() {
        }
    }

    public static final class style {
        public static final int Cjm_AppTheme = 2131624135;
        public static final int TextAppearance_Compat_Notification = 2131624222;
        public static final int TextAppearance_Compat_Notification_Info = 2131624223;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624224;
        public static final int TextAppearance_Compat_Notification_Time = 2131624225;
        public static final int TextAppearance_Compat_Notification_Title = 2131624226;
        public static final int Widget_Compat_NotificationActionContainer = 2131624397;
        public static final int Widget_Compat_NotificationActionText = 2131624398;

        private style() {
        }
        public static final int cjm_dialog_fullscreen = 2131624449;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099729;
        public static final int compat_button_inset_vertical_material = 2131099730;
        public static final int compat_button_padding_horizontal_material = 2131099731;
        public static final int compat_button_padding_vertical_material = 2131099732;
        public static final int compat_control_corner_material = 2131099733;
        public static final int compat_notification_large_icon_max_height = 2131099734;
        public static final int compat_notification_large_icon_max_width = 2131099735;
        public static final int notification_action_icon_size = 2131099868;
        public static final int notification_action_text_size = 2131099869;
        public static final int notification_big_circle_margin = 2131099870;
        public static final int notification_content_margin_start = 2131099871;
        public static final int notification_large_icon_height = 2131099872;
        public static final int notification_large_icon_width = 2131099873;
        public static final int notification_main_column_padding_top = 2131099874;
        public static final int notification_media_narrow_margin = 2131099875;
        public static final int notification_right_icon_size = 2131099876;
        public static final int notification_right_side_padding_top = 2131099877;
        public static final int notification_small_icon_background_padding = 2131099878;
        public static final int notification_small_icon_size_as_large = 2131099879;
        public static final int notification_subtext_size = 2131099880;
        public static final int notification_top_pad = 2131099881;
        public static final int notification_top_pad_large_text = 2131099882;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int cjm_shape_gifbg = 2131165325;
        public static final int notification_action_background = 2131165529;
        public static final int notification_bg = 2131165530;
        public static final int notification_bg_low = 2131165531;
        public static final int notification_bg_low_normal = 2131165532;
        public static final int notification_bg_low_pressed = 2131165533;
        public static final int notification_bg_normal = 2131165534;
        public static final int notification_bg_normal_pressed = 2131165535;
        public static final int notification_icon_background = 2131165536;
        public static final int notification_template_icon_bg = 2131165537;
        public static final int notification_template_icon_low_bg = 2131165538;
        public static final int notification_tile_bg = 2131165539;
        public static final int notify_panel_notification_icon_bg = 2131165540;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131230726;
        public static final int accessibility_custom_action_0 = 2131230727;
        public static final int accessibility_custom_action_1 = 2131230728;
        public static final int accessibility_custom_action_10 = 2131230729;
        public static final int accessibility_custom_action_11 = 2131230730;
        public static final int accessibility_custom_action_12 = 2131230731;
        public static final int accessibility_custom_action_13 = 2131230732;
        public static final int accessibility_custom_action_14 = 2131230733;
        public static final int accessibility_custom_action_15 = 2131230734;
        public static final int accessibility_custom_action_16 = 2131230735;
        public static final int accessibility_custom_action_17 = 2131230736;
        public static final int accessibility_custom_action_18 = 2131230737;
        public static final int accessibility_custom_action_19 = 2131230738;
        public static final int accessibility_custom_action_2 = 2131230739;
        public static final int accessibility_custom_action_20 = 2131230740;
        public static final int accessibility_custom_action_21 = 2131230741;
        public static final int accessibility_custom_action_22 = 2131230742;
        public static final int accessibility_custom_action_23 = 2131230743;
        public static final int accessibility_custom_action_24 = 2131230744;
        public static final int accessibility_custom_action_25 = 2131230745;
        public static final int accessibility_custom_action_26 = 2131230746;
        public static final int accessibility_custom_action_27 = 2131230747;
        public static final int accessibility_custom_action_28 = 2131230748;
        public static final int accessibility_custom_action_29 = 2131230749;
        public static final int accessibility_custom_action_3 = 2131230750;
        public static final int accessibility_custom_action_30 = 2131230751;
        public static final int accessibility_custom_action_31 = 2131230752;
        public static final int accessibility_custom_action_4 = 2131230753;
        public static final int accessibility_custom_action_5 = 2131230754;
        public static final int accessibility_custom_action_6 = 2131230755;
        public static final int accessibility_custom_action_7 = 2131230756;
        public static final int accessibility_custom_action_8 = 2131230757;
        public static final int accessibility_custom_action_9 = 2131230758;
        public static final int action_container = 2131230766;
        public static final int action_divider = 2131230768;
        public static final int action_image = 2131230769;
        public static final int action_text = 2131230775;
        public static final int actions = 2131230776;
        public static final int async = 2131230866;
        public static final int blocking = 2131230870;
        public static final int chronometer = 2131230881;
        public static final int dialog_button = 2131230919;
        public static final int forever = 2131230935;
        public static final int icon = 2131230941;
        public static final int icon_group = 2131230942;
        public static final int info = 2131230945;
        public static final int italic = 2131230947;
        public static final int line1 = 2131231151;
        public static final int line3 = 2131231152;
        public static final int normal = 2131231251;
        public static final int notification_background = 2131231252;
        public static final int notification_main_column = 2131231254;
        public static final int notification_main_column_container = 2131231255;
        public static final int right_icon = 2131231276;
        public static final int right_side = 2131231277;
        public static final int tag_accessibility_actions = 2131231324;
        public static final int tag_accessibility_clickable_spans = 2131231325;
        public static final int tag_accessibility_heading = 2131231326;
        public static final int tag_accessibility_pane_title = 2131231327;
        public static final int tag_screen_reader_focusable = 2131231329;
        public static final int tag_transition_group = 2131231330;
        public static final int tag_unhandled_key_event_manager = 2131231331;
        public static final int tag_unhandled_key_listeners = 2131231332;
        public static final int text = 2131231334;
        public static final int text2 = 2131231335;
        public static final int textView4 = 2131231340;
        public static final int time = 2131231345;
        public static final int title = 2131231346;

        public static final int adGifParentLayout = 2131230778;
        public static final int adGifView_bg = 2131230779;
        public static final int adGifView_content = 2131230780;
        public static final int adGifView_frameGiflayout = 2131230781;
        public static final int adGifView_ivGameIcon = 2131230782;
        public static final int adGifView_ivGifAd = 2131230783;
        public static final int adGifView_tvGameName = 2131230784;
        public static final int cjm_identifi_editIdCard = 2131230882;
        public static final int cjm_identifi_editName = 2131230883;
        public static final int cjm_identifi_editPhoneNum = 2131230884;
        public static final int cjm_identifi_ivClose = 2131230885;
        public static final int cjm_identifi_tip_tvEnterGame = 2131230886;
        public static final int cjm_identifi_tip_tvExitGame = 2131230887;
        public static final int cjm_identifi_tip_tvIdentifi = 2131230888;
        public static final int cjm_identifi_tip_tvTip = 2131230889;
        public static final int cjm_identifi_tvSubmit = 2131230890;
        public static final int cjm_playad_dialog_content = 2131230891;
        public static final int cjm_playad_dialog_progressBar = 2131230892;
        public static final int cjm_playad_dialog_tvClose = 2131230893;
        public static final int cjm_playad_dialog_webview = 2131230894;
        public static final int cjm_update_tvCancel = 2131230895;
        public static final int cjm_update_tvConfirm = 2131230896;
        public static final int cjm_update_tvContent = 2131230897;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296270;

        private integer() {
        }
    }
    public static final class layout {
        public static final int cjm_ad_gif = 2131427371;
        public static final int cjm_identifi_tip = 2131427372;
        public static final int cjm_identification = 2131427373;
        public static final int cjm_pladyad_dialog = 2131427374;
        public static final int cjm_update = 2131427375;


        public static final int custom_dialog = 2131427376;
        public static final int notification_action = 2131427473;
        public static final int notification_action_tombstone = 2131427474;
        public static final int notification_template_custom_big = 2131427475;
        public static final int notification_template_icon_group = 2131427476;
        public static final int notification_template_part_chronometer = 2131427477;
        public static final int notification_template_part_time = 2131427478;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131558531;

        private string() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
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

        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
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
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130903079};
        public static final int[] FontFamily = new int[]{2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903264, 2130903272, 2130903273, 2130903274, 2130903579};
        public static final int[] GifTextureView = new int[]{2130903278, 2130903308};
        public static final int[] GifView = new int[]{2130903276};
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int cjm_file_paths = 2131755014;
        public static final int cjm_network_security_config = 2131755015;

        private xml() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130903079;
        public static final int font = 2130903264;
        public static final int fontProviderAuthority = 2130903266;
        public static final int fontProviderCerts = 2130903267;
        public static final int fontProviderFetchStrategy = 2130903268;
        public static final int fontProviderFetchTimeout = 2130903269;
        public static final int fontProviderPackage = 2130903270;
        public static final int fontProviderQuery = 2130903271;
        public static final int fontStyle = 2130903272;
        public static final int fontVariationSettings = 2130903273;
        public static final int fontWeight = 2130903274;
        public static final int freezesAnimation = 2130903276;
        public static final int gifSource = 2130903278;
        public static final int isOpaque = 2130903308;
        public static final int ttcIndex = 2130903579;

        private attr() {
        }
    }
}
