/*
 * A small key-value store in the app's private files directory: each key is a file name, and each
 * value is one Java-serialized object. Whatever class saveData writes must still be loadable when
 * readData reads it back. getDatasName lists keys by prefix so callers can enumerate related
 * entries. Every error is printed and swallowed, so a caller only ever sees a missing write or a
 * null read.
 */
package com.zentavex.study.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 把对象（Java 序列化）存成应用 files 目录下的文件，文件名即 key
 */
public class DataStore {

	/**
	 * 保存对象，覆盖同名文件；对象须可序列化
	 */
	public static void saveData(String key, Object data, Context context) {
		ObjectOutputStream out = null;
		try {
			// MODE_PRIVATE replaces an existing file of the same name rather than appending to it.
			out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
			out.writeObject(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * 读出对象；文件不存在或读不出时返回 null
	 */
	public static Object readData(String key, Context context) {
		// Checked first so that a missing key returns null without printing a stack trace.
		File file = context.getFileStreamPath(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			close(in);
		}
		return null;
	}

	/**
	 * 以 prefix 开头的所有 key，按名字排序
	 */
	public static ArrayList<String> getDatasName(String prefix, Context context) {
		ArrayList<String> names = new ArrayList<String>();
		String[] files = context.fileList();
		if (files != null) {
			for (String name : files) {
				if (name.startsWith(prefix)) {
					names.add(name);
				}
			}
		}
		// Sorted as plain strings, so key10 comes before key2.
		Collections.sort(names);
		return names;
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
