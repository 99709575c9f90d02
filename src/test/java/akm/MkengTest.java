/*
 * Runs the Example servlet in an in-memory Jetty ServletTester that is started fresh for each
 * test. Each test sends raw HTTP/1.0 GET requests and carries the session cookie from one response
 * into the next request to check the hint, the redirect and the greeting.
 */
package akm;

import static org.junit.Assert.*;

import org.eclipse.jetty.http.HttpTester;
import org.eclipse.jetty.servlet.ServletTester;
import org.junit.*;

/**
 * Tests Mkeng through the Example servlet in a ServletTester.
 */
public class MkengTest {
	private ServletTester tester = new ServletTester();

	@Before
	public void start() throws Exception {
		tester.addServlet(Example.class, "/*");
		tester.start();
	}

	@After
	public void stop() throws Exception {
		tester.stop();
	}

	/**
	 * Builds the request text by hand, so an empty cookie still sends a blank Cookie header.
	 */
	private HttpTester.Response get(String uri, String cookie) throws Exception {
		return HttpTester.parseResponse(tester.getResponses("GET " + uri
				+ " HTTP/1.0\r\nCookie: " + cookie + "\r\n\r\n"));
	}

	@Test
	public void newSessionIsForwardedToHint() throws Exception {
		HttpTester.Response r = get("/home", "");
		assertTrue(r.get("Set-Cookie").startsWith("JSESSIONID="));
		assertTrue(r.getContent().startsWith("Log in"));
		// Sending back only the part of Set-Cookie before the first ';' shows that a session which
		// is not logged in still gets the hint.
		assertTrue(get("/home", r.get("Set-Cookie").split(";")[0]).getContent().startsWith("Log in"));
	}

	@Test
	public void adminLoginRedirectsHome() throws Exception {
		HttpTester.Response r = get("/login?user=admin", "");
		assertEquals(302, r.getStatus());
		assertTrue(r.get("Location").endsWith("/home"));
		assertEquals("Hello, admin\n", get("/home", r.get("Set-Cookie").split(";")[0]).getContent());
	}

	@Test
	public void userSeesGivenGreeting() throws Exception {
		String cookie = get("/login?user=bob", "").get("Set-Cookie").split(";")[0];
		assertEquals("Hi, user\n", get("/home?greeting=Hi", cookie).getContent());
	}
}
