package cn.com.mm.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A posted status, as the service answers it.
 */
public class Status {

	public final long id;
	public final String text;

	Status(JSONObject json) throws JSONException {
		id = json.getLong("id");
		text = json.getString("text");
	}
}
