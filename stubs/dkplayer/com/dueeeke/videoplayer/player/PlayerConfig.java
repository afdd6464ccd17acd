// Stand-in for DKPlayer's player settings (com.dueeeke.videoplayer.player.PlayerConfig).
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    final boolean enableCache;

    private PlayerConfig(Builder builder) {
        enableCache = builder.enableCache;
    }

    public static class Builder {
        private boolean enableCache;

        /** Plays network videos through the video cache, so a finished one plays from the file. */
        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
