package com.jalverel.webview;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static int webView = 2131231229;
        public static int progressBar = 2131231089;
        public static int errorView = 2131230910;
        public static int loadingOverlay = 2131230975;
        public static int swipeRefresh = 2131231168;
        public static int btnRetry = 2131230825;
        public static int btnContinue = 2131230824;
        public static int checkTerms = 2131230841;
        public static int checkPrivacy = 2131230840;
        public static int checkCookies = 2131230839;
        public static int linkTerms = 2131230972;
        public static int linkPrivacy = 2131230971;
        public static int linkCookies = 2131230970;
        public static int bottomSection = 2131230814;
        public static int splashAppName = 2131231143;
        public static int splashLogo = 2131231144;
        public static int splashTagline = 2131231145;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 2131427357;
        public static int activity_consent = 2131427356;
        public static int activity_splash = 2131427358;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131689502;
        public static int agreements_title = 2131689500;
        public static int agreements_subtitle = 2131689499;
        public static int terms_title = 2131689658;
        public static int terms_desc = 2131689657;
        public static int privacy_title = 2131689645;
        public static int privacy_desc = 2131689644;
        public static int cookies_title = 2131689524;
        public static int cookies_desc = 2131689523;
        public static int read_more = 2131689646;
        public static int continue_btn = 2131689522;
        public static int security_note = 2131689652;
        public static int no_connection = 2131689638;
        public static int check_connection = 2131689520;
        public static int loading = 2131689537;
        public static int retry = 2131689647;
        public static int splash_tagline = 2131689655;
        public static int welcome_title = 2131689660;
        public static int welcome_subtitle = 2131689659;
    }

    public static final class color {
        private color() {}
        public static int primary = 2131034871;
        public static int primary_dark = 2131034872;
        public static int primary_light = 2131034875;
        public static int accent = 2131034137;
        public static int background = 2131034142;
        public static int surface = 2131034890;
        public static int card_background = 2131034162;
        public static int text_primary = 2131034898;
        public static int text_secondary = 2131034899;
        public static int text_hint = 2131034897;
        public static int status_bar = 2131034888;
        public static int divider = 2131034209;
        public static int error = 2131034210;
        public static int success = 2131034889;
        public static int ic_launcher_background = 2131034217;
        public static int black = 2131034147;
        public static int white = 2131034902;
        public static int white_70 = 2131034904;
        public static int white_50 = 2131034903;
    }

    public static final class anim {
        private anim() {}
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int slide_up = 2130772014;
    }

    public static final class drawable {
        private drawable() {}
        public static int splash_gradient = 2131165415;
        public static int ic_launcher_foreground = 2131165330;
        public static int ic_shield = 2131165340;
        public static int ic_no_connection = 2131165338;
        public static int loading_spinner = 2131165342;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class style {
        private style() {}
        public static int Theme_JalverelWebView = 2131755643;
        public static int Theme_JalverelWebView_Splash = 2131755644;
        public static int Theme_JalverelWebView_White = 2131755645;
    }

    public static final class xml {
        private xml() {}
        public static int network_security_config = 2131886081;
    }
}
