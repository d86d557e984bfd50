/*
 * Holds a growable list of LogBean entries and converts it to and from arrays.
 */
package ibbl.core.bean;

import java.io.Serializable;
import java.util.Vector;

public class LogColBean implements Serializable {

	private Vector colLogBean;

	public LogColBean() {
		colLogBean = new Vector();
	}

	public void addLog(LogBean newLog) {
		colLogBean.addElement(newLog);
	}

	public LogBean[] getLog() {
		int size = colLogBean.size();
		// An empty list gives null, not a zero-length array.
		if (size < 1)
			return null;

		LogBean result[] = new LogBean[size];
		colLogBean.copyInto(result);
		return result;

	}

	public void setLog(LogBean log[]) {
		int size = log.length;
		// An empty array leaves the current list as it is rather than clearing it; a null array
		// throws at log.length.
		if (size < 1)
			return;

		colLogBean = new Vector(size);
		for (int i = 0; i < size; i++)
			colLogBean.addElement(log[i]);

	}

}
