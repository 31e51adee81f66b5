/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent, an
 * event of the stand-in JWebBrowser.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public WebBrowserEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}

	public JWebBrowser getWebBrowser() {
		return (JWebBrowser) getSource();
	}
}
