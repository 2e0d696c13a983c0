package com.evvito.subway_mod_pe;

public final class R {
    private R() {
        // Utility class
    }

    public static final class color {
        public static final int colorShade1 = 0x7f050000;
        public static final int colorShade2 = 0x7f050001;
        public static final int colorShade3 = 0x7f050068;
        public static final int colorShade4 = 0x7f05006d;
        public static final int colorShade5 = 0x7f050070;
        public static final int colorShade6 = 0x7f050071;
        public static final int colorShade7 = 0x7f0502ff;
        public static final int colorShade8 = 0x7f050308;
        public static final int colorShade9 = 0x7f050317;
        private color() {
            // Utility class
        }
    }

    public static final class drawable {
        public static final int drawableImage1 = 0x7f07007a;
        public static final int ic_launcher_background = 0x7f0700a3;
        public static final int ic_launcher_foreground = 0x7f0700a4;
        public static final int drawableImage2 = 0x7f0700ad;
        public static final int drawableImage3 = 0x7f0700ae;
        public static final int drawableImage4 = 0x7f0700af;
        public static final int drawableImage5 = 0x7f0700b0;
        public static final int drawableImage6 = 0x7f0700c6;
        public static final int drawableImage7 = 0x7f0700f9;
        public static final int drawableImage8 = 0x7f0700fa;
        public static final int drawableImage9 = 0x7f0700fb;
        public static final int drawableImage10 = 0x7f0700ff;
        public static final int drawableImage11 = 0x7f070100;
        private drawable() {
            // Utility class
        }
    }

    public static final class id {
        public static final int viewRef1 = 0x7f080001;
        public static final int menuItemMoreApps = 0x7f080002;
        public static final int viewRef2 = 0x7f080006;
        public static final int menuItemRate = 0x7f080008;
        public static final int viewRef3 = 0x7f080009;
        public static final int viewRef4 = 0x7f08000a;
        public static final int viewRef5 = 0x7f08000d;
        public static final int TextView12 = 0x7f080015;
        public static final int TextView14 = 0x7f080016;
        public static final int TextView22 = 0x7f080017;
        public static final int TextView24 = 0x7f080018;
        public static final int TextView32 = 0x7f080019;
        public static final int TextView34 = 0x7f08001a;
        public static final int TextView42 = 0x7f08001b;
        public static final int TextView44 = 0x7f08001c;
        public static final int TextView52 = 0x7f08001d;
        public static final int TextView54 = 0x7f08001e;
        public static final int TextView62 = 0x7f08001f;
        public static final int TextView64 = 0x7f080020;
        public static final int viewRef6 = 0x7f080021;
        public static final int viewRef7 = 0x7f080022;
        public static final int menuItemWebsite = 0x7f080023;
        public static final int viewRef8 = 0x7f080024;
        public static final int viewRef9 = 0x7f080025;
        public static final int viewRef10 = 0x7f080026;
        public static final int startButton = 0x7f080072;
        public static final int bannerAdView = 0x7f080073;
        public static final int progressText = 0x7f080079;
        public static final int viewRef11 = 0x7f080086;
        public static final int viewRef12 = 0x7f0800ad;
        public static final int viewRef13 = 0x7f0800c3;
        public static final int viewRef14 = 0x7f0800cd;
        public static final int viewRef15 = 0x7f0800ce;
        public static final int viewRef16 = 0x7f0800ef;
        public static final int imageView1 = 0x7f080105;
        public static final int imageView2 = 0x7f080106;
        public static final int imageView3 = 0x7f080107;
        public static final int imageView4 = 0x7f080108;
        public static final int imageView5 = 0x7f080109;
        public static final int imageView6 = 0x7f08010a;
        public static final int linInf1 = 0x7f08011b;
        public static final int linInf2 = 0x7f08011c;
        public static final int linInf3 = 0x7f08011d;
        public static final int linInf4 = 0x7f08011e;
        public static final int linInf5 = 0x7f08011f;
        public static final int linInf6 = 0x7f080120;
        public static final int viewRef17 = 0x7f080126;
        public static final int viewRef18 = 0x7f08016a;
        public static final int viewRef19 = 0x7f080176;
        public static final int viewRef20 = 0x7f080188;
        public static final int viewRef21 = 0x7f080189;
        public static final int viewRef22 = 0x7f0801a7;
        public static final int tableLayout1 = 0x7f0801e8;
        public static final int tableRow1 = 0x7f0801e9;
        public static final int tableRow2 = 0x7f0801ea;
        public static final int tableRow3 = 0x7f0801eb;
        public static final int tableRow4 = 0x7f0801ec;
        public static final int tableRow5 = 0x7f0801ed;
        public static final int tableRow6 = 0x7f0801ee;
        public static final int continueButton = 0x7f080214;
        public static final int mainImage = 0x7f08021d;
        public static final int viewRef23 = 0x7f08021e;
        public static final int ratingBar = 0x7f08021f;
        public static final int viewRef24 = 0x7f080225;
        public static final int progressBar = 0x7f08022f;
        public static final int viewRef25 = 0x7f080230;
        public static final int viewRef26 = 0x7f080231;
        public static final int viewRef27 = 0x7f08023c;
        public static final int buttons_layout = 0x7f080240;
        public static final int loading_layout = 0x7f080241;
        public static final int mod_image_1 = 0x7f080242;
        public static final int mod_text_1 = 0x7f080243;
        public static final int mod_play_1 = 0x7f080244;
        public static final int mod_image_2 = 0x7f080245;
        public static final int mod_text_2 = 0x7f080246;
        public static final int mod_play_2 = 0x7f080247;
        public static final int mod_image_3 = 0x7f080248;
        public static final int mod_text_3 = 0x7f080249;
        public static final int mod_play_3 = 0x7f08024a;
        public static final int mod_image_4 = 0x7f08024b;
        public static final int mod_text_4 = 0x7f08024c;
        public static final int mod_play_4 = 0x7f08024d;
        public static final int mod_image_5 = 0x7f08024e;
        public static final int mod_text_5 = 0x7f08024f;
        public static final int mod_play_5 = 0x7f080250;
        public static final int mod_image_6 = 0x7f080251;
        public static final int mod_text_6 = 0x7f080252;
        public static final int mod_play_6 = 0x7f080253;
        public static final int readyText = 0x7f080254;
        private id() {
            // Utility class
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001c;
        public static final int activityLoading = 0x7f0b0030;
        public static final int layoutScreen1 = 0x7f0b0044;
        public static final int layoutScreen2 = 0x7f0b006b;
        public static final int layoutScreen3 = 0x7f0b0070;
        public static final int layoutScreen4 = 0x7f0b0071;
        public static final int ratingDialogLayout = 0x7f0b0072;
        public static final int activity_consent_splash = 0x7f0b0073;
        public static final int activity_ad_loading = 0x7f0b0074;
        public static final int activity_image_detail = 0x7f0b0075;
        private layout() {
            // Utility class
        }
    }

