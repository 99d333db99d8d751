/*
 * Runs JobsServlet in an embedded Jetty with sessions on a free loopback port and calls it over
 * HTTP, so the servlet helpers on tool, CookieUtil and BrowseHelper see real requests and
 * responses. Each test picks a job by query parameter and checks the body or headers. All tests of
 * the class share one server, so context attributes set by one request stay for later ones.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.BrowseHelper;
import com.solririx.utils.CookieUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The servlet jobs on real requests and responses, in an embedded Jetty on 127.0.0.1.
 */
public class ServletJobsTest {

	/**
	 * Set as a request attribute for $[user.name]. The field is private with no getter, yet the
	 * expected value is "Tom".
	 */
	public static class User {
		private String name;

		public User(String name) {
			this.name = name;
		}
	}

	/**
	 * Calls the job named by the "job" parameter on its request and response and writes what it
	 * returns.
	 */
	public static class JobsServlet extends HttpServlet {
		/**
		 * The answer stays empty for jobs that only set state, such as login, writeCookie and
		 * clearCookie.
		 */
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			String job = request.getParameter("job");
			String answer = "";
			if ("ip".equals(job)) {
				answer = tool.getIpAddress(request);
			} else if ("login".equals(job)) {
				request.getSession().setAttribute("sessName", "fromSession");
				request.getSession().setAttribute("shared", "session");
				getServletContext().setAttribute("ctxName", "fromContext");
				getServletContext().setAttribute("shared", "context");
			} else if ("fill".equals(job)) {
				request.setAttribute("reqName", "fromRequest");
				request.setAttribute("user", new User("Tom"));
				// Reports whether a session exists and is new after fillParams, which shows
				// whether the lookup created one.
				answer = tool.fillParams("p=$[p]&r=$[reqName]&s=$[sessName]&c=$[ctxName]&u=$[user.name]&m=$[missing]&sh=$[shared]",
						request) + "&newSession=" + (request.getSession(false) != null && request.getSession(false).isNew());
			} else if (job.endsWith("Cookie")) {
				CookieUtil cookies = new CookieUtil(request, response);
				// The age is in seconds and shows up as Max-Age=60 in the written header.
				cookies.setCookieTime(60);
				if ("readCookie".equals(job)) {
					// String concatenation turns a missing cookie into "null".
					answer = cookies.readCookie("c") + "," + cookies.readCookie("none");
				} else if ("writeCookie".equals(job)) {
					cookies.writeCookie("c", "v1");
				} else {
					cookies.clearCookie("c");
				}
			} else if ("browser".equals(job)) {
				BrowseHelper helper = new BrowseHelper();
				helper.setRequest(request);
				answer = helper.getBrowseInfo() + "," + helper.isIE();
			}
			response.getWriter().print(answer);
		}
	}

	private static Server server;
	private static int port;

	@BeforeClass
	public static void startContainer() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		server.addConnector(connector);
		// SESSIONS turns on HttpSession support, which the login and fill jobs need.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(new ServletHolder(new JobsServlet()), "/jobs");
		server.setHandler(context);
		server.start();
		// The real port is known only after start, since port 0 asked for any free one.
		port = connector.getLocalPort();
	}

	@AfterClass
	public static void stopContainer() throws Exception {
		server.stop();
	}

	/**
	 * Headers come as name, value pairs, so the array length must be even.
	 */
	private static HttpURLConnection request(String query, String... headers) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/jobs?" + query)
				.openConnection();
		for (int i = 0; i < headers.length; i += 2) {
			connection.setRequestProperty(headers[i], headers[i + 1]);
		}
		return connection;
	}

	private static String get(String query, String... headers) throws IOException {
		// getInputStream sends the request and throws IOException on an error status.
		try (InputStream in = request(query, headers).getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void ipAddressFromEachSource() throws Exception {
		// X-Forwarded-For wins over Proxy-Client-IP. With neither header, the socket's remote
		// address is used.
		assertEquals("10.1.2.3", get("job=ip", "X-Forwarded-For", "10.1.2.3", "Proxy-Client-IP", "10.9.9.9"));
		assertEquals("10.9.9.9", get("job=ip", "Proxy-Client-IP", "10.9.9.9"));
		assertEquals("127.0.0.1", get("job=ip"));
	}

	@Test
	public void placeholdersFromEveryScope() throws Exception {
		// This must run before login in this test. The context attributes are not set yet, so c
		// and sh are empty, and without a session s is empty too.
		assertEquals("p=fromParameter&r=fromRequest&s=&c=&u=Tom&m=&sh=&newSession=false",
				get("job=fill&p=fromParameter"));
		HttpURLConnection login = request("job=login");
		// The name=value part of the session cookie, which is sent back to rejoin the same
		// session.
		String session = login.getHeaderField("Set-Cookie").split(";")[0];
		// Reading the header already sent the request, and closing the stream releases the
		// connection.
		login.getInputStream().close();
		// For a name set in several scopes, a parameter wins over the session and the session over
		// the context, as the sh values show. Missing names become empty.
		assertEquals("p=&r=fromRequest&s=fromSession&c=fromContext&u=Tom&m=&sh=session&newSession=false",
				get("job=fill", "Cookie", session));
		assertEquals("p=&r=fromRequest&s=&c=fromContext&u=Tom&m=&sh=context&newSession=false", get("job=fill"));
		assertEquals("p=&r=fromRequest&s=fromSession&c=fromContext&u=Tom&m=&sh=parameter&newSession=false",
				get("job=fill&shared=parameter", "Cookie", session));
	}

	@Test
	public void cookiesReadWrittenAndCleared() throws Exception {
		assertEquals("v0,null", get("job=readCookie", "Cookie", "a=1; c=v0"));
		assertEquals("null,null", get("job=readCookie"));
		HttpURLConnection write = request("job=writeCookie");
		String written = write.getHeaderField("Set-Cookie");
		// The header carries the cookie name and value together with Max-Age=60.
		assertTrue(written, written.startsWith("c=v1") && written.contains("Max-Age=60"));
		// a browser's cookie store: the cleared cookie must replace the written one
		CookieManager browser = new CookieManager();
		URI uri = new URI("http://127.0.0.1:" + port + "/jobs");
		browser.put(uri, write.getHeaderFields());
		// The store parses the Set-Cookie header into one stored cookie.
		assertEquals(1, browser.getCookieStore().get(uri).size());
		browser.put(uri, request("job=clearCookie").getHeaderFields());
		assertTrue(browser.getCookieStore().get(uri).toString(), browser.getCookieStore().get(uri).isEmpty());
	}

	@Test
	public void browserKinds() throws Exception {
		// Each pair is a User-Agent and the expected "browser info,isIE". Agents that also contain
		// MSIE, such as 360SE and TencentTraveler, are reported under their own name and not as
		// IE. An agent with both Maxthon and Chrome is reported as MAXTHON.
		String[][] agents = { { "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1)", "IE8,true" },
				{ "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)", "IE6,true" },
				{ "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)", "IE7,true" },
				{ "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1)", "IE9,true" },
				{ "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2)", "IE10,true" },
				{ "Mozilla/4.0 (compatible; MSIE 8.0; 360SE)", "360,false" },
				{ "Mozilla/4.0 (compatible; MSIE 7.0; TencentTraveler 4.0)", "TT,false" },
				{ "Mozilla/5.0 (Windows NT 10.0; rv:120.0) Gecko/20100101 Firefox/120.0", "FF,false" },
				{ "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/534 Maxthon/4.0 Chrome/30.0 Safari/534", "MAXTHON,false" },
				{ "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 Chrome/120.0 Safari/537.36", "GOOGLE,false" },
				{ "Opera/9.80 (Windows NT 6.1) Presto/2.12.388 Version/12.16", "OPERA,false" },
				{ "curl/8.0", "null,false" } };
		for (String[] agent : agents) {
			assertEquals(agent[0], agent[1], get("job=browser", "User-Agent", agent[0]));
		}
		// HttpURLConnection always sends a User-Agent of its own, so a raw HTTP/1.0 request over a
		// socket is how to send none. The server closes the connection after the reply, so
		// readAllBytes ends.
		try (Socket socket = new Socket("127.0.0.1", port)) {
			OutputStream out = socket.getOutputStream();
			out.write("GET /jobs?job=browser HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			out.flush();
			String response = new String(socket.getInputStream().readAllBytes(), StandardCharsets.US_ASCII);
			// With no User-Agent the info is null and isIE is false.
			assertTrue(response, response.endsWith("\r\n\r\nnull,false"));
		}
	}
}
