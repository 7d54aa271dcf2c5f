// Stand-in for Umeng one-click login's auth-page look. The builder keeps each value under its
// setter's name without "set" ("LogBtnText" ...); the stand-in page reads LogBtnText.
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the page settings as a name-to-value map. create() copies the builder's map, so setters
 * called on the builder afterwards leave an already created config unchanged. A setter taking two
 * values stores them together as one array: name then url, or base colour then link colour.
 */
public class UMAuthUIConfig {

    private final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * The value given to the setter of that name, null when it was not set.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) { return put("StatusBarHidden", hidden); }
        public Builder setStatusBarColor(int color) { return put("StatusBarColor", color); }
        public Builder setStatusBarUIFlag(int flag) { return put("StatusBarUIFlag", flag); }
        public Builder setLightColor(boolean light) { return put("LightColor", light); }
        public Builder setNavHidden(boolean hidden) { return put("NavHidden", hidden); }
        public Builder setLogoHidden(boolean hidden) { return put("LogoHidden", hidden); }
        public Builder setSwitchAccHidden(boolean hidden) { return put("SwitchAccHidden", hidden); }
        public Builder setSloganTextColor(int color) { return put("SloganTextColor", color); }
        public Builder setSloganTextSize(int size) { return put("SloganTextSize", size); }
        public Builder setSloganOffsetY(int offset) { return put("SloganOffsetY", offset); }
        public Builder setNumberColor(int color) { return put("NumberColor", color); }
        public Builder setNumberSize(int size) { return put("NumberSize", size); }
        public Builder setNumFieldOffsetY(int offset) { return put("NumFieldOffsetY", offset); }
        public Builder setLogBtnText(String text) { return put("LogBtnText", text); }
        public Builder setLogBtnHeight(int height) { return put("LogBtnHeight", height); }
        public Builder setLogBtnWidth(int width) { return put("LogBtnWidth", width); }
        public Builder setLogBtnOffsetY(int offset) { return put("LogBtnOffsetY", offset); }
        public Builder setLogBtnBackgroundPath(String path) { return put("LogBtnBackgroundPath", path); }
        public Builder setLogBtnToastHidden(boolean hidden) { return put("LogBtnToastHidden", hidden); }
        public Builder setAppPrivacyOne(String name, String url) { return put("AppPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("AppPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyState(boolean checked) { return put("PrivacyState", checked); }
        public Builder setCheckboxHidden(boolean hidden) { return put("CheckboxHidden", hidden); }
        public Builder setVendorPrivacyPrefix(String prefix) { return put("VendorPrivacyPrefix", prefix); }
        public Builder setVendorPrivacySuffix(String suffix) { return put("VendorPrivacySuffix", suffix); }
        public Builder setScreenOrientation(int orientation) { return put("ScreenOrientation", orientation); }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(values));
        }
    }
}
