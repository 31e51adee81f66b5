/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.swtimpl.components.WebBrowserListener, the
 * events of the stand-in JWebBrowser.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventListener;

public interface WebBrowserListener extends EventListener {

	/** The page's loading progress changed (see JWebBrowser.getLoadingProgress()). */
	void loadingProgressChanged(WebBrowserEvent e);

	/** The browser now shows a new location (after redirects). */
	void locationChanged(WebBrowserNavigationEvent e);

	/** The page asked to close its window. */
	void windowClosing(WebBrowserEvent e);

	/** A page sent a command to the application; the stand-in browser never fires it. */
	void commandReceived(WebBrowserCommandEvent e);
}
