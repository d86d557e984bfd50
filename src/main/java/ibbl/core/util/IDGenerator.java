/*
 * Builds numeric IDs from the current time shifted left 16 bits plus a shared wrapping counter.
 */
package ibbl.core.util;

public class IDGenerator {
    private static short counter = 0;

    protected short getCount() {
		synchronized(IDGenerator.class) {
			// After 32767 the short wraps to -32768; this reset restarts at 0, so counts stay
			// within 0..32767.
			if (counter < 0)
		    	counter = 0;
			return counter++;
		}
	}

	public long generate() {
		return (System.currentTimeMillis() << 16) + getCount();
	}
}
