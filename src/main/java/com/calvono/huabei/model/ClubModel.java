/*
 * Flat mutable record of club details: descriptive text, creator contact fields, identity fields,
 * shooting details, three image path strings, a creator id and an upload-mode flag. Every value is
 * a String except creator_id and is_computer_upload. No field is validated, trimmed or derived
 * from another, and unset fields read as null, 0 or false.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ClubModel implements Serializable {

    private String name;
    private String desc;
    private String city;
    private String logo;
    /**
     * creator_name and creator_mail sit beside the separate email and real_name fields; this class
     * never copies one into another.
     */
    private String creator_name;
    private String creator_mail;
    private String email;
    private String wechat;
    private String real_name;
    /**
     * id_number is a String, so values with letters or leading zeros keep their exact form.
     */
    private String id_number;
    /**
     * camera_mode, shooting_time and shooting_experience are free text here, with no enumeration
     * or time parsing.
     */
    private String camera_mode;
    private String shooting_time;
    private String shooting_experience;
    /**
     * ski_ranches is one String rather than a list, so holding several entries needs an encoding
     * chosen by the code that sets it.
     */
    private String ski_ranches;
    /**
     * image_path, people_image_path and scenery_image_path are independent; setting one does not
     * clear or fill the others.
     */
    private String image_path;
    private String people_image_path;
    private String scenery_image_path;
    /**
     * creator_id defaults to 0 when unset, which reads the same as an explicit 0.
     */
    private int creator_id;
    /**
     * Defaults to false, so a model that never sets it reads as not uploaded from a computer.
     */
    private boolean is_computer_upload;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getCreator_mail() {
        return creator_mail;
    }

    public void setCreator_mail(String creator_mail) {
        this.creator_mail = creator_mail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getCamera_mode() {
        return camera_mode;
    }

    public void setCamera_mode(String camera_mode) {
        this.camera_mode = camera_mode;
    }

    public String getShooting_time() {
        return shooting_time;
    }

    public void setShooting_time(String shooting_time) {
        this.shooting_time = shooting_time;
    }

    public String getShooting_experience() {
        return shooting_experience;
    }

    public void setShooting_experience(String shooting_experience) {
        this.shooting_experience = shooting_experience;
    }

    public String getSki_ranches() {
        return ski_ranches;
    }

    public void setSki_ranches(String ski_ranches) {
        this.ski_ranches = ski_ranches;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getPeople_image_path() {
        return people_image_path;
    }

    public void setPeople_image_path(String people_image_path) {
        this.people_image_path = people_image_path;
    }

    public String getScenery_image_path() {
        return scenery_image_path;
    }

    public void setScenery_image_path(String scenery_image_path) {
        this.scenery_image_path = scenery_image_path;
    }

    public int getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(int creator_id) {
        this.creator_id = creator_id;
    }

    public boolean is_computer_upload() {
        return is_computer_upload;
    }

    public void setIs_computer_upload(boolean is_computer_upload) {
        this.is_computer_upload = is_computer_upload;
    }
}
