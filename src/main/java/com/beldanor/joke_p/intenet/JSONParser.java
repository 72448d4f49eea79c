package com.beldanor.joke_p.intenet;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * Asks one of the server's pages and reads its answer as a JSON array.
 */
public class JSONParser {

	/**
	 * "GET" asks the url as it is; "POST" sends params form-encoded in UTF-8. Answers null where
	 * the body is no JSON array (the server says null for nothing found); a failed connection
	 * throws.
	 */
	public JSONArray makeHttpRequest(String url, String method, List<NameValuePair> params)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (method.equals("POST")) {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
		}
		Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
		String json = body.hasNext() ? body.next() : "";
		body.close();
		try {
			return new JSONArray(json.trim());
		} catch (JSONException e) {
			return null;
		}
	}
}
