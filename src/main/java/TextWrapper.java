import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Breaks a text into lines no wider than a width, and draws a page of those lines. */
public final class TextWrapper {
	public final Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int width, widest;
	private Vector lines;

	/** Starts a new text of that width. */
	public void init(int width) {
		this.width = width;
		widest = 0;
		lines = new Vector();
	}

	/** Adds the lines of a text, broken at spaces where a line would be too wide, and at '\n'. */
	public void wrap(String text) {
		String line = "";
		for (int start = 0; start <= text.length();) {
			int end = start;
			while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n')
				end++;
			String word = text.substring(start, end);
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && textFont.stringWidth(longer) > width) {
				addLine(line);
				line = word;
			} else {
				line = longer;
			}
			if (end == text.length() || text.charAt(end) == '\n') {
				addLine(line);
				line = "";
			}
			start = end + 1;
		}
	}

	private void addLine(String line) {
		lines.addElement(line);
		widest = Math.max(widest, textFont.stringWidth(line));
	}

	/** The lines, followed by two entries that are not lines: the widest line's width and the line count. */
	public Vector getResult() {
		int count = lines.size();
		lines.addElement(new Integer(widest));
		lines.addElement(new Integer(count));
		return lines;
	}

	/** Draws the lines from index first down, as many as fit in height. */
	public void draw(Vector lines, int first, int x, int y, int width, int height, Graphics g) {
		int lineHeight = textFont.getHeight();
		for (int i = first; i < lines.size() - 2 && (i - first + 1) * lineHeight <= height; i++)
			g.drawString((String) lines.elementAt(i), x, y + (i - first) * lineHeight, Graphics.TOP | Graphics.LEFT);
	}
}
