/*
 * Starts the JDK's HttpServer on a free loopback port for each test and sends requests through
 * tool and HttpClientUtil. The echo handler reports the method, raw query, body and Content-Type,
 * so one string shows what the client sent. The fail handler answers 500.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solririx.utils.HttpClientUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestTest {

	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ body + " " + type).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.createContext("/fail", exchange -> {
			// A length of -1 sends no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void getAndPostWithParameters() {
		// A GET has no body, hence the two spaces, and no Content-Type, hence "null".
		assertEquals("GET a=1&b=%E4%BD%A0  null", tool.httpGetRequest(base + "/echo?a=1&b=%E4%BD%A0"));
		HttpClientUtil client = new HttpClientUtil();
		client.setAttribute("q", "a b");
		client.setAttribute("lang", "中文");
		// Attributes are appended to the existing query with "&" and form-encoded, so the space
		// becomes "+".
		assertEquals("GET k=v&q=a+b&lang=%E4%B8%AD%E6%96%87  null", client.doGet(base + "/echo?k=v"));

		// The name and value arrays are paired by index and form-encoded into the body with a
		// UTF-8 form Content-Type, and the URL gets no query.
		assertEquals("POST null name=%E4%BD%A0%E5%A5%BD&x=1%262 application/x-www-form-urlencoded; charset=UTF-8",
				tool.httpPostRequest(base + "/echo", new String[] { "name", "x" }, new String[] { "你好", "1&2" }));
	}

	@Test
	public void failedRequestsGiveNull() throws Exception {
		assertNull(tool.httpGetRequest(base + "/fail"));
		int closedPort;
		// The socket is closed at once, which leaves a port with nothing listening, so the
		// connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertNull(tool.httpGetRequest("http://127.0.0.1:" + closedPort + "/echo"));
		assertNull(tool.httpPostRequest("http://127.0.0.1:" + closedPort + "/echo", null, null));
	}
}
