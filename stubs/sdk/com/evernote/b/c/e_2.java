/* Stand-in for the Evernote API (obfuscated name kept): a note. */
package com.evernote.b.c;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
	public String title;
	public String content;
	public String guid;
	public final List<j> resources = new ArrayList<j>();

	public void a(String title) {
		this.title = title;
	}

	public void b(String content) {
		this.content = content;
	}

	public void a(j resource) {
		resources.add(resource);
	}
}
