/* Stand-in for the Evernote API (obfuscated name kept): the attributes of an attached file. */
package com.evernote.b.c;

public class k {
	public String fileName;

	public void a(String fileName) {
		this.fileName = fileName;
	}
}
