/*
 * Holds one instructor level as a flat serializable bean: a numeric id, uuid, name, system_name
 * and two logos. Both logo and full_logo use the same LogoBean shape and are set independently, so
 * either one can be null while the other is filled.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class InstructorLevelsBean implements Serializable {

    /**
     * This is a primitive int, so an unset id reads as 0.
     */
    private int id;
    private String uuid;
    private String name;
    private String system_name;
    private LogoBean logo;
    private LogoBean full_logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public LogoBean getLogo() {
        return logo;
    }

    public void setLogo(LogoBean logo) {
        this.logo = logo;
    }

    public LogoBean getFull_logo() {
        return full_logo;
    }

    public void setFull_logo(LogoBean full_logo) {
        this.full_logo = full_logo;
    }

    /**
     * Carries a url plus x200 and x700 variant strings. Each one is optional, so a reader wanting
     * an image may need to check more than one.
     */
    public static class LogoBean implements Serializable {

        private String url;
        private String x200;
        private String x700;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getX200() {
            return x200;
        }

        public void setX200(String x200) {
            this.x200 = x200;
        }

        public String getX700() {
            return x700;
        }

        public void setX700(String x700) {
            this.x700 = x700;
        }
    }
}
