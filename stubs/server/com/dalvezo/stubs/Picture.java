// Part of the stand-in servers: draws a verification code as a real PNG picture (seven-segment digits,
// no fonts needed).
package com.dalvezo.stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Picture {
	/** Segments a..g lit for each digit. */
	static final String[] SEGMENTS = { "abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg" };

	static byte[] of(String code) throws IOException {
		BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(240, 240, 220));
		g.fillRect(0, 0, 100, 50);
		g.setColor(new Color(30, 60, 150));
		for (int i = 0; i < code.length(); i++) {
			int x = 8 + i * 23, y = 8;
			String lit = SEGMENTS[code.charAt(i) - '0'];
			int[][] bars = { { x, y, 14, 3 }, { x + 13, y, 3, 17 }, { x + 13, y + 17, 3, 17 }, { x, y + 31, 14, 3 },
					{ x, y + 17, 3, 17 }, { x, y, 3, 17 }, { x, y + 16, 14, 3 } };
			for (int s = 0; s < 7; s++) {
				if (lit.indexOf('a' + s) >= 0) {
					g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
