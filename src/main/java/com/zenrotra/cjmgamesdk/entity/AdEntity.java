/*
 * Immutable ad description parsed from JSON. A missing string becomes empty, and a missing type
 * becomes 0, which matches neither TYPE_PAGE nor TYPE_PACKAGE. CommonUtils.handleAdClick therefore
 * ignores a click on such an ad.
 */
package com.zenrotra.cjmgamesdk.entity;

import org.json.JSONObject;

/**
 * 内推广告：游戏名、gif地址、链接及类型（1 网页，2 安装包）
 */
public class AdEntity {
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_PACKAGE = 2;
    private final String gameName;
    private final String gifUrl;
    private final String link;
    private final int type;

    public AdEntity(JSONObject json) {
        gameName = json.optString("gameName");
        gifUrl = json.optString("gifUrl");
        link = json.optString("link");
        type = json.optInt("type");
    }

    public String getGameName() {
        return gameName;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }
}
