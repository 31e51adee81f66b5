/*
 * Stand-in for DJ Native Swing: chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent,
 * a command sent by a page's script. The stand-in browser runs no scripts, so it never fires one.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserCommandEvent extends WebBrowserEvent {

	private static final long serialVersionUID = 1L;

	public WebBrowserCommandEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}
}
