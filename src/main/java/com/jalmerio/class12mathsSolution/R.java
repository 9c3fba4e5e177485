package com.jalmerio.class12mathsSolution;

public final class R {
    private R() {}
    public static final class array {
        public static int com_google_android_gms_fonts_certs = 0x7f030000;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static int preloaded_fonts = 0x7f030003;
        private array() {}
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int colorAccent = 0x7f060034;
        public static int colorPrimary = 0x7f060035;
        public static int colorPrimaryDark = 0x7f060036;
        public static int colorSecondary = 0x7f060037;
        public static int white = 0x7f060325;
        private color() {}
    }

    public static final class drawable {
        public static int a1 = 0x7f080028;
        public static int baseline_arrow_downward_24 = 0x7f08007d;
        public static int bg_shimmer_placeholder = 0x7f08007e;
        public static int card_background = 0x7f080087;
        public static int cc = 0x7f080088;
        public static int clrbrll_com = 0x7f080089;
        public static int contact = 0x7f08009d;
        public static int default_scroll_handle_bottom = 0x7f08009e;
        public static int default_scroll_handle_right = 0x7f0800a0;
        public static int full_screen_icon = 0x7f0800a7;
        public static int games = 0x7f0800a8;
        public static int hha = 0x7f0800ad;
        public static int hhb = 0x7f0800ae;
        public static int hhc = 0x7f0800af;
        public static int hhd = 0x7f0800b0;
        public static int hhe = 0x7f0800b1;
        public static int hhf = 0x7f0800b2;
        public static int hhg = 0x7f0800b3;
        public static int hhh = 0x7f0800b4;
        public static int hhi = 0x7f0800b5;
        public static int hhj = 0x7f0800b6;
        public static int hhk = 0x7f0800b7;
        public static int ic_arrow_back_white_24dp = 0x7f0800b9;
        public static int ic_baseline_share_24 = 0x7f0800bb;
        public static int ic_bookmark_border = 0x7f0800bc;
        public static int ic_bookmark_svgrepo_com = 0x7f0800bd;
        public static int ic_bookmark_svgrepo_com__1_ = 0x7f0800be;
        public static int ic_launcher_background = 0x7f0800c8;
        public static int ic_night_svgrepo_com__1_ = 0x7f0800d0;
        public static int ic_sunny_day_svgrepo_com = 0x7f0800d2;
        public static int imgi_1_tl = 0x7f0800d3;
        public static int jump = 0x7f0800d5;
        public static int menu = 0x7f0800eb;
        public static int playgames = 0x7f080121;
        public static int pyq = 0x7f080123;
        public static int questionb = 0x7f080124;
        public static int rate = 0x7f080125;
        public static int shortnot = 0x7f080126;
        public static int store = 0x7f080127;
        public static int topper = 0x7f08012b;
        private drawable() {}
    }

    public static final class font {
        public static int josefin_sans_semibold = 0x7f090000;
        private font() {}
    }

    public static final class id {
        public static int activity_main = 0x7f0a0048;
        public static int adView = 0x7f0a0049;
        public static int animatii = 0x7f0a0056;
        public static int animationo = 0x7f0a0057;
        public static int bookmarksLayout = 0x7f0a006c;
        public static int bottomBar = 0x7f0a006e;
        public static int btnBookmark = 0x7f0a0079;
        public static int btnJumpToPage = 0x7f0a007a;
        public static int btnNightMode = 0x7f0a007b;
        public static int btnShare = 0x7f0a007c;
        public static int btnShowBookmarks = 0x7f0a007d;
        public static int btnSubmit = 0x7f0a007e;
        public static int btnSubmit1 = 0x7f0a007f;
        public static int cancelButton = 0x7f0a0083;
        public static int cardView = 0x7f0a0086;
        public static int cardView1 = 0x7f0a0087;
        public static int category_icon = 0x7f0a0089;
        public static int category_name = 0x7f0a008a;
        public static int courseName = 0x7f0a00a8;
        public static int framelayout = 0x7f0a00ee;
        public static int imgsplash = 0x7f0a010b;
        public static int jumpButton = 0x7f0a0115;
        public static int madView = 0x7f0a0128;
        public static int madView2 = 0x7f0a0129;
        public static int my_template = 0x7f0a0167;
        public static int nav_contact = 0x7f0a0169;
        public static int nav_other = 0x7f0a016a;
        public static int nav_rate = 0x7f0a016b;
        public static int nav_share = 0x7f0a016c;
        public static int nav_view = 0x7f0a016d;
        public static int pageInput = 0x7f0a0198;
        public static int pdfView = 0x7f0a01a1;
        public static int progressBar = 0x7f0a01ad;
        public static int progressText = 0x7f0a01ae;
        public static int recyclerView = 0x7f0a01b6;
        public static int recyclerView8 = 0x7f0a01b7;
        public static int serial = 0x7f0a01e0;
        public static int shimmerContainer = 0x7f0a01e3;
        public static int soldrawer = 0x7f0a01f1;
        public static int textView = 0x7f0a0222;
        public static int textView2 = 0x7f0a0223;
        public static int textView9 = 0x7f0a0224;
        public static int toolbar = 0x7f0a0233;
        public static int txtviewjaat = 0x7f0a0243;
        private id() {}
    }

    public static final class layout {
        public static int activity_chapters = 0x7f0d001c;
        public static int activity_englishneetu_singh = 0x7f0d001d;
        public static int activity_home_activity = 0x7f0d001e;
        public static int activity_internet = 0x7f0d001f;
        public static int activity_main = 0x7f0d0020;
        public static int activity_pdf_viewer = 0x7f0d0021;
        public static int activity_pdfview = 0x7f0d0022;
        public static int custom_dialog_resource = 0x7f0d0027;
        public static int dialog_bookmarks = 0x7f0d0037;
        public static int dialog_download = 0x7f0d0038;
        public static int dialog_jump_to_page = 0x7f0d0039;
        public static int fragment_home3 = 0x7f0d003b;
        public static int header = 0x7f0d003e;
        public static int item_category = 0x7f0d0042;
        public static int list_item = 0x7f0d0043;
        public static int shimmer_item = 0x7f0d009a;
        public static int toolbar = 0x7f0d009c;
        private layout() {}
    }

    public static final class menu {
        public static int english = 0x7f0f0000;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;
        private mipmap() {}
    }

    public static final class string {
        public static int Package_name = 0x7f120000;
        public static int app_name = 0x7f12001d;
        public static int banner_ads = 0x7f12001f;
        public static int category_edu_games = 0x7f12002d;
        public static int category_pyq = 0x7f12002e;
        public static int category_question_bank = 0x7f12002f;
        public static int category_short = 0x7f120030;
        public static int category_topper_notes = 0x7f120031;
        public static int console_account = 0x7f120048;
        public static int json_edu_games = 0x7f120057;
        public static int json_pyq = 0x7f120058;
        public static int json_question_bank = 0x7f120059;
        public static int json_short = 0x7f12005a;
        public static int json_topper_notes = 0x7f12005b;
        public static int navigation_drawer_close = 0x7f1200c3;
        public static int navigation_drawer_open = 0x7f1200c4;
        public static int textbook = 0x7f1200e6;
        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f13000b;
        public static int ToolbarTheme = 0x7f13030d;
        private style() {}
    }
}
