/*
 * Runs SplitFiles and UnsplitFiles on random files in a temp folder: splitting into parts no
 * larger than maxFileSize, rejoining them into a destination folder, replacing or keeping existing
 * files according to override, and failing with the bundle's message when the target or
 * destination is missing. run builds a one-action workflow from a class and a properties text.
 */
package com.lornelin.actions.packs.split;

import static com.lornelin.actions.packs.progress.WorkflowProgressTest.settings;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SplitFilesTest {
	@TempDir
	File dir;

	private static File[] run(Class<? extends AbstractAction> type, String settings, File... input) throws Exception {
		Workflow workflow = new Workflow("test", null);
		AbstractAction action = type.getConstructor(Workflow.class).newInstance(workflow);
		workflow.addAction(action);
		action.getUI().setParameters(settings(settings));
		return (File[]) workflow.execute(input);
	}

	private File write(String name, int size) throws Exception {
		byte[] data = new byte[size];
		// Seeding with the size makes each file's content the same on every run.
		new Random(size).nextBytes(data);
		return Files.write(new File(dir, name).toPath(), data).toFile();
	}

	@Test
	void splitThenUnsplitGivesBackTheFiles() throws Exception {
		File a = write("a.bin", 3000), b = write("b.bin", 5000);
		// The leading "\n" lets this text follow a name setting as separate property lines.
		String target = "\nsplittedFile.folder.file=" + dir + "\nmaxFileSize=2048";
		File[] parts = run(SplitFiles.class, "splittedFile.name=part" + target, a, b);
		// The 3000 and 5000 bytes go into one run of parts: ceil(8000 / 2048) = 4, where splitting
		// each file alone would need 2 + 3 = 5.
		assertEquals(4, parts.length);
		for (int i = 0; i < parts.length; i++) {
			// Parts are numbered from .001 with three digits after the given name.
			assertEquals(new File(dir, String.format("part.%03d", i + 1)), parts[i]);
			assertTrue(parts[i].length() <= 2048);
		}
		// An existing folder as target holds parts under the bundle's default name.
		File folder = new File(dir, "folder");
		folder.mkdir();
		File[] inFolder = run(SplitFiles.class, "splittedFile.name=folder" + target, a, b);
		// When the name given is an existing folder, parts go inside it under the default name
		// from Messages.
		assertEquals(new File(folder, Messages.getString("SplitFilesService.file.default") + ".001"), inFolder[0]);

		File out = new File(dir, "out");
		out.mkdir();
		Files.write(new File(out, "old.txt").toPath(), new byte[1]);
		// out already holds old.txt, yet the result lists only the two rejoined files.
		File[] files = run(UnsplitFiles.class, "destination.file=" + out, parts);
		Arrays.sort(files);
		assertArrayEquals(new File[] { new File(out, "a.bin"), new File(out, "b.bin") }, files);
		for (File f : files) {
			// Each rejoined file must match the original of the same name in dir byte for byte.
			assertArrayEquals(Files.readAllBytes(new File(dir, f.getName()).toPath()), Files.readAllBytes(f.toPath()));
		}
		// Files rewritten in place come back too, where existing files may be replaced.
		for (File f : out.listFiles()) {
			assertTrue(f.setLastModified(f.lastModified() - 60000));
		}
		File[] again = run(UnsplitFiles.class, "destination.file=" + out + "\noverride=true", parts);
		Arrays.sort(again);
		assertArrayEquals(files, again);
		// Otherwise they are kept as they are.
		Files.write(files[0].toPath(), new byte[1]);
		// With override=false nothing is returned and the one-byte file written over a.bin stays
		// as it is.
		assertEquals(0, run(UnsplitFiles.class, "destination.file=" + out + "\noverride=false", parts).length);
		assertEquals(1, files[0].length());
	}

	@Test
	void showsTheOverrideBox() throws Exception {
		Container pane = (Container) new UnsplitFilesUI(new UnsplitFiles(new Workflow("test", null))).getConfigurationPane();
		assertTrue(Arrays.stream(pane.getComponents()).anyMatch(c -> c instanceof JCheckBox));
	}

	@Test
	void stopsWithoutTargetOrDestination() throws Exception {
		File a = write("a.bin", 10);
		// With no target settings, or no destination.file, execute throws with the pack's own
		// error message.
		assertEquals(Messages.getString("SplitFilesService.error.nullFile"),
				assertThrows(ActionExecutionException.class, () -> run(SplitFiles.class, "maxFileSize=2048", a)).getMessage());
		assertEquals(Messages.getString("UnsplitFilesService.nullFolder"),
				assertThrows(ActionExecutionException.class, () -> run(UnsplitFiles.class, "", a)).getMessage());
	}
}
