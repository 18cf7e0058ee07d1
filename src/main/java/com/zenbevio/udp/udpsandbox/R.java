package com.zenbevio.udp.udpsandbox;

public final class R {
    private R() {}
    public static final class DrawableRes {
        private DrawableRes() {}
        public static final int border_cancel_btn = 2131034112;
        public static final int layout_bg = 2131034135;
        public static final int unity_white_logo = 2131034148;
    }
    public static final class IdRes {
        private IdRes() {}
        public static final int btnCancel = 2131099696;
        public static final int btnConfirm = 2131099697;
        public static final int clickMoreExplainInfo = 2131099703;
        public static final int clickMoreIapInfo = 2131099704;
        public static final int clickMoreInitInfo = 2131099705;
        public static final int emailText = 2131099710;
        public static final int information = 2131099721;
        public static final int loginButton = 2131099728;
        public static final int passwordText = 2131099734;
        public static final int releaseInfo = 2131099736;
        public static final int textConfirmPurchase = 2131099757;
        public static final int tipIap = 2131099764;
        public static final int tipInit = 2131099765;
        public static final int tvCompleted = 2131099768;
        public static final int tvMoreIapInfo = 2131099769;
        public static final int tvMoreInitInfo = 2131099770;
        public static final int tvNoTestAccount = 2131099771;
        public static final int viewMoreExplainInfo = 2131099773;
    }
    public static final class LayoutRes {
        private LayoutRes() {}
        public static final int udp_login_activity = 2131230728;
        public static final int udp_purchase_confirm_activity = 2131230729;
    }
    public static final class StringRes {
        private StringRes() {}
        public static final int app_name = 2131361792;
        public static final int bullet = 2131361793;
        public static final int cancel = 2131361794;
        public static final int checkConfirm = 2131361795;
        public static final int confirm = 2131361814;
        public static final int email = 2131361816;
        public static final int information = 2131361824;
        public static final int lessInfo = 2131361825;
        public static final int login = 2131361826;
        public static final int loginTitle = 2131361827;
        public static final int moreInfo = 2131361828;
        public static final int password = 2131361829;
        public static final int releaseInfo = 2131361831;
        public static final int tipCompleted = 2131361833;
        public static final int tipIap = 2131361834;
        public static final int tipInit = 2131361835;
        public static final int tipTextAccount = 2131361836;
    }
}
