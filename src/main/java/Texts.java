import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/**
 * The texts of the game, read once from the KEY=value lines (UTF-8) of /texts.txt. A \n in a value
 * stands for a line break.
 */
public final class Texts {
	private final Hashtable table = new Hashtable();

	Texts() {
		try {
			Reader in = new InputStreamReader(getClass().getResourceAsStream("/texts.txt"), "UTF-8");
			StringBuffer line = new StringBuffer();
			for (int c = in.read();; c = in.read()) {
				if (c == '\n' || c < 0) {
					String text = line.toString();
					int equals = text.indexOf('=');
					if (equals > 0)
						table.put(text.substring(0, equals), text.substring(equals + 1));
					line.setLength(0);
					if (c < 0)
						break;
				} else if (c == 'n' && line.length() > 0 && line.charAt(line.length() - 1) == '\\') {
					line.setCharAt(line.length() - 1, '\n');
				} else if (c != '\r') {
					line.append((char) c);
				}
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String get(String key) {
		return (String) table.get(key);
	}
}
