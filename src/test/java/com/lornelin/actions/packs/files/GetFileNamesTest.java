/*
 * Checks that GetFileNames, alone in a workflow, returns full paths by default and bare names once
 * saved settings set the include-path parameter to false.
 */
package com.lornelin.actions.packs.files;

import static com.lornelin.actions.packs.progress.WorkflowProgressTest.settings;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lornelin.lib.actions.workflow.Workflow;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GetFileNamesTest {
	@Test
	void givesPathsWhenTickedAndNamesFromSavedSettings(@TempDir File dir) throws Exception {
		Workflow workflow = new Workflow("test", null);
		GetFileNames action = new GetFileNames(workflow);
		workflow.addAction(action);
		File[] input = { new File(dir, "a.txt"), new File(dir, "sub/b.txt") };
		// With default settings each output is the File's getPath(), so "sub/b.txt" keeps its
		// folder.
		assertArrayEquals(new String[] { input[0].getPath(), input[1].getPath() }, (String[]) workflow.execute(input));

		action.getUI().setParameters(settings(GetFileNamesParameters.INCLUDE_PATH + "=false"));
		// The UI must report the loaded value back as its parameter.
		assertEquals("false", action.getParameters().getParameter(GetFileNamesParameters.INCLUDE_PATH));
		assertArrayEquals(new String[] { "a.txt", "b.txt" }, (String[]) workflow.execute(input));
	}
}
