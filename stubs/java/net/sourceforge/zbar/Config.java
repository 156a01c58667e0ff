// Stand-in for ZBar's Config (the zbar AAR's classes wrap a JNI library built only for Android devices): the
// scan-density settings the app makes.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}
