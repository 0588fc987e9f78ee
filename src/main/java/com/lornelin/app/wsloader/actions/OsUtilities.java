/*
 * Windows-only helpers: one runs a command through cmd.exe and blocks until it exits, the other
 * asks shell32 for a special folder path through a JNA binding. The binding's options map is
 * filled by this class's static initializer and read when Shell32.INSTANCE is first touched, which
 * is when the native library gets loaded.
 */
package com.lornelin.app.wsloader.actions;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeMapped;
import com.sun.jna.Platform;
import com.sun.jna.PointerType;
import com.sun.jna.win32.W32APIFunctionMapper;
import com.sun.jna.win32.W32APITypeMapper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OsUtilities {

    public static final int CSIDL_APPDATA = 0x001A;
    private final static String FORMAT_CMD = "cmd.exe /C %s";

    /* Execute a command line on Windows OS and wait for execution */
    public static int execAndWait(String command) throws IOException, InterruptedException {
        // Wraps the command, e.g. javaws "a.jnlp" becomes cmd.exe /C javaws "a.jnlp"; the returned
        // value is the process exit code from waitFor.
        String cmd = String.format(FORMAT_CMD, command);
        System.out.println(cmd);

        Process proc = Runtime.getRuntime().exec(cmd);
        return proc.waitFor();
    }

    /* Returns the folder directory of the specified SPECIALFOLDER given by the Windows OS */
    public static File getSystemFolder(int folder) {
        // Returns null on other platforms or when the native call does not report S_OK.
        if (Platform.isWindows()) {
            HWND      hwndOwner = null;
            HANDLE    hToken    = null;
            int       dwFlags   = Shell32.SHGFP_TYPE_CURRENT;
            char[]    pszPath   = new char[Shell32.MAX_PATH];

            int hResult = Shell32.INSTANCE.SHGetFolderPath(hwndOwner, folder, hToken, dwFlags, pszPath);

            if (Shell32.S_OK == hResult) {
                String path = new String(pszPath);
                // The native call writes a NUL-terminated path into the fixed buffer, so
                // everything from the first NUL on is unused buffer content and is cut off.
                int len = path.indexOf('\0');
                return new File(path.substring(0, len));
            }
        }
        return null;
    }

    private static class HANDLE extends PointerType implements NativeMapped {}
    private static class HWND extends HANDLE {}

    private static Map<String, Object> OPTIONS = new HashMap<>();
    static {
        // The UNICODE mappers treat char[] as a wide-character buffer and bind the call to the
        // wide-character variant of SHGetFolderPath.
        OPTIONS.put(Library.OPTION_TYPE_MAPPER, W32APITypeMapper.UNICODE);
        OPTIONS.put(Library.OPTION_FUNCTION_MAPPER, W32APIFunctionMapper.UNICODE);
    }

    private interface Shell32 extends Library {
        public static final int MAX_PATH = 260;
        public static final int SHGFP_TYPE_CURRENT = 0;
        public static final int S_OK = 0;

        public static Shell32 INSTANCE = Native.loadLibrary("shell32", Shell32.class, OPTIONS);

        public int SHGetFolderPath(HWND hwndOwner, int nFolder, HANDLE hToken, int dwFlags, char[] pszPath);
    }
}
