/*
 * Stand-in for the maker's feeds server, which can't be had: a small HTTP server on loopback that
 * computes every answer from the data file feeds.xml beside it (top movers, states, movers of a
 * state, search by name, recent reviews, moving tips as Atom, and the tips' placeholder image).
 * Start it by hand with: java stubs/feeds/FeedServer.java
 */
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Answers each request from the DOM of the data file, which is parsed once when the server is
 * built, so edits to the XML are not seen until a restart; the image, by contrast, is read from
 * disk on every request. One handler for "/" dispatches on the exact path and takes the query text
 * after the first '=', or the whole query if it has none, whatever the parameter is called. It
 * copies, filters or sorts elements, adds the state counts, and writes the result with a default
 * JAXP transformer. Unknown paths get a 404 with no body. Any failure while building a body is
 * rethrown as an IOException before headers are sent.
 */
public class FeedServer {

	/** The port that the app's url strings name. */
	public static final int PORT = 8321;

	private static final String ATOM = "http://www.w3.org/2005/Atom";

	private final Element data;
	private final File image;

	private FeedServer(File dataFile) throws Exception {
		data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile).getDocumentElement();
		image = new File(dataFile.getParentFile(), "tip.png");
	}

	public static HttpServer start(int port, String dataFile) throws Exception {
		FeedServer feeds = new FeedServer(new File(dataFile));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", feeds::answer);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		start(port, args.length > 1 ? args[1] : "stubs/feeds/feeds.xml");
		System.out.println("Feeds server on http://localhost:" + port + "/");
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String value = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
		byte[] body;
		try {
			if (path.equals("/movers")) {
				body = xml(companies(mover -> value.isEmpty() || states(mover).contains(value)));
			} else if (path.equals("/search")) {
				body = xml(companies(mover -> text(mover, "name").toLowerCase().contains(value.toLowerCase())));
			} else if (path.equals("/states")) {
				body = xml(states());
			} else if (path.equals("/reviews")) {
				body = xml(reviews());
			} else if (path.equals("/tips")) {
				body = xml(tips("http://localhost:" + exchange.getLocalAddress().getPort() + "/tip.png"));
			} else if (path.equals("/tip.png")) {
				body = Files.readAllBytes(image.toPath());
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		// The image goes out as plain bytes: for image types the JVM's URL.getContent, which the
		// app reads thumbnails with, gives no InputStream.
		exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "application/octet-stream" : "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The movers that match, best rated first. */
	private Document companies(Predicate<Element> match) throws Exception {
		List<Element> movers = elements(data, "company");
		movers.removeIf(match.negate());
		movers.sort(Comparator.comparingDouble((Element mover) -> Double.parseDouble(text(mover, "rating"))).reversed());
		return copy("companies", movers);
	}

	/** Each state with the count of the movers that operate in it. */
	private Document states() throws Exception {
		Document out = copy("states", elements(data, "state"));
		List<Element> movers = elements(data, "company");
		for (Element state : elements(out.getDocumentElement(), "state")) {
			long count = movers.stream().filter(mover -> states(mover).contains(text(state, "id"))).count();
			state.appendChild(out.createElement("count")).setTextContent(String.valueOf(count));
		}
		return out;
	}

	/** The reviews, newest first by their ISO dates. */
	private Document reviews() throws Exception {
		List<Element> reviews = elements(data, "review");
		reviews.sort(Comparator.comparing((Element review) -> text(review, "review_date")).reversed());
		return copy("reviews", reviews);
	}

	/** The tips as an Atom feed; every entry links the placeholder image. */
	private Document tips(String imageUrl) throws Exception {
		Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element feed = (Element) out.appendChild(out.createElementNS(ATOM, "feed"));
		feed.appendChild(out.createElementNS(ATOM, "title")).setTextContent("Moving Tips");
		for (Element tip : elements(data, "tip")) {
			Element entry = (Element) feed.appendChild(out.createElementNS(ATOM, "entry"));
			entry.appendChild(out.createElementNS(ATOM, "title")).setTextContent(text(tip, "title"));
			Element link = (Element) entry.appendChild(out.createElementNS(ATOM, "link"));
			link.setAttribute("href", text(tip, "link"));
			Element enclosure = (Element) entry.appendChild(out.createElementNS(ATOM, "link"));
			enclosure.setAttribute("rel", "enclosure");
			enclosure.setAttribute("type", "image/png");
			enclosure.setAttribute("href", imageUrl);
			entry.appendChild(out.createElementNS(ATOM, "summary")).setTextContent(text(tip, "summary"));
		}
		return out;
	}

	private static Document copy(String rootName, List<Element> elements) throws Exception {
		Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = (Element) out.appendChild(out.createElement(rootName));
		for (Element element : elements) {
			root.appendChild(out.importNode(element, true));
		}
		return out;
	}

	private static List<Element> elements(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		List<Element> elements = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			elements.add((Element) nodes.item(i));
		}
		return elements;
	}

	private static String text(Element parent, String name) {
		return parent.getElementsByTagName(name).item(0).getTextContent().trim();
	}

	private static List<String> states(Element mover) {
		return Arrays.asList(text(mover, "states").split("\\s*,\\s*"));
	}

	private static byte[] xml(Document document) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
		return out.toByteArray();
	}
}
