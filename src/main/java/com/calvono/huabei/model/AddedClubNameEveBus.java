/*
 * Bundles a ClubNameModel with an int fromWhere code; the constructor sets both public fields.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class AddedClubNameEveBus implements Serializable {

    public ClubNameModel data;
    public int fromWhere;

    public AddedClubNameEveBus(ClubNameModel data, int fromWhere) {
        this.data = data;
        this.fromWhere = fromWhere;
    }
}
