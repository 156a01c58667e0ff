package com.calvono.huabei.model;

/**
 * @desc the type Instructor grade model.
 */
public class InstructorGradeModel {

    /**
     * The Logo url.
     */
    private String logoUrl;
    /**
     * The Describe.
     */
    private String describe;
    /**
     * desc is a separate field from describe, and each has its own accessor pair.
     */
    private String desc;

    /**
     * Instantiates a new Instructor grade model.
     *
     * @param logoUrl  the logo url
     * @param describe the describe
     * @param desc     the desc
     */
    public InstructorGradeModel(String logoUrl, String describe, String desc) {
        // Values are stored as passed and may be null.
        this.logoUrl = logoUrl;
        this.describe = describe;
        this.desc = desc;
    }

    /**
     * Gets logo url.
     *
     * @return the logo url
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Gets describe.
     *
     * @return the describe
     */
    public String getDescribe() {
        return describe;
    }

    /**
     * Sets logo url.
     *
     * @param logoUrl the logo url
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Sets describe.
     *
     * @param describe the describe
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * desc has no default value, so it stays null unless the constructor or this setter assigns
     * it.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
