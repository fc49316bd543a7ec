package cn.com.mm.weibo.api;

/**
 * A picture to upload with a post: the form field name and the image bytes.
 */
public class ImagePart {

	private final String name;
	private final byte[] content;

	public ImagePart(String name, byte[] content) {
		this.name = name;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public byte[] getContent() {
		return content;
	}
}
