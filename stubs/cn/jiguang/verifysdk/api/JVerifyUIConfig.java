// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.JVerifyUIConfig: the look of the
// one-click sign-in page. There is no sign-in page here; the looks are taken and not kept, and
// the custom views it was given stay tappable: build() makes each one call its click callback.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings of the sign-in page, made with {@link Builder}.
 */
public class JVerifyUIConfig {

    private final List<CustomView> customViews = new ArrayList<>();

    private JVerifyUIConfig() {
    }

    /**
     * Host/test hook: the custom views added to this config, in order.
     */
    public List<View> getCustomViews() {
        List<View> views = new ArrayList<>();
        for (CustomView customView : customViews) {
            views.add(customView.view);
        }
        return Collections.unmodifiableList(views);
    }

    /**
     * A custom view with its tap callback. finishFlag says whether a tap closes the sign-in page.
     */
    private static final class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    /**
     * Collects the settings; every setter returns the builder.
     */
    public static class Builder {

        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setPrivacyNavColor(int color) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setNavTransparent(boolean transparent) {
            return this;
        }

        /**
         * The privacy line's texts: before the links, between the first two, between later ones,
         * and after them.
         */
        public Builder setPrivacyText(String before, String and, String separator, String after) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setPrivacyStatusBarTransparent(boolean transparent) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int height) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int width) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        /**
         * Whether a toast shows when sign-in is tapped without the privacy box ticked.
         */
        public Builder enableHintToast(boolean enable, Toast toast) {
            return this;
        }

        /**
         * Adds a view to the sign-in page. The callback is wired to the view only by build().
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            if (view != null) {
                config.customViews.add(new CustomView(view, finishFlag, callback));
            }
            return this;
        }

        /**
         * Returns the config and makes each custom view call its callback when tapped.
         */
        public JVerifyUIConfig build() {
            for (final CustomView customView : config.customViews) {
                customView.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customView.callback != null) {
                            customView.callback.onClicked(v.getContext(), v);
                        }
                        if (customView.finishFlag) {
                            JVerificationInterface.dismissLoginAuthActivity();
                        }
                    }
                });
            }
            return config;
        }
    }
}
