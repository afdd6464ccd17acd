/*
 * A Builder fills one CrashConfig, and apply hands that same object to CustomOnCrash.install,
 * which keeps it as the live setting. The fields are package-private so the crash handler reads
 * them directly. Being Serializable lets the whole setting travel in the error activity's intent
 * and come back through getConfigFromIntent.
 */
package cn.priraren.framework.crash;

import android.app.Activity;
import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * How a crash is handled; applied with {@code CrashConfig.Builder.create()...apply()} and handed to
 * the error activity in its intent.
 */
public class CrashConfig implements Serializable {

    int backgroundMode;
    boolean enabled = true;
    boolean showErrorDetails = true;
    boolean showRestartButton = true;
    boolean trackActivities;
    /**
     * With the default 3000, a crash 2000 ms after the last handled one goes to the earlier
     * handler, while one 3000 ms after is handled again.
     */
    int minTimeBetweenCrashesMs = 3000;
    int errorDrawable;
    Class<? extends Activity> restartActivityClass;
    /**
     * With no error activity set, every crash goes to the earlier handler.
     */
    Class<? extends Activity> errorActivityClass;

    public static class Builder {

        /**
         * Each create() starts from a fresh config. A setter called after apply still changes the
         * installed config, since the same object is kept.
         */
        private final CrashConfig config = new CrashConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean show) {
            config.showErrorDetails = show;
            return this;
        }

        public Builder showRestartButton(boolean show) {
            config.showRestartButton = show;
            return this;
        }

        /** The error details then name the screens that were open. */
        public Builder trackActivities(boolean track) {
            config.trackActivities = track;
            return this;
        }

        /** A second crash sooner than this is left to the system's handler. */
        public Builder minTimeBetweenCrashesMs(int ms) {
            config.minTimeBetweenCrashesMs = ms;
            return this;
        }

        public Builder errorDrawable(@DrawableRes int drawable) {
            config.errorDrawable = drawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> activity) {
            config.restartActivityClass = activity;
            return this;
        }

        public Builder errorActivity(Class<? extends Activity> activity) {
            config.errorActivityClass = activity;
            return this;
        }

        public void apply() {
            CustomOnCrash.install(config);
        }
    }
}
