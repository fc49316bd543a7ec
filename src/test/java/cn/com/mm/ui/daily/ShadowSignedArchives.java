package cn.com.mm.ui.daily;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The device's part of reading a package archive: Robolectric reads the archive's manifest but not
 * its signatures. Here they are the certificates that sign every entry (a jar-signed archive), or
 * none when an entry is unsigned or altered.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedArchives extends ShadowApplicationPackageManager {

	@Implementation
	@Override
	protected PackageInfo getPackageArchiveInfo(String path, int flags) {
		PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
		if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) {
			info.signatures = signers(path);
		}
		return info;
	}

	private static Signature[] signers(String path) {
		Set<Signature> signers = new LinkedHashSet<>();
		try (JarFile jar = new JarFile(path, true)) {
			byte[] buffer = new byte[4096];
			for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
				JarEntry entry = e.nextElement();
				if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
					continue;
				}
				try (InputStream in = jar.getInputStream(entry)) {
					while (in.read(buffer) > 0) {
						// reading to the end verifies the entry against its signature
					}
				}
				Certificate[] certificates = entry.getCertificates();
				if (certificates == null) {
					return null;
				}
				for (Certificate certificate : certificates) {
					signers.add(new Signature(certificate.getEncoded()));
				}
			}
		} catch (Exception unreadable) {
			return null;
		}
		return signers.toArray(new Signature[0]);
	}
}
