package com.solririx.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Looks a name up in the scopes of one request.
 */
public class RequestHelper {
	private HttpServletRequest request;

	/**
	 * Without a request, every lookup gives null.
	 */
	public RequestHelper() {
	}

	public RequestHelper(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * The request parameter, else the request attribute, else the attribute of an existing session
	 * (none is created), else the servlet-context attribute; null when none holds it.
	 */
	public Object getValueFromAllScopes(String name) {
		if (request == null || name == null) {
			return null;
		}
		// The parameter is checked first, so it hides any attribute of the same name.
		Object value = request.getParameter(name);
		if (value == null) {
			value = request.getAttribute(name);
		}
		// false keeps a lookup from creating a session.
		HttpSession session = request.getSession(false);
		if (value == null && session != null) {
			value = session.getAttribute(name);
		}
		if (value == null && request.getServletContext() != null) {
			value = request.getServletContext().getAttribute(name);
		}
		return value;
	}
}
