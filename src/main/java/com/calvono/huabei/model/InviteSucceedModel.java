/*
 * Holds a single nickname string in a Serializable bean, set and read through its setter and
 * getter.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class InviteSucceedModel implements Serializable {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
