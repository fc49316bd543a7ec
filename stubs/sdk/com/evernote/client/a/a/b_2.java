/* Stand-in for the Evernote client library (obfuscated name kept): file data, with its MD5 hash. */
package com.evernote.client.a.a;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class b_2 {
	private final byte[] hash;
	private final File file;

	public b_2(byte[] hash, File file) {
		this.hash = hash;
		this.file = file;
	}

	public byte[] a() {
		return hash;
	}

	public byte[] body() throws IOException {
		return Files.readAllBytes(file.toPath());
	}
}
