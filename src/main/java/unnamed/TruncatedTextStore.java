/*
 * Stores text trimmed of outer whitespace and cut to at most 1024 characters, while null is stored
 * unchanged.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class TruncatedTextStore {
	
	private static final int MTU = 1024;
	
	public String text = null;
	public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>();
	
	public void setText(String t) {
		if (t != null) {
			t = t.trim();
			// For example, 1500 characters after trimming keep only the first 1024.
			if (t.length() > MTU)
				t = t.substring(0, MTU);
		}
		
		text = t;
	}
	
}
