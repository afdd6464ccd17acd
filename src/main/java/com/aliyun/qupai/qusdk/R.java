package com.aliyun.qupai.qusdk;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int app_name = 2131755100;
        public static final int qupai_color = 2131755228;
        public static final int qupai_effect_text_color = 2131755229;
        public static final int qupai_effect_text_stroke = 2131755230;
        public static final int qupai_keyboard = 2131755231;
        public static final int qupai_not_have_enough_space = 2131755232;
        public static final int qupai_slow_network_check = 2131755233;
        public static final int qupai_text_edit_completed = 2131755234;
        public static final int qupai_typeface = 2131755235;

        private string() {}
    }
}
