/* Stand-in for the PDF renderer's codec (obfuscated name kept); the renderer is not rebuilt. */
package org.vudroid.pdfdroid.codec;

public class a_2 {
}
