/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter, a
 * WebBrowserListener that does nothing.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public abstract class WebBrowserAdapter implements WebBrowserListener {

	public void loadingProgressChanged(WebBrowserEvent e) {
	}

	public void locationChanged(WebBrowserNavigationEvent e) {
	}

	public void windowClosing(WebBrowserEvent e) {
	}

	public void commandReceived(WebBrowserCommandEvent e) {
	}
}
