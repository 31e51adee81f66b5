/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.swtimpl.components.JWebBrowser. The real one
 * embeds a native web browser. The stand-in is a panel over a JEditorPane: it loads a page over
 * HTTP off the event thread (following redirects and keeping the cookies the server sets), shows
 * HTML as Swing renders it, follows links and submits forms (GET or POST) itself, and runs no
 * scripts except a link to "javascript:window.close()", which asks to close the window. The
 * listener events are fired on the event thread.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.html.FormSubmitEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import chrriis.dj.nativeswing.NSOption;

public class JWebBrowser extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final int MAX_REDIRECTS = 20;

	private final JEditorPane editorPane = new JEditorPane();

	private final HTMLEditorKit htmlKit = new HTMLEditorKit();

	private final CookieManager cookies = new CookieManager();

	private final List<WebBrowserListener> listeners = new CopyOnWriteArrayList<WebBrowserListener>();

	private volatile String resourceLocation;

	private volatile int loadingProgress = 100;

	/** The options are not used by the stand-in. */
	public JWebBrowser(NSOption... options) {
		super(new BorderLayout());
		htmlKit.setAutoFormSubmission(false);
		editorPane.setEditorKitForContentType("text/html", htmlKit);
		editorPane.setEditable(false);
		editorPane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					followLink(e);
				}
			}
		});
		add(new JScrollPane(editorPane), BorderLayout.CENTER);
	}

	/** The stand-in has no menu, button, address or status bar, so this changes nothing. */
	public void setBarsVisible(boolean visible) {
	}

	public void addWebBrowserListener(WebBrowserListener listener) {
		listeners.add(listener);
	}

	/** 0 while a page loads, 100 once it is shown. */
	public int getLoadingProgress() {
		return loadingProgress;
	}

	/** The address of the page shown, after redirects; null before the first page. */
	public String getResourceLocation() {
		return resourceLocation;
	}

	/** Starts loading url (GET); returns at once. */
	public boolean navigate(String url) {
		load(url, "GET", null);
		return true;
	}

	private void followLink(HyperlinkEvent e) {
		if (e instanceof FormSubmitEvent) {
			FormSubmitEvent form = (FormSubmitEvent) e;
			if (form.getURL() == null) {
				return;
			}
			// For GET the form data is already in the URL's query.
			if (form.getMethod() == FormSubmitEvent.MethodType.POST) {
				load(form.getURL().toString(), "POST", form.getData());
			} else {
				load(form.getURL().toString(), "GET", null);
			}
			return;
		}
		String href = e.getDescription();
		if (href != null && href.trim().startsWith("javascript:")) {
			if (href.contains("window.close")) {
				WebBrowserEvent closing = new WebBrowserEvent(this);
				for (WebBrowserListener l : listeners) {
					l.windowClosing(closing);
				}
			}
			return;
		}
		if (e.getURL() != null) {
			navigate(e.getURL().toString());
		}
	}

	private void load(final String url, final String method, final String data) {
		setProgress(0);
		Thread loader = new Thread(new Runnable() {
			public void run() {
				Page page;
				try {
					page = fetch(url, method, data);
				} catch (Exception ex) {
					page = new Page(url, "text/plain", "无法打开页面：" + url + "\n" + ex);
				}
				final Page shown = page;
				final Document doc = shown.toDocument();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						show(shown, doc);
					}
				});
			}
		}, "JWebBrowser loader");
		loader.setDaemon(true);
		loader.start();
	}

	private Page fetch(String url, String method, String data) throws Exception {
		String location = url;
		for (int i = 0; i <= MAX_REDIRECTS; i++) {
			URL u = new URL(location);
			URLConnection c = u.openConnection();
			if (!(c instanceof HttpURLConnection)) {
				return new Page(location, c.getContentType(), read(c.getInputStream(), c.getContentType()));
			}
			HttpURLConnection conn = (HttpURLConnection) c;
			conn.setInstanceFollowRedirects(false);
			conn.setRequestMethod(method);
			Map<String, List<String>> sent = cookies.get(u.toURI(), Collections.<String, List<String>> emptyMap());
			for (Map.Entry<String, List<String>> h : sent.entrySet()) {
				for (String v : h.getValue()) {
					conn.addRequestProperty(h.getKey(), v);
				}
			}
			if (data != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(data.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			cookies.put(u.toURI(), conn.getHeaderFields());
			String next = conn.getHeaderField("Location");
			if (code >= 300 && code < 400 && next != null) {
				conn.disconnect();
				location = new URL(u, next).toString();
				// 307 and 308 repeat the request as it was; the others continue with a GET.
				if (code != 307 && code != 308) {
					method = "GET";
					data = null;
				}
				continue;
			}
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = in == null ? "" : read(in, conn.getContentType());
			return new Page(location, conn.getContentType(), text);
		}
		throw new IOException("重定向次数过多：" + url);
	}

	private static String read(InputStream in, String contentType) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		String charset = "UTF-8";
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					charset = part.substring(8).replace("\"", "").trim();
				}
			}
		}
		return new String(bytes.toByteArray(), Charset.forName(charset));
	}

	private void show(Page page, Document doc) {
		if (doc != null) {
			editorPane.setContentType("text/html");
			editorPane.setDocument(doc);
		} else {
			editorPane.setContentType("text/plain");
			editorPane.setText(page.text);
		}
		editorPane.setCaretPosition(0);
		resourceLocation = page.location;
		WebBrowserNavigationEvent changed = new WebBrowserNavigationEvent(this, page.location);
		for (WebBrowserListener l : listeners) {
			l.locationChanged(changed);
		}
		setProgress(100);
	}

	/** Sets the progress and tells the listeners; runs on the event thread. */
	private void setProgress(final int progress) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setProgress(progress);
				}
			});
			return;
		}
		loadingProgress = progress;
		WebBrowserEvent e = new WebBrowserEvent(this);
		for (WebBrowserListener l : listeners) {
			l.loadingProgressChanged(e);
		}
	}

	/** A loaded answer: its final address, content type and text. */
	private class Page {

		private final String location;

		private final String contentType;

		private final String text;

		Page(String location, String contentType, String text) {
			this.location = location;
			this.contentType = contentType;
			this.text = text;
		}

		/** The parsed HTML document, or null when the answer is not HTML. */
		Document toDocument() {
			if (contentType == null || !contentType.toLowerCase().contains("html")) {
				return null;
			}
			HTMLDocument doc = (HTMLDocument) htmlKit.createDefaultDocument();
			doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
			try {
				doc.setBase(new URL(location));
				htmlKit.read(new StringReader(text), doc, 0);
			} catch (Exception e) {
				return null;
			}
			return doc;
		}
	}
}
