package com.brilevan.sevenartlib;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int shadow = 2131165387;
        private drawable() {}
    }

    public static final class id {
        public static final int background_image = 2131230788;
        public static final int preview_container = 2131230849;
        private id() {}
    }

    public static final class layout {
        public static final int frame = 2131427359;
        public static final int live_frame = 2131427362;
        private layout() {}
    }
}
