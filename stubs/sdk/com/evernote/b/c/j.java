/* Stand-in for the Evernote API (obfuscated name kept): a file attached to a note. */
package com.evernote.b.c;

import com.evernote.client.a.a.b_2;

public class j {
	private b_2 data;
	private String mime;
	public k attributes;

	public void a(b_2 data) {
		this.data = data;
	}

	public void a(String mime) {
		this.mime = mime;
	}

	public void a(k attributes) {
		this.attributes = attributes;
	}

	public b_2 a() {
		return data;
	}

	public String b() {
		return mime;
	}
}
