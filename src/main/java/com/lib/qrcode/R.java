package com.lib.qrcode;

public final class R {
    public static final class layout {
        public static final int activity_qrcode_scan = 0x7f040041;
        public static final int layout_qrcode_actionbar = 0x7f04009d;
    }
    public static final class string {
        public static final int dialog_qrcode_permission_camera_message = 0x7f080059;
        public static final int dialog_qrcode_permission_camera_nerver_ask_message = 0x7f08005a;
        public static final int dialog_qrcode_permission_confirm = 0x7f08005b;
        public static final int dialog_qrcode_permission_nerver_ask_cancel = 0x7f08005c;
        public static final int dialog_qrcode_permission_nerver_ask_confirm = 0x7f08005d;
        public static final int dialog_qrcode_permission_title = 0x7f08005e;
        public static final int error_dialog_qrcode_scan_message = 0x7f080061;
        public static final int hint_qrcode_scan = 0x7f08006f;
        public static final int lable_qrcode_actionbar_title = 0x7f080071;
        public static final int warning_qrcode_permission_camera_denied = 0x7f080099;
    }
    public static final class mipmap {
        public static final int icon_qrcode_light_normal = 0x7f03002a;
        public static final int icon_qrcode_light_pressed = 0x7f03002b;
    }
    public static final class dimen {
        public static final int size_qrcode_scan_corner = 0x7f0900b2;
    }
    public static final class drawable {
        public static final int bg_qrcode_scan = 0x7f020056;
        public static final int icon_qrcode_arrow_left = 0x7f020075;
        public static final int scan_line = 0x7f0200a3;
    }
    public static final class id {
        public static final int actionbar_arcode_scan = 0x7f0f05f7;
        public static final int capture_container = 0x7f0f05f0;
        public static final int capture_crop_view = 0x7f0f05f2;
        public static final int capture_mask_bottom = 0x7f0f05f4;
        public static final int capture_mask_left = 0x7f0f05f5;
        public static final int capture_mask_right = 0x7f0f05f6;
        public static final int capture_mask_top = 0x7f0f05f1;
        public static final int capture_preview = 0x7f0f05ef;
        public static final int capture_scan_line = 0x7f0f05f3;
        public static final int decode = 0x7f0f0008;
        public static final int decode_failed = 0x7f0f0009;
        public static final int decode_succeeded = 0x7f0f000a;
        public static final int img_qrcode_light = 0x7f0f0714;
        public static final int ll_qrcode_actionbar_left_back = 0x7f0f0713;
        public static final int quit = 0x7f0f000f;
        public static final int restart_preview = 0x7f0f0010;
        public static final int return_scan_result = 0x7f0f0011;
        public static final int view_qrcode_actionbar_status = 0x7f0f0712;
    }
    public static final class raw {
        public static final int beep = 0x7f070000;
    }
}
