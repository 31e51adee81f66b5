/*
 * Stand-in for the craky look-and-feel library: craky.componentc.JCList, a plain JList.
 */
package craky.componentc;

import java.util.Vector;

import javax.swing.JList;

public class JCList<E> extends JList<E> {

	private static final long serialVersionUID = 1L;

	public JCList(Vector<? extends E> listData) {
		super(listData);
	}
}
