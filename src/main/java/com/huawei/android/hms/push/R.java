package com.huawei.android.hms.push;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int action = 2131296315;
        public static final int allsize_textview = 2131296390;
        public static final int appsize_textview = 2131296396;
        public static final int cancel_bg = 2131296502;
        public static final int cancel_imageview = 2131296504;
        public static final int content_layout = 2131296554;
        public static final int content_textview = 2131296555;
        public static final int divider = 2131296587;
        public static final int download_info_progress = 2131296588;
        public static final int enable_service_text = 2131296618;
        public static final int hms_message_text = 2131296714;
        public static final int hms_progress_bar = 2131296715;
        public static final int hms_progress_text = 2131296716;
        public static final int name_layout = 2131297053;
        public static final int name_textview = 2131297054;
        public static final int scroll_layout = 2131297241;
        public static final int size_layout = 2131297283;
        public static final int third_app_dl_progress_text = 2131297370;
        public static final int third_app_dl_progressbar = 2131297371;
        public static final int third_app_warn_text = 2131297372;
        public static final int version_layout = 2131297588;
        public static final int version_textview = 2131297589;

        private id() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131166032;
        public static final int upsdk_margin_m = 2131166033;
        public static final int upsdk_margin_xs = 2131166034;
        public static final int upsdk_master_body_2 = 2131166035;
        public static final int upsdk_master_subtitle = 2131166036;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 2131231527;
        public static final int upsdk_cancel_normal = 2131231528;
        public static final int upsdk_cancel_pressed_bg = 2131231529;
        public static final int upsdk_third_download_bg = 2131231530;

        private drawable() {
        }
    }

    public static final class string {
        public static final int ag_sdk_cbg_root = 2131886171;
        public static final int hms_abort = 2131886696;
        public static final int hms_abort_message = 2131886697;
        public static final int hms_bindfaildlg_message = 2131886698;
        public static final int hms_bindfaildlg_title = 2131886699;
        public static final int hms_cancel = 2131886700;
        public static final int hms_cancel_after_cancel = 2131886701;
        public static final int hms_cancel_install_message = 2131886702;
        public static final int hms_check_failure = 2131886703;
        public static final int hms_checking = 2131886704;
        public static final int hms_confirm = 2131886705;
        public static final int hms_download_failure = 2131886706;
        public static final int hms_download_no_space = 2131886707;
        public static final int hms_download_retry = 2131886708;
        public static final int hms_downloading_loading = 2131886709;
        public static final int hms_install = 2131886710;
        public static final int hms_install_after_cancel = 2131886711;
        public static final int hms_install_message = 2131886712;
        public static final int hms_is_spoof = 2131886713;
        public static final int hms_push_channel = 2131886714;
        public static final int hms_push_google = 2131886715;
        public static final int hms_push_vmall = 2131886716;
        public static final int hms_retry = 2131886717;
        public static final int hms_spoof_hints = 2131886718;
        public static final int hms_update = 2131886719;
        public static final int hms_update_continue = 2131886720;
        public static final int hms_update_message = 2131886721;
        public static final int hms_update_message_new = 2131886722;
        public static final int hms_update_nettype = 2131886723;
        public static final int hms_update_title = 2131886724;
        public static final int push_cat_body = 2131886947;
        public static final int push_cat_head = 2131886948;
        public static final int upsdk_app_download_info_new = 2131887008;
        public static final int upsdk_app_download_installing = 2131887009;
        public static final int upsdk_app_size = 2131887010;
        public static final int upsdk_app_version = 2131887011;
        public static final int upsdk_appstore_install = 2131887012;
        public static final int upsdk_cancel = 2131887013;
        public static final int upsdk_checking_update_prompt = 2131887014;
        public static final int upsdk_choice_update = 2131887015;
        public static final int upsdk_detail = 2131887016;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131887017;
        public static final int upsdk_mobile_dld_warn = 2131887018;
        public static final int upsdk_no_available_network_prompt_toast = 2131887019;
        public static final int upsdk_ota_app_name = 2131887020;
        public static final int upsdk_ota_cancel = 2131887021;
        public static final int upsdk_ota_force_cancel_new = 2131887022;
        public static final int upsdk_ota_notify_updatebtn = 2131887023;
        public static final int upsdk_ota_title = 2131887024;
        public static final int upsdk_storage_utils = 2131887025;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131887026;
        public static final int upsdk_third_app_dl_install_failed = 2131887027;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131887028;
        public static final int upsdk_update_check_no_new_version = 2131887029;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951852;

        private style() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492898;
        public static final int hms_download_progress = 2131493123;
        public static final int hwpush_trans_activity = 2131493124;
        public static final int upsdk_app_dl_progress_dialog = 2131493236;
        public static final int upsdk_ota_update_view = 2131493237;

        private layout() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099843;
        public static final int emui_color_gray_10 = 2131099844;
        public static final int emui_color_gray_7 = 2131099845;
        public static final int upsdk_color_gray_1 = 2131100035;
        public static final int upsdk_color_gray_10 = 2131100036;
        public static final int upsdk_color_gray_7 = 2131100037;

        private color() {
        }
    }
}
