package io.github.dorsabex.requestpermission;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int RequestTransparentTheme_OrientationTransparentTheme = 2131886435;
        public static final int RequestTransparentTheme_TransparentTheme = 2131886436;

        private style() {
        }
    }
}
