/*
 * Holds six integer ratings as a plain serializable bean, one private field per rating with a
 * matching getter and setter, and no checks, limits or derived values.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class RanchComStarModel implements Serializable {

    /**
     * Every rating is a primitive int, so an unset rating reads as 0 and cannot be told apart from
     * one that was explicitly set to zero.
     */
    private int traffic;
    private int ski_slope;
    private int accommodation;
    private int ski_outfit;
    private int canteen_service;
    private int consultation;

    public int getTraffic() {
        return traffic;
    }

    public void setTraffic(int traffic) {
        this.traffic = traffic;
    }

    public int getSki_slope() {
        return ski_slope;
    }

    public void setSki_slope(int ski_slope) {
        this.ski_slope = ski_slope;
    }

    public int getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(int accommodation) {
        this.accommodation = accommodation;
    }

    public int getSki_outfit() {
        return ski_outfit;
    }

    public void setSki_outfit(int ski_outfit) {
        this.ski_outfit = ski_outfit;
    }

    public int getCanteen_service() {
        return canteen_service;
    }

    public void setCanteen_service(int canteen_service) {
        this.canteen_service = canteen_service;
    }

    public int getConsultation() {
        return consultation;
    }

    public void setConsultation(int consultation) {
        this.consultation = consultation;
    }
}
