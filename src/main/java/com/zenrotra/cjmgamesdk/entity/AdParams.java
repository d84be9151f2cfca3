/*
 * Immutable display settings for the floating GIF ad: position, alpha, colours, rotation, scale
 * and ad slot id. Instances come only from the Builder. Its defaults are position 0,0, alpha 1,
 * rotation 0, scale 1, no colours and an empty ad id. AdGifView applies the values to its view,
 * the scale feeds CJMPlatform's float-size getters, and AdInfoLoader sends the ad id to the
 * server.
 */
package com.zenrotra.cjmgamesdk.entity;

import java.util.Objects;

/**
 * 内推显示参数：位置、透明度、颜色、旋转、缩放及广告位
 */
public class AdParams {
    private final int x;
    private final int y;
    private final float alpha;
    private final String floatColor;
    private final String gameNameTextColor;
    private final float rotate;
    private final float scale;
    private final String adId;

    private AdParams(Builder builder) {
        x = builder.x;
        y = builder.y;
        alpha = builder.alpha;
        floatColor = builder.floatColor;
        gameNameTextColor = builder.gameNameTextColor;
        rotate = builder.rotate;
        scale = builder.scale;
        adId = builder.adId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getFloatColor() {
        return floatColor;
    }

    public String getGameNameTextColor() {
        return gameNameTextColor;
    }

    public float getRotate() {
        return rotate;
    }

    public float getScale() {
        return scale;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Float fields compare with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This
     * agrees with the boxed Float hash codes used in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdParams)) return false;
        AdParams that = (AdParams) o;
        return x == that.x && y == that.y && Float.compare(alpha, that.alpha) == 0
                && Float.compare(rotate, that.rotate) == 0 && Float.compare(scale, that.scale) == 0
                && Objects.equals(floatColor, that.floatColor)
                && Objects.equals(gameNameTextColor, that.gameNameTextColor)
                && Objects.equals(adId, that.adId);
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal params always hash equally.
        return Objects.hash(x, y, alpha, floatColor, gameNameTextColor, rotate, scale, adId);
    }

    /**
     * Every setter returns the builder for chaining. build copies the current values, so changing
     * the builder afterwards never alters an AdParams already built.
     */
    public static class Builder {
        private int x;
        private int y;
        /**
         * Fully opaque unless set; AdGifView passes it straight to setAlpha.
         */
        private float alpha = 1f;
        private String floatColor;
        private String gameNameTextColor;
        private float rotate;
        private float scale = 1f;
        /**
         * Starts empty rather than null, so getAdId returns null only after an explicit
         * setAdId(null).
         */
        private String adId = "";

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** 浮标背景色，如 "#80000000"；null 不设置 */
        public Builder setFloatColor(String floatColor) {
            // AdGifView parses a non-null value with Color.parseColor, which throws
            // IllegalArgumentException for text it cannot parse.
            this.floatColor = floatColor;
            return this;
        }

        /** 游戏名文字颜色；null 不设置 */
        public Builder setGameNameTextColor(String gameNameTextColor) {
            this.gameNameTextColor = gameNameTextColor;
            return this;
        }

        public Builder setRotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
