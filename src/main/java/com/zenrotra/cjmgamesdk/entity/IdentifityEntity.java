/*
 * Identity-verification state kept inside ActivateEntity. ActivationRequest reads it to decide on
 * the verification prompt. Missing JSON keys and the no-argument constructor both give 0.
 * IdentifyRequest uses the only setter to store 1 or 2 after a submission.
 */
package com.zenrotra.cjmgamesdk.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 实名状态：nameUpState 1 强制实名；myState 0 未实名，1 已实名，2 未满18周岁
 */
public class IdentifityEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int nameUpState;
    private int myState;
    private int fcmState;

    public IdentifityEntity() {
    }

    public IdentifityEntity(JSONObject json) {
        nameUpState = json.optInt("nameUpState");
        myState = json.optInt("myState");
        fcmState = json.optInt("fcmState");
    }

    public int getNameUpState() {
        return nameUpState;
    }

    public int getMyState() {
        return myState;
    }

    public void setMyState(int myState) {
        this.myState = myState;
    }

    public int getFcmState() {
        return fcmState;
    }
}
