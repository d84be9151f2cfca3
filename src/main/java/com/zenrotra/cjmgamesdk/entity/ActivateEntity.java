/*
 * Holds activation data from the server. The JSON constructor uses optString and optBoolean, so
 * absent keys become empty strings or false rather than errors. The identity sub-object is never
 * null after the JSON constructor, but the no-argument constructor leaves it null. It is
 * Serializable so it can be stored and reloaded.
 */
package com.zenrotra.cjmgamesdk.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 激活信息：更新说明、是否强制更新、包名、版本、下载链接及实名状态
 */
public class ActivateEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String explain;
    private boolean must;
    private String name;
    private String ver;
    private String link;
    private IdentifityEntity identifityEntity;

    public ActivateEntity() {
    }

    public ActivateEntity(JSONObject json) {
        explain = json.optString("explain");
        must = json.optBoolean("must");
        name = json.optString("name");
        ver = json.optString("ver");
        link = json.optString("link");
        JSONObject identifity = json.optJSONObject("identifity");
        // A missing "identifity" object yields a default entity with every state at 0.
        // ActivationRequest reads that as not verified.
        identifityEntity = identifity == null ? new IdentifityEntity() : new IdentifityEntity(identifity);
    }

    public String getExplain() {
        return explain;
    }

    public boolean isMust() {
        return must;
    }

    public String getName() {
        return name;
    }

    public String getVer() {
        return ver;
    }

    public String getLink() {
        return link;
    }

    public IdentifityEntity getIdentifityEntity() {
        return identifityEntity;
    }

    /**
     * IdentifyRequest uses this to attach a blank identity entity when the stored one has none.
     */
    public void setIdentifityEntity(IdentifityEntity identifityEntity) {
        this.identifityEntity = identifityEntity;
    }
}
