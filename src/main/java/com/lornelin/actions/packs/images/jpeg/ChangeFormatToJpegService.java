/*
 * Converts each readable input image to a JPEG file in the same directory at the quality taken
 * from the parameters, and returns the files it wrote. executeAction reads each file, builds the
 * destination name and deletes the original once the new file is written. writeJPEG redraws the
 * image onto an RGB canvas and encodes it through ImageIO with explicit compression. Files that
 * cannot be read or written are reported, left out of the result and not deleted.
 */
package com.lornelin.actions.packs.images.jpeg;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.app.wsloader.actions.FileUtilities;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.images.InvalidImageFormatException;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

public class ChangeFormatToJpegService extends AbstractActionService<File[], File[]> {

	public static final String JPEG_EXTENSION = "jpeg";

	public ChangeFormatToJpegService(AbstractAction parent) {
		super(parent);
	}

	@Override
	public File[] executeAction(File[] input, Parameters parameters) throws ActionExecutionException {
		// A null input gives a null result rather than an empty array.
		if (input == null) {
			return null;
		}
		// One quality applies to every file, and ImageWriteParam expects it in 0 to 1. A value
		// outside that range makes setCompressionQuality throw IllegalArgumentException, which is
		// not caught here.
		float quality = parameters.getFloatParameter(ChangeFormatToJpegParameters.QUALITY);

		Vector<File> result = new Vector<File>();

		for (File element : input) {
			// Unreadable files are skipped without a message and do not appear in the result.
			if (ImageUtilities.isReadable(element)) {
				try {
					BufferedImage img = ImageUtilities.read(element);
					String newFileName = FileUtilities.createFileName(FileUtilities.getBaseName(element),
							JPEG_EXTENSION);
					// The destination keeps the source's parent directory and base name but takes
					// the jpeg extension.
					File destination = new File(element.getParentFile(), newFileName);
					writeJPEG(img, destination, quality);
					result.add(destination);
					// If the source already had the destination name, it was overwritten in place,
					// so deleting it would remove the new JPEG. The delete result is ignored.
					if (!element.equals(destination)) {
						element.delete();
					}
				} catch (IOException e) {
					PrintError.print(e);
				} catch (InvalidImageFormatException e) {
					PrintError.print(e);
				}

			}
		}
		return result.toArray(new File[result.size()]);
	}

	private static void writeJPEG(Image image, File file, float quality) throws FileNotFoundException, IOException {
		final String formatName = "jpeg";
		Iterator<ImageWriter> iter = ImageIO.getImageWritersByFormatName(formatName);
		// next() throws NoSuchElementException when no JPEG writer is registered.
		ImageWriter writer = iter.next();
		ImageWriteParam iwp = writer.getDefaultWriteParam();
		// Explicit mode must be set first, or setCompressionQuality throws IllegalStateException.
		iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		iwp.setCompressionQuality(quality);
		// Drawing onto a TYPE_INT_RGB canvas drops any alpha channel, so the writer gets a plain
		// three-channel image.
		BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = bi.createGraphics();
		g2.drawImage(image, 0, 0, null);
		g2.dispose();
		FileImageOutputStream output = new FileImageOutputStream(file);
		try {
			writer.setOutput(output);
			IIOImage result = new IIOImage(bi, null, null);
			writer.write(null, result, iwp);
		} finally {
			writer.dispose();
			output.close();
		}
	}

}
