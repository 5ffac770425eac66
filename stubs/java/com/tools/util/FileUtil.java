// Stand-in for the maker's utility library (com.tools.util.FileUtil): file copy.
package com.tools.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

	/** 复制文件；失败时只记日志 */
	public static void copy(String srcPath, String destPath) {
		File dest = new File(destPath);
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(srcPath);
			out = new FileOutputStream(dest);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			LogUtil.d("FileUtil.copy failed: " + e.getMessage());
		} finally {
			close(in);
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
