/*
 * Stand-in for the PDF renderer (obfuscated name kept). Rendering is not rebuilt: opening a
 * document reads the file, counts its page objects and takes the first page box as every page's
 * size, so that the layout the app computes from them holds.
 */
package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class h implements f {
	private ContentResolver resolver;
	private l view;
	private Uri uri;
	private int pages;
	private float width = 612, height = 792;

	public h(org.vudroid.pdfdroid.codec.a_2 codec) {
	}

	public void a(ContentResolver resolver) {
		this.resolver = resolver;
	}

	public void a(l view) {
		this.view = view;
	}

	public void a(Uri uri) {
		this.uri = uri;
		try {
			InputStream in = resolver.openInputStream(uri);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				data.write(buf, 0, n);
			}
			in.close();
			String text = data.toString("ISO-8859-1");
			Matcher page = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
			while (page.find()) {
				pages++;
			}
			Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)")
					.matcher(text);
			if (box.find()) {
				width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
				height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
			}
		} catch (Exception e) {
			throw new RuntimeException("cannot open " + uri, e);
		}
	}

	public float a(int page) {
		return width;
	}

	public float b(int page) {
		return height;
	}

	public int c() {
		return pages;
	}

	public void d() {
		uri = null;
		pages = 0;
	}
}
