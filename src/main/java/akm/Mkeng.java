/*
 * Wraps one servlet request and response so callers can check login and admin flags kept in the
 * session, send the client elsewhere, and read several request parameters at once. The constructor
 * fetches the response writer and the session, so each later check reads that same session.
 */
package akm;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Mkeng {
	private HttpServletRequest request;
	private HttpServletResponse response;
	private PrintWriter out;
	private HttpSession session;

	/**
	 * getSession() here creates a session when none exists, so the checks below see it as new and
	 * return false.
	 */
	public Mkeng(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		this.request = req;
		this.response = res;
		out = response.getWriter();
		session = request.getSession();
	}

	public boolean isLogin() throws ServletException, IOException {
		// True only for an existing session whose "loginStatus" Integer is positive; zero,
		// negative or absent gives false.
		Integer loginStatus = (Integer) session.getAttribute("loginStatus");
		if (session.isNew() || loginStatus == null || loginStatus <= 0)
			return false;
		return true;
	}

	public boolean isAdmin() throws ServletException, IOException {
		// Same rule with "loginAdmin", checked apart from loginStatus.
		Integer loginAdmin = (Integer) session.getAttribute("loginAdmin");
		if (session.isNew() || loginAdmin == null || loginAdmin <= 0)
			return false;
		return true;
	}

	public void goTo(String path) throws ServletException, IOException {
		// Makes the browser issue a new request to path, whereas forward passes this request on
		// inside the server.
		response.sendRedirect(path);
	}

	public void forward(String path) throws ServletException, IOException {
		RequestDispatcher dispatcher = request.getRequestDispatcher(path);
		dispatcher.forward(request, response);

	}

	public String[] getParameters(String[] params) {
		return getParameters(params, null);
	}

	// Missing parameters take the default; without a default, any missing one yields null.
	public String[] getParameters(String[] params, String _default) {
		// Example: params {"a","b"} with only "a" sent and default "x" gives {value of a, "x"}.
		int prmsLength = params.length;
		String[] ret = new String[prmsLength];
		for (int i = 0; i < prmsLength; i++) {
			ret[i] = request.getParameter(params[i]);
			if (ret[i] == null) {
				if (_default == null)
					return null;
				ret[i] = _default;
			}
		}
		return ret;
	}
}
