package com.calvono.huabei.start;

import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the phone the app runs on (registered in robolectric.properties): the app is installed as
 * the build makes it (the system property huabei.build_apk, the aapt-made package signed with the build's key),
 * its storage is mounted, and the package manager reads a downloaded package's signers from its JAR signature.
 * Robolectric's own installed app carries no signature, and its archive parser can't open a signed package.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class DevicePackageManager extends ShadowApplicationPackageManager {

    /** Presents the device before the app starts: storage mounted, the app installed with its build's signature. */
    public static void setUp(Application app) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // one storage volume, whose root holds the public directories, as on a phone
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        String apk = System.getProperty("huabei.build_apk");
        if (apk != null) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    signers(new File(apk));
        }
    }

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
        if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) {
            try {
                info.signatures = signers(new File(path));
            } catch (IOException | SecurityException e) {
                return null;   // a package whose signature doesn't verify is not parsed
            }
        }
        return info;
    }

    /** The certificates that sign every entry of the package, or null when it is unsigned. */
    private static Signature[] signers(File apk) throws IOException {
        Set<Certificate> common = null;
        try (JarFile jar = new JarFile(apk, true)) {
            byte[] buf = new byte[8192];
            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                JarEntry entry = e.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buf) > 0) {
                        // reading to the end verifies the entry against its signature
                    }
                }
                Certificate[] certs = entry.getCertificates();
                if (certs == null) {
                    return null;
                }
                if (common == null) {
                    common = new LinkedHashSet<>(Arrays.asList(certs));
                } else {
                    common.retainAll(Arrays.asList(certs));
                }
            }
        }
        if (common == null || common.isEmpty()) {
            return null;
        }
        Signature[] signatures = new Signature[common.size()];
        int i = 0;
        for (Certificate cert : common) {
            try {
                signatures[i++] = new Signature(cert.getEncoded());
            } catch (CertificateEncodingException ex) {
                throw new IOException(ex);
            }
        }
        return signatures;
    }
}