    public static final class menu {
        public static final int mainMenu = 0x7f0d0000;
        private menu() {
            // Utility class
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;
        private mipmap() {
            // Utility class
        }
    }

    public static final class string {
        public static final int stringRef1 = 0x7f100000;
        public static final int doneLabel = 0x7f100001;
        public static final int positiveButtonLabel = 0x7f100002;
        public static final int phaseTwoLabel = 0x7f100003;
        public static final int stringRef2 = 0x7f100004;
        public static final int ratingDialogTitle = 0x7f100005;
        public static final int stringRef3 = 0x7f100006;
        public static final int stringRef4 = 0x7f100007;
        public static final int phaseThreeLabel = 0x7f100008;
        public static final int stringRef5 = 0x7f100009;
        public static final int stringRef6 = 0x7f10000a;
        public static final int stringRef7 = 0x7f10000b;
        public static final int stringRef8 = 0x7f10000c;
        public static final int stringRef9 = 0x7f10000d;
        public static final int stringRef10 = 0x7f10000e;
        public static final int stringRef11 = 0x7f10000f;
        public static final int stringRef12 = 0x7f100010;
        public static final int stringRef13 = 0x7f100011;
        public static final int stringRef14 = 0x7f100012;
        public static final int description = 0x7f100013;
        public static final int descriptionAuthor1 = 0x7f100014;
        public static final int descriptionAuthor2 = 0x7f100015;
        public static final int descriptionAuthor3 = 0x7f100016;
        public static final int descriptionAuthor4 = 0x7f100017;
        public static final int descriptionAuthor5 = 0x7f100018;
        public static final int descriptionAuthor6 = 0x7f100019;
        public static final int stringRef15 = 0x7f10001a;
        public static final int stringRef16 = 0x7f10001b;
        public static final int stringRef17 = 0x7f10001c;
        public static final int stringRef18 = 0x7f10001d;
        public static final int stringRef19 = 0x7f10001e;
        public static final int stringRef20 = 0x7f10001f;
        public static final int stringRef21 = 0x7f100020;
        public static final int timeThresholdString = 0x7f100021;
        public static final int app_name = 0x7f10003e;
        public static final int lowRatingMessage = 0x7f100046;
        public static final int stringRef22 = 0x7f100047;
        public static final int stringRef23 = 0x7f10005f;
        public static final int stringRef24 = 0x7f100060;
        public static final int stringRef25 = 0x7f100061;
        public static final int stringRef26 = 0x7f10006a;
        public static final int stringRef27 = 0x7f10006b;
        public static final int stringRef28 = 0x7f10006d;
        public static final int websiteUrl = 0x7f100070;
        public static final int stringRef29 = 0x7f1000db;
        public static final int stringRef30 = 0x7f1000e8;
        public static final int stringRef31 = 0x7f1000e9;
        public static final int stringRef32 = 0x7f1000ea;
        public static final int moreAppsUrl = 0x7f1000f9;
        public static final int stringRef33 = 0x7f1000fa;
        public static final int stringRef34 = 0x7f1000fb;
        public static final int stringRef35 = 0x7f1000fc;
        public static final int stringRef36 = 0x7f1000fd;
        public static final int stringRef37 = 0x7f1000ff;
        public static final int percentSuffix = 0x7f100100;
        public static final int stringRef38 = 0x7f100101;
        public static final int stringBody = 0x7f100102;
        public static final int interstitialAdUnitId = 0x7f100103;
        private string() {
            // Utility class
        }
    }

    public static final class style {
        public static final int styleRef1 = 0x7f11045d;
        public static final int styleRef2 = 0x7f11045e;
        public static final int AppTheme = 0x7f11045f;
        private style() {
            // Utility class
        }
    }

}
