/*
 * Runs ChangeFormatToJpeg on a PNG, a GIF and a text file at two slider qualities and checks that
 * both images become .jpeg files beside their sources, which are deleted, while the text file is
 * kept and left out of the result.
 */
package com.lornelin.actions.packs.images.jpeg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChangeFormatToJpegTest {
	@Test
	void writesJpegsAtTheSliderQualityAndSkipsText(@TempDir File dir) throws Exception {
		Workflow workflow = new Workflow("test", null);
		ChangeFormatToJpeg action = new ChangeFormatToJpeg(workflow);
		workflow.addAction(action);
		// Random pixels from a fixed seed give an image that compresses poorly, so the quality
		// setting shows in the file sizes on every run.
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, random.nextInt());
			}
		}
		String[] qualities = { "0.9", "0.1" };
		long[] sizes = new long[2];
		for (int q = 0; q < 2; q++) {
			// Each quality has its own folder and fresh source files, since the first pass deletes
			// its PNG and GIF.
			File folder = new File(dir, qualities[q]);
			folder.mkdir();
			File png = new File(folder, "picture.png"), gif = new File(folder, "drawing.gif"), text = new File(folder, "notes.txt");
			ImageIO.write(image, "png", png);
			ImageIO.write(image, "gif", gif);
			Files.write(text.toPath(), "text".getBytes());
			Properties props = new Properties();
			props.setProperty(ChangeFormatToJpegParameters.QUALITY, qualities[q]);
			action.getUI().setParameters(new Parameters(props));

			File[] result = (File[]) workflow.execute(new File[] { png, gif, text });
			assertArrayEquals(new File[] { new File(folder, "picture.jpeg"), new File(folder, "drawing.jpeg") }, result);
			// A width of 64 shows the GIF was converted from the same image.
			assertEquals(64, ImageIO.read(result[1]).getWidth());
			assertFalse(png.exists() || gif.exists());
			assertTrue(text.exists());
			sizes[q] = result[0].length() + result[1].length();
		}
		// Quality 0.1 must give smaller files in total than 0.9, so the saved quality reaches the
		// encoder.
		assertTrue(sizes[1] < sizes[0]);
	}
}
