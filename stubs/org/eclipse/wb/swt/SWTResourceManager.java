/*
 * Stand-in for the window designer's SWT resource helper, which no registry serves.
 * Only the members this program calls: each creates the real SWT resource on the current
 * display once and keeps it, so the same arguments give back the same object.
 */
package org.eclipse.wb.swt;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static Map<RGB, Color> colors = new HashMap<RGB, Color>();
	private static Map<String, Font> fonts = new HashMap<String, Font>();
	private static Map<String, Image> images = new HashMap<String, Image>();

	public static Color getColor(int r, int g, int b) {
		return colors.computeIfAbsent(new RGB(r, g, b), rgb -> new Color(Display.getCurrent(), rgb));
	}

	public static Font getFont(String name, int size, int style) {
		return fonts.computeIfAbsent(name + '|' + size + '|' + style,
				key -> new Font(Display.getCurrent(), new FontData(name, size, style)));
	}

	/**
	 * Loads the image from the class path resource at path, seen from clazz; null if there is
	 * none or it can't be read.
	 */
	public static Image getImage(Class<?> clazz, String path) {
		// A missing or unreadable image gives null here; WindowBuilder's helper gives a
		// placeholder image.
		return images.computeIfAbsent(clazz.getName() + '|' + path, key -> {
			try (InputStream in = clazz.getResourceAsStream(path)) {
				return in == null ? null : new Image(Display.getCurrent(), in);
			} catch (Exception e) {
				return null;
			}
		});
	}
}
