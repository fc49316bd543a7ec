/* Stand-in for the PDF renderer (obfuscated name kept): the document being shown. */
package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;

public interface f {
	void a(ContentResolver resolver);

	void a(l view);

	/** Opens the document. */
	void a(Uri uri);

	/** Width of a page, in points. */
	float a(int page);

	/** Height of a page, in points. */
	float b(int page);

	int c();

	/** Releases the document. */
	void d();
}
