package com.zalmeto.mylib;

public final class R {

    public static final class anim {
        public static final int loading = 2130968586;
        public static final int loading_animation = 2130968587;
    }

    public static final class attr {
        public static final int border_color = 2130771988;
        public static final int border_overlay = 2130771989;
        public static final int border_width = 2130771987;
    }

    public static final class color {
        public static final int tb_munion_item_force = 2131427328;
    }

    public static final class drawable {
        public static final int bg_bombbox = 2130837631;
        public static final int bg_title = 2130837632;
        public static final int btn_cancel = 2130837640;
        public static final int btn_cancel_pressed = 2130837641;
        public static final int btn_cancel_selector = 2130837642;
        public static final int btn_ok_normal = 2130837645;
        public static final int btn_ok_pressed = 2130837646;
        public static final int btn_ok_selector = 2130837647;
        public static final int common_gray_bg = 2130838152;
        public static final int common_loading = 2130837710;
        public static final int common_white_bg = 2130838151;
        public static final int dialog_bg_box_shape = 2130837729;
        public static final int dialog_bottom_bg = 2130837730;
        public static final int dialog_loading_bg = 2130837735;
        public static final int dialog_positivebutton_bg = 2130837736;
        public static final int dialog_white_to_gray_selector = 2130837738;
        public static final int ic_launcher = 2130837759;
        public static final int loading_0 = 2130837787;
        public static final int loading_1 = 2130837788;
        public static final int loading_2 = 2130837789;
        public static final int loading_3 = 2130837790;
        public static final int loading_4 = 2130837791;
        public static final int loading_5 = 2130837792;
        public static final int loading_6 = 2130837793;
        public static final int loading_7 = 2130837794;
        public static final int mybutton_bg_selector = 2130837822;
        public static final int tb_munion_icon = 2130837914;
        public static final int tb_munion_item_selector = 2130837915;
        public static final int umeng_common_gradient_green = 2130837922;
        public static final int umeng_common_gradient_orange = 2130837923;
        public static final int umeng_common_gradient_red = 2130837924;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130838076;
        public static final int umeng_update_btn_check_off_holo_light = 2130838077;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838078;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130838079;
        public static final int umeng_update_btn_check_on_holo_light = 2130838080;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838081;
        public static final int umeng_update_button_cancel_bg_focused = 2130838082;
        public static final int umeng_update_button_cancel_bg_normal = 2130838083;
        public static final int umeng_update_button_cancel_bg_selector = 2130838084;
        public static final int umeng_update_button_cancel_bg_tap = 2130838085;
        public static final int umeng_update_button_check_selector = 2130838086;
        public static final int umeng_update_button_close_bg_selector = 2130838087;
        public static final int umeng_update_button_ok_bg_focused = 2130838088;
        public static final int umeng_update_button_ok_bg_normal = 2130838089;
        public static final int umeng_update_button_ok_bg_selector = 2130838090;
        public static final int umeng_update_button_ok_bg_tap = 2130838091;
        public static final int umeng_update_close_bg_normal = 2130838092;
        public static final int umeng_update_close_bg_tap = 2130838093;
        public static final int umeng_update_dialog_bg = 2130838094;
        public static final int umeng_update_title_bg = 2130838095;
        public static final int umeng_update_wifi_disable = 2130838096;
    }

    public static final class id {
        public static final int ad_image = 2131362457;
        public static final int content_layout = 2131362006;
        public static final int dialog_item_text = 2131362005;
        public static final int dialog_list_cancel = 2131362009;
        public static final int dialog_list_title = 2131362007;
        public static final int dialog_listview = 2131362008;
        public static final int dialog_view = 2131362010;
        public static final int img = 2131362011;
        public static final int loading = 2131362461;
        public static final int message = 2131362014;
        public static final int message_layout = 2131362013;
        public static final int negativeButton = 2131362016;
        public static final int positiveButton = 2131362015;
        public static final int progress_frame = 2131362459;
        public static final int promoter_frame = 2131362458;
        public static final int status_msg = 2131362460;
        public static final int tip_textview = 2131362012;
        public static final int title = 2131361870;
        public static final int umeng_common_icon_view = 2131362479;
        public static final int umeng_common_notification = 2131362483;
        public static final int umeng_common_notification_controller = 2131362480;
        public static final int umeng_common_progress_bar = 2131362486;
        public static final int umeng_common_progress_text = 2131362485;
        public static final int umeng_common_rich_notification_cancel = 2131362482;
        public static final int umeng_common_rich_notification_continue = 2131362481;
        public static final int umeng_common_title = 2131362484;
        public static final int umeng_update_content = 2131362640;
        public static final int umeng_update_frame = 2131362637;
        public static final int umeng_update_id_cancel = 2131362643;
        public static final int umeng_update_id_check = 2131362641;
        public static final int umeng_update_id_close = 2131362639;
        public static final int umeng_update_id_ignore = 2131362644;
        public static final int umeng_update_id_ok = 2131362642;
        public static final int umeng_update_wifi_indicator = 2131362638;
    }

