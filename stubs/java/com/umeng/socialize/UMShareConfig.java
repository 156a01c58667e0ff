// Stand-in for Umeng socialize's UMShareConfig (no registry serves it): the setting has nothing to act on.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig setSinaAuthType(int type) {
        return this;
    }
}
