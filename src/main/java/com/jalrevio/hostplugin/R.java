package com.jalrevio.hostplugin;

public final class R {
    public static final class drawable {
        public static final int ic_oe_app = 0x7f02007f;
        public static final int plugin_activity_loading = 0x7f0201cb;
        public static final int plugin_activity_loading_bitmap = 0x7f0201cc;
    }

    public static final class string {
        public static final int plugin_name = 0x7f08074f;
        public static final int app_name = 0x7f0800a6;
    }

    public static final class style {
        public static final int DroidPluginTheme = 0x7f0b00fb;
        public static final int DroidPluginThemeDialog = 0x7f0b00fc;
    }
}
