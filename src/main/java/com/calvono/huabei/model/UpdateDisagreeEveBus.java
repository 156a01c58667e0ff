/*
 * Bundles a flag, a dyId and a disagreements_count; the constructor stores the three arguments
 * straight into public fields without checks.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateDisagreeEveBus implements Serializable {

    public boolean isUpdate;
    public int dyId;
    public int disagreements_count;

    public UpdateDisagreeEveBus(boolean isUpdate, int dyId, int disagreements_count) {
        this.isUpdate = isUpdate;
        this.dyId = dyId;
        this.disagreements_count = disagreements_count;
    }
}
