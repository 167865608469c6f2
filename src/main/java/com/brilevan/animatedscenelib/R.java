package com.brilevan.animatedscenelib;

public final class R {
    public static final class drawable {
        public static final int snow_1=0x7f0700cf;
        public static final int snow_2=0x7f0700d0;
        public static final int snow_3=0x7f0700d1;
        public static final int snow_4=0x7f0700d2;
        public static final int snow_5=0x7f0700d3;
        private drawable() {}
    }
    public static final class id {
        public static final int text_hint=0x7f0800b7;
        private id() {}
    }
    public static final class layout {
        public static final int info = 0x7f0b0021;
        public static final int main=0x7f0b0023;
        private layout() {}
    }
    public static final class string {
        public static final int app_name=0x7f0e0024;
        public static final int description=0x7f0e003c;
        public static final int hello=0x7f0e0048;
        public static final int install_info_text=0x7f0e004c;
        public static final int service_name=0x7f0e0068;
        public static final int tap_here=0x7f0e0073;
        private string() {}
    }
    public static final class xml {
        public static final int scene=0x7f110006;
        public static final int wallpaper=0x7f11001b;
        private xml() {}
    }
    private R() {}
}
