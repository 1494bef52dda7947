package com.google.firebase.firebase_common;

public final class R {

    public static final class attr {
        public static final int font = 2130772145;
        public static final int fontProviderAuthority = 2130772138;
        public static final int fontProviderCerts = 2130772141;
        public static final int fontProviderFetchStrategy = 2130772142;
        public static final int fontProviderFetchTimeout = 2130772143;
        public static final int fontProviderPackage = 2130772139;
        public static final int fontProviderQuery = 2130772140;
        public static final int fontStyle = 2130772144;
        public static final int fontWeight = 2130772146;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131165187;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131427328;
        public static final int notification_icon_bg_color = 2131427399;
        public static final int notification_material_background_media_default_color = 2131427400;
        public static final int primary_text_default_material_dark = 2131427405;
        public static final int ripple_material_light = 2131427410;
        public static final int secondary_text_default_material_dark = 2131427411;
        public static final int secondary_text_default_material_light = 2131427412;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131230816;
        public static final int compat_button_inset_vertical_material = 2131230817;
        public static final int compat_button_padding_horizontal_material = 2131230818;
        public static final int compat_button_padding_vertical_material = 2131230819;
        public static final int compat_control_corner_material = 2131230820;
        public static final int notification_action_icon_size = 2131230826;
        public static final int notification_action_text_size = 2131230827;
        public static final int notification_big_circle_margin = 2131230828;
        public static final int notification_content_margin_start = 2131230738;
        public static final int notification_large_icon_height = 2131230829;
        public static final int notification_large_icon_width = 2131230830;
        public static final int notification_main_column_padding_top = 2131230739;
        public static final int notification_media_narrow_margin = 2131230740;
        public static final int notification_right_icon_size = 2131230831;
        public static final int notification_right_side_padding_top = 2131230736;
        public static final int notification_small_icon_background_padding = 2131230832;
        public static final int notification_small_icon_size_as_large = 2131230833;
        public static final int notification_subtext_size = 2131230834;
        public static final int notification_top_pad = 2131230835;
        public static final int notification_top_pad_large_text = 2131230836;
    }
    public static final class drawable {
        public static final int notification_action_background = 2130837641;
        public static final int notification_bg = 2130837642;
        public static final int notification_bg_low = 2130837643;
        public static final int notification_bg_low_normal = 2130837644;
        public static final int notification_bg_low_pressed = 2130837645;
        public static final int notification_bg_normal = 2130837646;
        public static final int notification_bg_normal_pressed = 2130837647;
        public static final int notification_icon_background = 2130837648;
        public static final int notification_template_icon_bg = 2130837651;
        public static final int notification_template_icon_low_bg = 2130837652;
        public static final int notification_tile_bg = 2130837649;
        public static final int notify_panel_notification_icon_bg = 2130837650;
    }
    public static final class id {
        public static final int action0 = 2131492991;
        public static final int action_container = 2131492988;
        public static final int action_divider = 2131492995;
        public static final int action_image = 2131492989;
        public static final int action_text = 2131492990;
        public static final int actions = 2131493004;
        public static final int async = 2131492894;
        public static final int blocking = 2131492895;
        public static final int cancel_action = 2131492992;
        public static final int chronometer = 2131493000;
        public static final int end_padder = 2131493006;
        public static final int forever = 2131492896;
        public static final int icon = 2131492938;
        public static final int icon_group = 2131493005;
        public static final int info = 2131493001;
        public static final int italic = 2131492897;
        public static final int line1 = 2131492869;
        public static final int line3 = 2131492870;
        public static final int media_actions = 2131492994;
        public static final int normal = 2131492879;
        public static final int notification_background = 2131493003;
        public static final int notification_main_column = 2131492997;
        public static final int notification_main_column_container = 2131492996;
        public static final int right_icon = 2131493002;
        public static final int right_side = 2131492998;
        public static final int status_bar_latest_event_content = 2131492993;
        public static final int text = 2131492874;
        public static final int text2 = 2131492875;
        public static final int time = 2131492999;
        public static final int title = 2131492876;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361795;
        public static final int google_play_services_version = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361797;
    }
    public static final class layout {
        public static final int notification_action = 2130903075;
        public static final int notification_action_tombstone = 2130903076;
        public static final int notification_media_action = 2130903077;
        public static final int notification_media_cancel_action = 2130903078;
        public static final int notification_template_big_media = 2130903079;
        public static final int notification_template_big_media_custom = 2130903080;
        public static final int notification_template_big_media_narrow = 2130903081;
        public static final int notification_template_big_media_narrow_custom = 2130903082;
        public static final int notification_template_custom_big = 2130903083;
        public static final int notification_template_icon_group = 2130903084;
        public static final int notification_template_lines_media = 2130903086;
        public static final int notification_template_media = 2130903087;
        public static final int notification_template_media_custom = 2130903088;
        public static final int notification_template_part_chronometer = 2130903089;
        public static final int notification_template_part_time = 2130903090;
    }
    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131099692;
        public static final int status_bar_notification_info_overflow = 2131099704;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131296381;
        public static final int TextAppearance_Compat_Notification_Info = 2131296382;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131296383;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131296510;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131296511;
        public static final int TextAppearance_Compat_Notification_Media = 2131296384;
        public static final int TextAppearance_Compat_Notification_Time = 2131296385;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131296386;
        public static final int TextAppearance_Compat_Notification_Title = 2131296387;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131296388;
        public static final int Widget_Compat_NotificationActionContainer = 2131296389;
        public static final int Widget_Compat_NotificationActionText = 2131296390;
    }
    public static final class styleable {
        public static final int[] FontFamily = {
            0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad,
            0x7f0100ae, 0x7f0100af
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {
            0x7f0100b0, 0x7f0100b1, 0x7f0100b2
        };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
