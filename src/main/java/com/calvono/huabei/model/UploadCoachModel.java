/*
 * Holds an intro string, an identity path, three certificate image strings with matching int ids,
 * and four boolean need flags. Every field has a plain getter and setter with no checks. A
 * certificate slot's flag, image and id are therefore set independently and can disagree, so
 * callers must keep them in step. Strings start as null, ids as 0 and flags as false until set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UploadCoachModel implements Serializable {

    /**
     * The need flags default to false and do not depend on whether the matching path or image
     * string has been set.
     */
    private boolean isCodeIDNeed;
    private boolean isOneCerNeed;
    private boolean isTwoCerNeed;
    private boolean isThreeCerNeed;
    // 简介
    private String intro;
    // 身份证
    private String codeIdPath;
    // 证书1
    private String oneCerImage;
    // 证书2
    private String twoCerImage;
    // 证书3
    private String threeCerImage;

    // 证书1 ID
    private int oneCerId;

    // 证书2 ID
    private int twoCerId;

    // 证书3 ID
    private int threeCerId;

    public boolean isCodeIDNeed() {
        return isCodeIDNeed;
    }

    /**
     * The setter name drops the is prefix but writes isCodeIDNeed; the three certificate flags
     * follow the same pattern.
     */
    public void setCodeIDNeed(boolean codeIDNeed) {
        isCodeIDNeed = codeIDNeed;
    }

    public boolean isOneCerNeed() {
        return isOneCerNeed;
    }

    public void setOneCerNeed(boolean oneCerNeed) {
        isOneCerNeed = oneCerNeed;
    }

    public boolean isTwoCerNeed() {
        return isTwoCerNeed;
    }

    public void setTwoCerNeed(boolean twoCerNeed) {
        isTwoCerNeed = twoCerNeed;
    }

    public boolean isThreeCerNeed() {
        return isThreeCerNeed;
    }

    public void setThreeCerNeed(boolean threeCerNeed) {
        isThreeCerNeed = threeCerNeed;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCodeIdPath() {
        return codeIdPath;
    }

    public void setCodeIdPath(String codeIdPath) {
        this.codeIdPath = codeIdPath;
    }

    /**
     * Returns null until setOneCerImage is called; the image string and its id are set by separate
     * calls.
     */
    public String getOneCerImage() {
        return oneCerImage;
    }

    public void setOneCerImage(String oneCerImage) {
        this.oneCerImage = oneCerImage;
    }

    public String getTwoCerImage() {
        return twoCerImage;
    }

    public void setTwoCerImage(String twoCerImage) {
        this.twoCerImage = twoCerImage;
    }

    public String getThreeCerImage() {
        return threeCerImage;
    }

    public void setThreeCerImage(String threeCerImage) {
        this.threeCerImage = threeCerImage;
    }

    /**
     * Returns 0 until an id is set, so an unset id looks the same as an id of 0 set on purpose.
     */
    public int getOneCerId() {
        return oneCerId;
    }

    public void setOneCerId(int oneCerId) {
        this.oneCerId = oneCerId;
    }

    public int getTwoCerId() {
        return twoCerId;
    }

    public void setTwoCerId(int twoCerId) {
        this.twoCerId = twoCerId;
    }

    public int getThreeCerId() {
        return threeCerId;
    }

    public void setThreeCerId(int threeCerId) {
        this.threeCerId = threeCerId;
    }
}
