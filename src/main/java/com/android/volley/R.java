package com.android.volley;

public final class R {

    public static final class color {
        public static final int photo_crop_dim_color = 2131034242;
        public static final int photo_crop_highlight_color = 2131034243;
        public static final int solid_black = 2131034258;
    }

    public static final class string {
        public static final int auth_failed = 2131755053;
        public static final int generic_error = 2131755094;
        public static final int generic_server_down = 2131755095;
        public static final int generic_server_timeout = 2131755096;
        public static final int no_internet = 2131755108;
        public static final int no_network_connection = 2131755109;
        public static final int parsing_failed = 2131755111;
    }

    public static final class dimen {
        public static final int photo_crop_stroke_width = 2131099868;
        public static final int photo_crop_width = 2131099869;
        public static final int photo_preview_size = 2131099870;
    }
}
