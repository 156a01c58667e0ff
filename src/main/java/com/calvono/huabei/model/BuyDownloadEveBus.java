/*
 * Five public int fields that read as zero until assigned, since no constructor sets them.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class BuyDownloadEveBus implements Serializable {

    public int type;
    public int aMoney;
    public int bMoney;
    public int aPrice;
    public int bPrice;
}
