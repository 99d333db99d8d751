package com.solririx.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件、文件夹操作. Failures are printed and answered with null or false, or simply end the
 * call.
 */
public class FileUtil {

	/**
	 * 读取文件内容(UTF-8). Null when the file is missing or unreadable.
	 */
	public static String readFile(String filePath) {
		try {
			return new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			System.out.println("readFile failed: " + filePath + ", " + ex);
			return null;
		}
	}

	/**
	 * 文件夹下的文件路径, with the files of its sub-folders when isDepth. Null when dirPath is no
	 * folder.
	 */
	public static String[] readFileList(String dirPath, boolean isDepth) {
		return readTypeFileList(dirPath, "", isDepth);
	}

	/**
	 * Like readFileList, but only names ending with suffix (case ignored, as in
	 * PathFetcher.getFilesPathsByDirectory); an empty array when none match.
	 */
	public static String[] readTypeFileList(String dirPath, String suffix, boolean isDepth) {
		if (!isDirectory(dirPath)) {
			return null;
		}
		// Both sides are lower-cased, so ".TXT" matches "a.txt"; an empty suffix matches every
		// file.
		suffix = suffix == null ? "" : suffix.toLowerCase();
		List<String> fileList;
		if (isDepth) {
			fileList = PathFetcher.getFilesPathsByDirectory(dirPath, suffix);
		} else {
			fileList = new ArrayList<String>();
			// Only files directly inside dirPath; sub-folders themselves are never listed.
			for (File file : new File(dirPath).listFiles()) {
				if (file.isFile() && file.getName().toLowerCase().endsWith(suffix)) {
					fileList.add(file.getAbsolutePath());
				}
			}
		}
		return fileList.toArray(new String[fileList.size()]);
	}

	/**
	 * 查找文件: the absolute path of the first file or folder called name under dir, sub-folders
	 * included; null when there is none.
	 */
	public static String findFile(File dir, String name) {
		// listFiles gives null for a missing path or a plain file, which ends this branch of the
		// search.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return null;
		}
		// All direct entries are checked before descending, so a match in dir wins over one inside
		// any sub-folder.
		for (File file : files) {
			if (file.getName().equals(name)) {
				return file.getAbsolutePath();
			}
		}
		for (File file : files) {
			String path = file.isDirectory() ? findFile(file, name) : null;
			if (path != null) {
				return path;
			}
		}
		return null;
	}

	/**
	 * 新建文件夹, with its missing parents.
	 */
	public static void newFolder(String folderPath) {
		// An existing folder is left as it is.
		new File(folderPath).mkdirs();
	}

	/**
	 * 新建文件(UTF-8); missing parent folders are made and an existing file is replaced.
	 */
	public static void newFile(String filePathAndName, String fileContent) {
		try {
			// Null content writes an empty file rather than failing.
			Files.write(withParent(filePathAndName).toPath(), (fileContent == null ? "" : fileContent).getBytes(StandardCharsets.UTF_8));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 */
	public static void delFile(String filePathAndName) {
		new File(filePathAndName).delete();
	}

	/**
	 * 删除文件夹及其中的一切
	 */
	public static void delFolder(String folderPath) {
		// File.delete removes only an empty folder, so its contents must go first.
		delAllFile(folderPath);
		new File(folderPath).delete();
	}

	/**
	 * 删除文件夹中的一切, the folder kept.
	 */
	public static void delAllFile(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Sub-folders go through delFolder, which empties them before removing them.
				delFolder(file.getAbsolutePath());
			} else {
				file.delete();
			}
		}
	}

	/**
	 * 删除文件夹及子文件夹中以suffix结尾的文件
	 */
	public static void delAllFile(String path, String suffix) {
		// Recursive listing; null when path is not a folder, which makes this a no-op.
		String[] files = readTypeFileList(path, suffix, true);
		if (files == null) {
			return;
		}
		for (String file : files) {
			delFile(file);
		}
	}

	/**
	 * 复制文件; an existing target is replaced.
	 */
	public static void copyFile(String oldPath, String newPath) {
		try {
			Files.copy(new File(oldPath).toPath(), withParent(newPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 复制整个文件夹
	 */
	public static void copyFolder(String oldPath, String newPath) {
		File[] files = new File(oldPath).listFiles();
		if (files == null) {
			System.out.println("copyFolder: no folder " + oldPath);
			return;
		}
		// The target folder is made even when the source folder is empty.
		newFolder(newPath);
		for (File file : files) {
			String target = new File(newPath, file.getName()).getAbsolutePath();
			if (file.isDirectory()) {
				copyFolder(file.getAbsolutePath(), target);
			} else {
				copyFile(file.getAbsolutePath(), target);
			}
		}
	}

	/**
	 * 移动文件; an existing target is replaced.
	 */
	public static void moveFile(String oldPath, String newPath) {
		try {
			Files.move(new File(oldPath).toPath(), withParent(newPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 移动文件夹, with all it holds.
	 */
	public static void moveFolder(String oldPath, String newPath) {
		// The folder is moved as one entry, so its contents go with it.
		moveFile(oldPath, newPath);
	}

	/**
	 * 重命名文件或文件夹, true when it worked.
	 */
	public static boolean rename(String oldFilePath, String newFilePath) {
		// Failure is reported only by false; no exception is thrown.
		return new File(oldFilePath).renameTo(new File(newFilePath));
	}

	public static boolean isExist(String diskFileName) {
		return diskFileName != null && new File(diskFileName).exists();
	}

	public static boolean isDirectory(String filePath) {
		return filePath != null && new File(filePath).isDirectory();
	}

	/**
	 * The file of filePath, its missing parent folders made.
	 */
	private static File withParent(String filePath) {
		File file = new File(filePath);
		// A bare file name has no parent, and nothing is made.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		return file;
	}
}
