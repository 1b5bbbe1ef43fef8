package com.tordelia.welverio.core;

public final class R {

    public static final class attr {
        public static int welveRio_autoplay = 2130903413;
        public static int welveRio_backgroundColor = 2130903414;
        public static int welveRio_loop = 2130903415;
        public static int welveRio_marker = 2130903416;
        public static int welveRio_playMode = 2130903417;
        public static int welveRio_speed = 2130903418;
        public static int welveRio_src = 2130903419;
        public static int welveRio_useFrameInterpolation = 2130903420;

        private attr() {
        }
    }

    public static final class id {
        public static int normal = 2131231068;
        public static int reverse = 2131231121;

        private id() {
        }
    }

    public static final class styleable {
        public static int WelveRioAnimation_welveRio_autoplay = 0;
        public static int WelveRioAnimation_welveRio_backgroundColor = 1;
        public static int WelveRioAnimation_welveRio_loop = 2;
        public static int WelveRioAnimation_welveRio_marker = 3;
        public static int WelveRioAnimation_welveRio_playMode = 4;
        public static int WelveRioAnimation_welveRio_speed = 5;
        public static int WelveRioAnimation_welveRio_src = 6;
        public static int WelveRioAnimation_welveRio_useFrameInterpolation = 7;
        public static int[] WelveRioAnimation = {R.attr.welveRio_autoplay, R.attr.welveRio_backgroundColor, R.attr.welveRio_loop, R.attr.welveRio_marker, R.attr.welveRio_playMode, R.attr.welveRio_speed, R.attr.welveRio_src, R.attr.welveRio_useFrameInterpolation};

        private styleable() {
        }
    }

    private R() {
    }
}
