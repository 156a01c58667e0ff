/*
 * Bundles a flag, a dyId and an agreements_count; the constructor stores all three as given, and
 * the public fields stay writable afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateAgreementEveBus implements Serializable {

    public boolean isUpdate;
    public int dyId;
    public int agreements_count;

    public UpdateAgreementEveBus(boolean isUpdate, int dyId, int agreements_count) {
        this.isUpdate = isUpdate;
        this.dyId = dyId;
        this.agreements_count = agreements_count;
    }
}
