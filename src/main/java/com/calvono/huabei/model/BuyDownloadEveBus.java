package com.calvono.huabei.model;

import java.io.Serializable;

public class BuyDownloadEveBus implements Serializable {

    public int type;
    public int aMoney;
    public int bMoney;
    public int aPrice;
    public int bPrice;

    public BuyDownloadEveBus(int type, int aMoney, int bMoney, int aPrice, int bPrice) {
        this.type = type;
        this.aMoney = aMoney;
        this.bMoney = bMoney;
        this.aPrice = aPrice;
        this.bPrice = bPrice;
    }
}
