/*
 * Returns cache file handles for logs, GIFs and APKs, each under its own named subdirectory. Each
 * public getter builds a directory path (the internal cache for logs and GIFs, the external cache
 * for APKs), creates the directory with ensureDir, then creates the file if it is missing with
 * ensureFile and returns it. readTextFile reads a whole file as UTF-8 text.
 */
package com.zenrotra.cjmgamesdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileCache {
	
	public static File getLogCacheFile(Context ct, String fileName) {
		String logCacheDirPath = ensureDir(getCacheDirPath(ct, "logCache"));
		String logCacheFilePath = logCacheDirPath + "/" + fileName;
		return ensureFile(logCacheFilePath);
	}
	
	public static File getGifCacheFile(Context ct, String fileName) {
		String gifCacheDirPath = ensureDir(getCacheDirPath(ct, "gifCache"));
		String gifCacheFilePath = gifCacheDirPath + "/" + fileName;
		return ensureFile(gifCacheFilePath);
	}

	private static String ensureDir(String dirPath) {
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
			// The absolute path replaces the input only when the directory was missing on entry;
			// for an existing directory the path comes back as given.
			dirPath = dirFile.getAbsolutePath();
		}
		return dirPath;
	}

	private static String getCacheDirPath(Context ct, String cacheDirName) {
		return ct.getCacheDir() + "/" + cacheDirName;
	}
	
	private static String getExternalCacheDirPath(Context ct,
			String cacheDirName) {
		// APK files go under the external cache directory, not the internal one used for logs and
		// GIFs.
		return ct.getExternalCacheDir() + "/"
				+ cacheDirName;
	}

	private static File ensureFile(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				// If creation throws, the exception is printed and the File is still returned,
				// possibly pointing at a file that does not exist.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static File getApkCacheFile(Context ct, String fileName) {
		String apkCacheDirPath = ensureDir(getExternalCacheDirPath(ct,
				"apkCache"));
		String apkCacheFilePath = apkCacheDirPath + "/" + fileName;
		return ensureFile(apkCacheFilePath);
	}

	public static String readTextFile(Context ct, String filePath) {
		String result = "";
		try {
			FileInputStream fis = new FileInputStream(filePath);
			// The buffer is sized from available() and filled by a single read, and any exception
			// leaves the result as the empty string.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			result = new String(buffer, "UTF-8");
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
