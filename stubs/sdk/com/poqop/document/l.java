/* Stand-in for the PDF renderer's view (obfuscated name kept): shows nothing but blank pages. */
package com.poqop.document;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class l extends View {
	private f document;
	private int page;

	public l(Context context, com.poqop.document.c.c_2 pages, com.poqop.document.c.b_2 links,
			com.poqop.document.c.a_2 zoom) {
		super(context);
		setBackgroundColor(Color.WHITE);
	}

	public void a(f document) {
		this.document = document;
	}

	/** Goes to a page. */
	public void a(int page) {
		this.page = page;
	}

	/** Shows the document. */
	public void b() {
		invalidate();
	}
}
