/*
 * Carries one UploadCountModel reference, passed through as is without copying.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UploadCountEveBus implements Serializable{
    public UploadCountModel model;

    public UploadCountEveBus(UploadCountModel model) {
        this.model = model;
    }
}
