package androidx.core;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color;
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        public static final int GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset;
        public static final int GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX;
        public static final int GradientColor_android_centerY;
        public static final int GradientColor_android_endColor;
        public static final int GradientColor_android_endX;
        public static final int GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor;
        public static final int GradientColor_android_startX;
        public static final int GradientColor_android_startY;
        public static final int GradientColor_android_tileMode;
        public static final int GradientColor_android_type;
        public static final int[] ColorStateListItem;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;

        static {
            ColorStateListItem_alpha = 2;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_color = 0;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            GradientColor_android_type = 2;
            ColorStateListItem = new int[]{16843173, 16843551, 2130837543};
            FontFamily = new int[]{2130837624, 2130837625, 2130837626, 2130837627, 2130837628, 2130837629};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130837622, 2130837630, 2130837631, 2130837632, 2130837769};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
        }

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558637;
        public static final int TextAppearance_Compat_Notification_Info = 2131558638;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558640;
        public static final int TextAppearance_Compat_Notification_Time = 2131558643;
        public static final int TextAppearance_Compat_Notification_Title = 2131558645;
        public static final int Widget_Compat_NotificationActionContainer = 2131558750;
        public static final int Widget_Compat_NotificationActionText = 2131558751;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131492944;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131361825;
        public static final int notification_action_tombstone = 2131361826;
        public static final int notification_template_custom_big = 2131361833;
        public static final int notification_template_icon_group = 2131361834;
        public static final int notification_template_part_chronometer = 2131361838;
        public static final int notification_template_part_time = 2131361839;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296261;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230777;
        public static final int blocking = 2131230780;
        public static final int chronometer = 2131230788;
        public static final int forever = 2131230808;
        public static final int icon = 2131230812;
        public static final int icon_group = 2131230813;
        public static final int info = 2131230817;
        public static final int italic = 2131230818;
        public static final int line1 = 2131230823;
        public static final int line3 = 2131230824;
        public static final int normal = 2131230833;
        public static final int notification_background = 2131230834;
        public static final int notification_main_column = 2131230835;
        public static final int notification_main_column_container = 2131230836;
        public static final int right_icon = 2131230844;
        public static final int right_side = 2131230845;
        public static final int tag_transition_group = 2131230876;
        public static final int tag_unhandled_key_event_manager = 2131230877;
        public static final int tag_unhandled_key_listeners = 2131230878;
        public static final int text = 2131230879;
        public static final int text2 = 2131230880;
        public static final int time = 2131230883;
        public static final int title = 2131230884;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099772;
        public static final int notification_bg = 2131099773;
        public static final int notification_bg_low = 2131099774;
        public static final int notification_bg_low_normal = 2131099775;
        public static final int notification_bg_low_pressed = 2131099776;
        public static final int notification_bg_normal = 2131099777;
        public static final int notification_bg_normal_pressed = 2131099778;
        public static final int notification_icon_background = 2131099779;
        public static final int notification_template_icon_bg = 2131099780;
        public static final int notification_template_icon_low_bg = 2131099781;
        public static final int notification_tile_bg = 2131099782;
        public static final int notify_panel_notification_icon_bg = 2131099783;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034189;
        public static final int compat_button_inset_vertical_material = 2131034190;
        public static final int compat_button_padding_horizontal_material = 2131034191;
        public static final int compat_button_padding_vertical_material = 2131034192;
        public static final int compat_control_corner_material = 2131034193;
        public static final int compat_notification_large_icon_max_height = 2131034194;
        public static final int compat_notification_large_icon_max_width = 2131034195;
        public static final int notification_action_icon_size = 2131034211;
        public static final int notification_action_text_size = 2131034212;
        public static final int notification_big_circle_margin = 2131034213;
        public static final int notification_content_margin_start = 2131034214;
        public static final int notification_large_icon_height = 2131034215;
        public static final int notification_large_icon_width = 2131034216;
        public static final int notification_main_column_padding_top = 2131034217;
        public static final int notification_media_narrow_margin = 2131034218;
        public static final int notification_right_icon_size = 2131034219;
        public static final int notification_right_side_padding_top = 2131034220;
        public static final int notification_small_icon_background_padding = 2131034221;
        public static final int notification_small_icon_size_as_large = 2131034222;
        public static final int notification_subtext_size = 2131034223;
        public static final int notification_top_pad = 2131034224;
        public static final int notification_top_pad_large_text = 2131034225;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968652;
        public static final int notification_icon_bg_color = 2130968653;
        public static final int ripple_material_light = 2130968664;
        public static final int secondary_text_default_material_light = 2130968666;

        private color() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130837543;
        public static final int font = 2130837622;
        public static final int fontProviderAuthority = 2130837624;
        public static final int fontProviderCerts = 2130837625;
        public static final int fontProviderFetchStrategy = 2130837626;
        public static final int fontProviderFetchTimeout = 2130837627;
        public static final int fontProviderPackage = 2130837628;
        public static final int fontProviderQuery = 2130837629;
        public static final int fontStyle = 2130837630;
        public static final int fontVariationSettings = 2130837631;
        public static final int fontWeight = 2130837632;
        public static final int ttcIndex = 2130837769;

        private attr() {
        }
    }
}
