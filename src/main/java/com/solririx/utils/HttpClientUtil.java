package com.solririx.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends GET and POST requests with the parameters collected by setAttribute and returns the
 * response body as text. A failed request is printed and gives null.
 */
public class HttpClientUtil {
	private static final String UTF_8 = "UTF-8";

	/**
	 * A list of pairs keeps the order in which they were set and allows one name more than once.
	 */
	private List<String[]> parameters = new ArrayList<String[]>();

	/**
	 * 附加参数, kept in the order they are set.
	 */
	public void setAttribute(String name, String value) {
		parameters.add(new String[] { name, value });
	}

	/**
	 * 发送get请求, the parameters in the query.
	 */
	public String doGet(String url) {
		String query = getQuery();
		if (!"".equals(query)) {
			// Joined with "&" when the URL already carries a query.
			url = url + (url.indexOf("?") == -1 ? "?" : "&") + query;
		}
		return send(url, "GET", null);
	}

	/**
	 * 发送post请求, the parameters as an application/x-www-form-urlencoded body.
	 */
	public String doPost(String url) {
		// A body is always sent, empty when there are no parameters, because getQuery never
		// returns null.
		return send(url, "POST", getQuery());
	}

	private String getQuery() {
		StringBuffer sb = new StringBuffer();
		try {
			for (String[] parameter : parameters) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				// A null value is sent as "name=".
				sb.append(URLEncoder.encode(parameter[0], UTF_8)).append("=")
						.append(URLEncoder.encode(parameter[1] == null ? "" : parameter[1], UTF_8));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sb.toString();
	}

	private String send(String url, String method, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			if (body != null) {
				// Output must be enabled and headers set before getOutputStream connects.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body.getBytes(UTF_8));
				} finally {
					out.close();
				}
			}
			// HttpURLConnection throws here for an error status of 400 or above, so such responses
			// also give null.
			InputStream in = connection.getInputStream();
			try {
				return new String(in.readAllBytes(), UTF_8);
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			System.out.println(method + " " + url + " failed: " + ex);
			return null;
		} finally {
			if (connection != null) {
				// Runs on every path, failures included.
				connection.disconnect();
			}
		}
	}
}
