/* Stand-in for the QQ open SDK (com.tencent.tauth, obfuscated name kept): the listener of an API
 * request, told on the request's own thread. */
package com.tencent.tauth;

import com.tencent.open.c_2;
import com.tencent.open.f;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface b_2 {
	void a(JSONObject response);

	void a(IOException e);

	void a(JSONException e);

	void a(MalformedURLException e);

	void a(c_2 e);

	void a(f e);

	void a(SocketTimeoutException e);

	void a(ConnectTimeoutException e);

	void a(Exception e);
}
