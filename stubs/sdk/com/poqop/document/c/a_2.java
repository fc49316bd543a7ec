/* Stand-in for the PDF renderer (obfuscated name kept): a model that keeps its listeners. */
package com.poqop.document.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final List<Object> listeners = new ArrayList<Object>();

	public void a(Object listener) {
		listeners.add(listener);
	}
}