    public static final class layout {
        public static final int dialog_list_item = 2130903096;
        public static final int dialog_list_layout = 2130903097;
        public static final int dialog_loading = 2130903098;
        public static final int dialog_normal_layout = 2130903099;
        public static final int tb_munion_aditem = 2130903218;
        public static final int tb_munion_adview = 2130903219;
        public static final int umeng_common_download_notification = 2130903227;
        public static final int umeng_update_dialog = 2130903273;
    }

    public static final class string {
        public static final int app_name = 2131230720;
        public static final int cancel = 2131230735;
        public static final int dialog_cancel = 2131230737;
        public static final int dialog_loading_tip = 2131230736;
        public static final int ok = 2131230734;
        public static final int tb_munion_tip_download_prefix = 2131230738;
        public static final int title_alert = 2131230733;
        public static final int umeng_common_action_cancel = 2131230743;
        public static final int umeng_common_action_continue = 2131230742;
        public static final int umeng_common_action_info_exist = 2131230739;
        public static final int umeng_common_action_pause = 2131230741;
        public static final int umeng_common_download_failed = 2131230749;
        public static final int umeng_common_download_finish = 2131230750;
        public static final int umeng_common_download_notification_prefix = 2131230744;
        public static final int umeng_common_icon = 2131230753;
        public static final int umeng_common_info_interrupt = 2131230740;
        public static final int umeng_common_network_break_alert = 2131230748;
        public static final int umeng_common_patch_finish = 2131230751;
        public static final int umeng_common_pause_notification_prefix = 2131230745;
        public static final int umeng_common_silent_download_finish = 2131230752;
        public static final int umeng_common_start_download_notification = 2131230746;
        public static final int umeng_common_start_patch_notification = 2131230747;
        public static final int UMBreak_Network = 2131230754;
        public static final int UMUpdateTitle = 2131230755;
        public static final int UMNewVersion = 2131230756;
        public static final int UMUpdateContent = 2131230757;
        public static final int UMUpdateSize = 2131230758;
        public static final int UMTargetSize = 2131230759;
        public static final int UMGprsCondition = 2131230760;
        public static final int UMUpdateNow = 2131230761;
        public static final int UMAppUpdate = 2131230762;
        public static final int UMNotNow = 2131230763;
        public static final int UMIgnore = 2131230764;
        public static final int UMToast_IsUpdating = 2131230765;
        public static final int UMDialog_InstallAPK = 2131230766;
        public static final int UMUpdateCheck = 2131230767;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int Dialog = 2131296264;
        public static final int button_no_stroke = 2131296268;
        public static final int layout_weight_base = 2131296269;
        public static final int line_99_5 = 2131296272;
        public static final int line_D5_5 = 2131296270;
        public static final int line_white = 2131296271;
        public static final int loading_dialog_style = 2131296266;
        public static final int loading_dialog = 2131296267;
        public static final int loading_small = 2131296265;
        public static final int sdw_79351b = 2131296261;
        public static final int sdw_white = 2131296260;
        public static final int text_15_666666_sdw = 2131296263;
        public static final int text_15_ffffff_sdw = 2131296262;
        public static final int text_16_666666 = 2131296259;
        public static final int text_18_ffffff = 2131296258;
    }

    public static final class styleable {
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_overlay = 2;
        public static final int CircleImageView_border_width = 0;
        public static final int[] CircleImageView = {2130771987, 2130771988, 2130771989};
    }
}
