/*
 * Stand-in for the host application's library (not part of this repository): reads and scales
 * images through ImageIO.
 */
package com.lornelin.lib.images;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;

public class ImageUtilities {

	private ImageUtilities() {
	}

	/**
	 * True when an ImageIO reader exists for the file's content.
	 */
	public static boolean isReadable(File file) {
		if (file == null || !file.isFile()) {
			return false;
		}
		try {
			ImageInputStream in = ImageIO.createImageInputStream(file);
			if (in == null) {
				return false;
			}
			try {
				return ImageIO.getImageReaders(in).hasNext();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	public static BufferedImage read(File file) throws IOException, InvalidImageFormatException {
		BufferedImage image = ImageIO.read(file);
		if (image == null) {
			throw new InvalidImageFormatException(file.getPath());
		}
		return image;
	}

	/**
	 * Scales the icon so that its larger side is size pixels.
	 */
	public static ImageIcon resize(ImageIcon icon, int size) {
		int width = icon.getIconWidth();
		int height = icon.getIconHeight();
		if (width <= 0 || height <= 0) {
			return icon;
		}
		if (width >= height) {
			return new ImageIcon(icon.getImage().getScaledInstance(size, Math.max(1, height * size / width), Image.SCALE_SMOOTH));
		}
		return new ImageIcon(icon.getImage().getScaledInstance(Math.max(1, width * size / height), size, Image.SCALE_SMOOTH));
	}
}
