/*
 * Runs a small login flow on Jetty. A request to /login with a user parameter stores login and
 * admin flags in the session and moves on to /home. Any other path checks those flags through
 * Mkeng and either sends the client to /login or prints a greeting.
 */
package akm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Example servlet using Mkeng: /login?user=NAME logs in, any other path greets.
 */
public class Example extends HttpServlet {
	protected void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		Mkeng mk = new Mkeng(req, res);
		if ("/login".equals(req.getPathInfo())) {
			String[] user = mk.getParameters(new String[] { "user" });
			// A null result means no user parameter, so the method prints the hint and returns
			// before user[0] is read.
			if (user == null) {
				res.getWriter().println("Log in at /login?user=NAME");
				return;
			}
			HttpSession session = req.getSession();
			session.setAttribute("loginStatus", 1);
			// Only the exact name "admin" gets flag 1; for user=bob the flag is 0, so /home later
			// prints ", user".
			session.setAttribute("loginAdmin", user[0].equals("admin") ? 1 : 0);
			mk.goTo("/home");
		} else if (!mk.isLogin()) {
			mk.forward("/login");
		} else {
			// The second argument gives "Hello" when greeting is absent; with greeting=Hi the
			// tests expect "Hi, user".
			String greeting = mk.getParameters(new String[] { "greeting" }, "Hello")[0];
			res.getWriter().println(greeting + (mk.isAdmin() ? ", admin" : ", user"));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(8080);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(Example.class, "/*");
		server.setHandler(context);
		server.start();
		server.join();
	}
}
