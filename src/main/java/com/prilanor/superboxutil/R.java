package com.prilanor.superboxutil;

public final class R {
    public static final class attr {
        public static final int heightSpace = 1795227650;
        public static final int widthSpace = 1795227649;
    }
    public static final class color {
        public static final int color_tool_bar = 1795686404;
        public static final int gray = 1795686418;
        public static final int pay_button_blue = 1795686422;
        public static final int pay_discount_price = 1795686423;
        public static final int pay_gray_text = 1795686424;
        public static final int pay_other_gray_text = 1795686425;
        public static final int pay_pay_title = 1795686426;
        public static final int tint_green = 1795686435;
        public static final int transparent = 1795686441;
        public static final int white = 1795686444;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 1795555328;
        public static final int activity_vertical_margin = 1795555329;
        public static final int default_tag_add_width = 1795555330;
        public static final int default_tag_left_space = 1795555331;
    }
    public static final class drawable {
        public static final int download_from_google_play = 1795293200;
        public static final int download_progress = 1795293201;
        public static final int drawable_dash_line = 1795293202;
        public static final int getx_no_selected = 1795293216;
        public static final int getx_pay_button = 1795293217;
        public static final int getx_pay_button_press = 1795293218;
        public static final int getx_quick_button = 1795293219;
        public static final int getx_quick_button_press = 1795293220;
        public static final int getx_selected = 1795293221;
        public static final int getx_tag_bg = 1795293222;
        public static final int getx_tag_bg_green = 1795293223;
        public static final int gray_drawable = 1795293224;
        public static final int green_drawable = 1795293225;
        public static final int ic_launcher = 2130837601;
        public static final int normal_button = 1795293248;
        public static final int pay_success_end = 1795293249;
        public static final int popup_delete = 1795293250;
        public static final int quick_button = 1795293253;
        public static final int quick_launch = 1795293254;
        public static final int shape_pay_done = 1795293255;
        public static final int shape_pay_success = 1795293256;
        public static final int superbox_cashpayment = 1795293258;
        public static final int superbox_discount = 1795293259;
        public static final int superbox_launch = 1795293260;
        public static final int superbox_paysuccess = 1795293261;
        public static final int superbox_paysuccess_bg = 1795293262;
        public static final int superbox_quick = 1795293263;
        public static final int superbox_safe = 1795293264;
        public static final int superbox_safe_small = 1795293265;
        public static final int superbox_selected = 1795293266;
        public static final int superbox_superboxpayment = 1795293267;
        public static final int username_input_arrow = 1795293289;
    }
    public static final class id {
        public static final int app_upgrade_progressbar = 1795751962;
        public static final int app_upgrade_text = 1795751961;
        public static final int btn_down = 1795752060;
        public static final int btn_get = 1795752033;
        public static final int btn_google_play = 1795752003;
        public static final int btn_quick = 1795752035;
        public static final int btn_quick_launch = 1795752004;
        public static final int frame_bottom = 1795752032;
        public static final int imgv_discount = 1795752047;
        public static final int imgv_icon = 1795752005;
        public static final int imgv_quick = 1795752048;
        public static final int imgv_safe = 1795752046;
        public static final int imgv_selected = 1795752121;
        public static final int imgv_success = 1795752049;
        public static final int info_tv = 1795751979;
        public static final int linear_benefits = 1795752044;
        public static final int linear_download_button = 1795752034;
        public static final int linear_pay_way_container = 1795752040;
        public static final int linear_tag_container = 1795752120;
        public static final int pb_downloading = 1795752007;
        public static final int rela_benefits = 1795752043;
        public static final int rela_bottom = 1795752031;
        public static final int rela_price = 1795752036;
        public static final int title_tv = 1795751978;
        public static final int tv_benefits_title = 1795752045;
        public static final int tv_bottom = 1795752061;
        public static final int tv_card = 1795752056;
        public static final int tv_coin = 1795752055;
        public static final int tv_content = 1795752006;
        public static final int tv_effect = 1795752037;
        public static final int tv_other_payment = 1795752041;
        public static final int tv_pay_actual_price = 1795752122;
        public static final int tv_pay_discount = 1795752119;
        public static final int tv_pay_discount_price = 1795752123;
        public static final int tv_pay_title = 1795752039;
        public static final int tv_payment = 1795752058;
        public static final int tv_price = 1795752038;
        public static final int tv_progress = 1795752008;
        public static final int tv_status = 1795752059;
        public static final int tv_success = 1795752050;
        public static final int tv_technology = 1795752052;
        public static final int tv_time = 1795752057;
        public static final int update_btn = 1795751980;
        public static final int view_line = 1795752051;
        public static final int view_line2 = 1795752053;
        public static final int view_space = 1795752042;
        public static final int view_space2 = 1795752054;
    }
    public static final class layout {
        public static final int download_dialog = 1795424279;
        public static final int download_progress = 1795424280;
        public static final int fragment_pay_confirm = 1795424292;
        public static final int fragment_pay_success = 1795424293;
        public static final int pay_way_item = 1795424317;
    }
    public static final class string {
        public static final int _getx_iap_price = 1795489800;
        public static final int benefits = 1795489806;
        public static final int dialog_install_content_info = 1795489815;
        public static final int dialog_launch = 1795489819;
        public static final int directly_install = 1795489820;
        public static final int discount = 1795489821;
        public static final int discount_payment = 1795489822;
        public static final int download_failed = 1795489823;
        public static final int failed = 1795489824;
        public static final int from_google_play = 1795489825;
        public static final int from_inner_download = 1795489826;
        public static final int getx_add_coins = 1795489837;
        public static final int getx_coins = 1795489838;
        public static final int getx_downloading = 1795489839;
        public static final int getx_no_discount = 1795489845;
        public static final int getx_off = 1795489848;
        public static final int getx_safe = 1795489867;
        public static final int install_google_play = 1795489887;
        public static final int launch_superPay = 1795489892;
        public static final int msg_process_offer = 1795489900;
        public static final int need_upgrade = 1795489901;
        public static final int net_failed = 1795489902;
        public static final int no_download = 1795489903;
        public static final int official_download = 1795489904;
        public static final int official_payment = 1795489905;
        public static final int other_payment = 1795489906;
        public static final int pay_button = 1795489907;
        public static final int pay_details = 1795489908;
        public static final int pay_price = 1795489909;
        public static final int pay_safe = 1795489910;
        public static final int pay_success = 1795489911;
        public static final int pay_success_done = 1795489912;
        public static final int pay_technology = 1795489913;
        public static final int payment = 1795489914;
        public static final int quick = 1795489915;
        public static final int quick_payment = 1795489916;
        public static final int safe = 1795489917;
        public static final int self_pay = 1795489919;
        public static final int steps = 1795489920;
        public static final int success = 1795489921;
        public static final int super_pay = 1795489923;
        public static final int superbox = 1795489924;
        public static final int trade_name = 1795489943;
        public static final int trade_payment = 1795489944;
        public static final int trade_status = 1795489945;
        public static final int trade_time = 1795489946;
        public static final int trading_card = 1795489947;
        public static final int tv_content = 1795489948;
    }
    public static final class style {
        public static final int AppTheme = 1795620866;
        public static final int AppTheme_NoActionBar = 1795620867;
        public static final int AppTheme_NoActionBar_transparent = 1795620868;
        public static final int Progress_horizontal = 1795620871;
        public static final int Theme_AppCompat_Translucent = 1795620872;
    }
    public static final class styleable {
        public static final int TagTextView_heightSpace = 1;
        public static final int TagTextView_widthSpace = 0;
        public static final int[] TagTextView = {
            0x6b010001, 0x6b010002
        };
    }
}
