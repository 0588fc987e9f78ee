/*
 * Stand-in for the host application's library (not part of this repository): writes files, with
 * their names, into numbered parts of a maximum size, and restores them from the parts.
 */
package com.lornelin.lib.file.formats.split;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/**
 * The parts hold one stream: the number of files, then for each file its name, its length and its
 * content.
 */
public class SplitUtilities {

	private static final int BUFFER_SIZE = 8192;

	private SplitUtilities() {
	}

	/**
	 * Writes the files as baseName.001, baseName.002, ... of at most maxSize bytes each in folder.
	 */
	public static File[] split(File[] files, File folder, String baseName, long maxSize) throws IOException {
		if (maxSize < 1) {
			throw new IOException("Invalid part size: " + maxSize); //$NON-NLS-1$
		}
		folder.mkdirs();
		PartOutputStream parts = new PartOutputStream(folder, baseName, maxSize);
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(parts, BUFFER_SIZE));
		try {
			out.writeInt(files.length);
			for (File file : files) {
				out.writeUTF(file.getName());
				out.writeLong(file.length());
				InputStream in = new FileInputStream(file);
				try {
					copy(in, out, file.length());
				} finally {
					in.close();
				}
			}
		} finally {
			out.close();
		}
		return parts.files.toArray(new File[parts.files.size()]);
	}

	/**
	 * Restores into folder the files held by the parts, taken in the order of their names. Without
	 * override, files that already exist there are kept and their content in the parts is skipped.
	 */
	public static void unsplit(File[] parts, File folder, boolean override) throws IOException {
		File[] sorted = parts.clone();
		Arrays.sort(sorted);
		Vector<InputStream> streams = new Vector<InputStream>();
		for (File part : sorted) {
			streams.add(new FileInputStream(part));
		}
		DataInputStream in = new DataInputStream(new BufferedInputStream(new SequenceInputStream(streams.elements()), BUFFER_SIZE));
		try {
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				File file = new File(folder, in.readUTF());
				long length = in.readLong();
				OutputStream out = override || !file.exists() ? new FileOutputStream(file) : OutputStream.nullOutputStream();
				try {
					copy(in, out, length);
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
			for (InputStream stream : Collections.list(streams.elements())) {
				stream.close();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out, long length) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		long left = length;
		while (left > 0) {
			int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
			if (read < 0) {
				throw new IOException("Truncated parts"); //$NON-NLS-1$
			}
			out.write(buffer, 0, read);
			left -= read;
		}
	}

	/**
	 * Starts a new numbered part each time the current one is full.
	 */
	private static class PartOutputStream extends OutputStream {
		private final File folder;
		private final String baseName;
		private final long maxSize;
		private final Vector<File> files = new Vector<File>();
		private OutputStream current;
		private long written;

		PartOutputStream(File folder, String baseName, long maxSize) {
			this.folder = folder;
			this.baseName = baseName;
			this.maxSize = maxSize;
		}

		@Override
		public void write(int b) throws IOException {
			write(new byte[] { (byte) b }, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			while (len > 0) {
				if (current == null || written == maxSize) {
					nextPart();
				}
				int n = (int) Math.min(len, maxSize - written);
				current.write(b, off, n);
				written += n;
				off += n;
				len -= n;
			}
		}

		private void nextPart() throws IOException {
			close();
			File part = new File(folder, String.format("%s.%03d", baseName, files.size() + 1)); //$NON-NLS-1$
			current = new FileOutputStream(part);
			files.add(part);
			written = 0;
		}

		@Override
		public void close() throws IOException {
			if (current != null) {
				current.close();
				current = null;
			}
		}
	}
}
