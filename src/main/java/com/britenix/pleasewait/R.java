package com.britenix.pleasewait;

public final class R {

    public static final class id {
        public static int message = 2131231012;
        public static int progress_bar = 2131231110;
        public static int progress_circle = 2131231111;
        public static int texts_layout = 2131231225;
        public static int title = 2131231227;

        private id() {
        }
    }

    public static final class layout {
        public static int please_wait_dialog = 2131427445;

        private layout() {
        }
    }

    public static final class string {
        public static int please_wait_dialog_default_message = 2131755200;
        public static int please_wait_dialog_default_title = 2131755201;

        private string() {
        }
    }

    private R() {
    }
}
