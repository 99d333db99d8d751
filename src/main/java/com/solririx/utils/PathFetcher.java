/*
 * Locates the web application's root directory from where this class was loaded, and builds
 * absolute paths beneath it. getProjectPath tries several class, classloader and working-directory
 * sources and keeps the first path that contains "/WEB-INF/". The resolvers then drop the leading
 * slash on Windows, reject a path ending in "/bin/" and percent-decode it. Next they cut it at
 * "/WEB-INF/", append the relative directory and file name, collapse doubled slashes and require
 * the result to exist. getFilePathByRelativePath passes a resolved directory to a breadth-first
 * file walk filtered by suffix.
 */
package com.solririx.utils;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tools.tool;

public class PathFetcher {

    /**
     * Marker that identifies a location inside a deployed web application; the resolvers cut the
     * path just before it.
     */
    private static String indexFlag = "/WEB-INF/";

    public static String getProjectAbsolutePath() {
        try {
            String osName = System.getProperty("os.name");
            String path = getProjectPath();
            System.out.println("osName=" + osName);

            // Location URLs have the form "/C:/app/...", so removing the first character leaves a
            // Windows path.
            if (path != null && osName != null && osName.toLowerCase().startsWith("win"))
                path = path.substring(1, path.length());
            // A path ending in "/bin/" is treated as running outside a web application and yields
            // null.
            if (path == null || path.endsWith("/bin/")) {
                System.out.println("path==null|| path.endsWith(/bin/)");
                return null;
            }
            if (path.indexOf("%") != -1) {
                // The "+" is escaped first so the decoder keeps it as a plus instead of turning it
                // into a space; this one-argument decode uses the platform default charset.
                path = URLDecoder.decode(path.replace("+", "%2B"));
            }
            // Outside a web application the decoded path is returned as is, with no existence
            // check.
            if (path.indexOf(indexFlag) == -1)
                return path;
            // For ".../webapps/app/WEB-INF/classes/" this keeps ".../webapps/app", the application
            // root.
            path = path.substring(0, path.indexOf(indexFlag));

            // Backslashes become slashes, then runs of slashes collapse; "///" is replaced twice
            // before "//" so that longer runs shrink too.
            path = path.replaceAll("\\\\", "/");
            path = path.replaceAll("\\/\\/\\/", "/");
            path = path.replaceAll("\\/\\/\\/", "/");
            path = path.replaceAll("\\/\\/", "/");
            if (FileUtil.isExist(path))
                return path;
            System.out.println("!FileUtil.isExist(path),path=" + path);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception falls back to the PROJECT_PATH property read through tool.getProperty.
            return tool.getProperty("PROJECT_PATH");
        }
    }

    /**
     * The object is used only for the null check and the log line; resolution otherwise matches
     * getAbsolutePath.
     */
    public static String getAbsolutePathByObject(Object object, String relativePath, String fileName) {
        if (object == null || indexFlag == null) {
            System.out.println("object==null||indexFlag==null");
            return null;
        }
        try {
            String configPath = null;
            String osName = System.getProperty("os.name");
            String path = getProjectPath();
            System.out.println("osName=" + osName + ",path=" + path);
            if (path != null && (osName != null && osName.toLowerCase().startsWith("win"))) {
                System.out.println("object path=" + path);
                path = path.substring(1, path.length());
            } else
                System.out.println("object path=" + path);
            System.out.println("path=" + path);
            if (path == null || path.endsWith("/bin/")) {
                System.out.println("path==null|| path.endsWith(/bin/)");
                path = PathFetcher.class.getClassLoader().getResource("/").getPath();
                return null;
            }
            if (path.indexOf("%") != -1) {
                path = URLDecoder.decode(path.replace("+", "%2B"));
            }
            if (path.indexOf(indexFlag) != -1) {
                // Blank parts become empty and the extra slashes are collapsed below, so root
                // "/srv/app" with "conf" and "db.properties" gives "/srv/app/conf//db.properties",
                // then "/srv/app/conf/db.properties".
                relativePath = (relativePath == null || "".equals(relativePath.trim())) ? "" : relativePath;
                relativePath = "/" + relativePath + "/";
                fileName = (fileName == null || "".equals(fileName.trim())) ? "" : fileName;
                fileName = "/" + fileName;
                configPath = path.substring(0, path.indexOf(indexFlag)) + relativePath + fileName;
                configPath = configPath.replaceAll("\\\\", "/");
                configPath = configPath.replaceAll("\\/\\/\\/", "/");
                configPath = configPath.replaceAll("\\/\\/\\/", "/");
                configPath = configPath.replaceAll("\\/\\/", "/");
                if (!FileUtil.isExist(configPath)) {
                    System.out.println("!FileUtil.isExist(path),path=" + configPath);
                    return null;
                }
            } else
                configPath = path;

            System.out.println(object.getClass() + "==>configPath=" + configPath);
            return configPath;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Answers null when the project path is unknown, ends in "/bin/", the file does not exist or
     * anything throws; with both parts blank, "/srv/app" becomes "/srv/app///" and collapses to
     * "/srv/app/".
     */
    public static String getAbsolutePath(String relativePath, String fileName) {
        try {
            String osName = System.getProperty("os.name");
            String path = getProjectPath();
            if (path != null && osName != null && osName.toLowerCase().startsWith("win"))
                path = path.substring(1, path.length());
            if (path == null || path.endsWith("/bin/")) {
                System.out.println("path==null|| path.endsWith(/bin/)");
                return null;
            }
            if (path.indexOf("%") != -1) {
                path = URLDecoder.decode(path.replace("+", "%2B"));
            }
            // Without "/WEB-INF/" the relative path and file name are ignored.
            if (path.indexOf(indexFlag) == -1)
                return path;
            relativePath = (relativePath == null || "".equals(relativePath.trim())) ? "" : relativePath;
            relativePath = "/" + relativePath + "/";
            fileName = (fileName == null || "".equals(fileName.trim())) ? "" : fileName;
            fileName = "/" + fileName;
            path = path.substring(0, path.indexOf(indexFlag)) + relativePath + fileName;

            path = path.replaceAll("\\\\", "/");
            path = path.replaceAll("\\/\\/\\/", "/");
            path = path.replaceAll("\\/\\/\\/", "/");
            path = path.replaceAll("\\/\\/", "/");
            if (FileUtil.isExist(path))
                return path;
            System.out.println("!FileUtil.isExist(path),path=" + path);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static List<String> getFilePathByRelativePath(String relativePath, String suffix) {
        // A null file name resolves the directory itself; an unresolved or missing directory gives
        // an empty list.
        String configPath = PathFetcher.getAbsolutePath(relativePath, null);
        if (configPath == null)
            return new ArrayList<String>();
        File file = new File(configPath);
        if (!file.exists()) {
            System.out.println("configPath !file.exists()");
            return new ArrayList<String>();
        }
        return getFilesPathsByDirectory(configPath, suffix);
    }

    /**
     * Walks breadth-first: files directly in dirPath come first, then the files of each queued
     * subdirectory level by level; when listFiles answers null the walk gives an empty list or
     * skips that entry.
     */
    public static List<String> getFilesPathsByDirectory(String dirPath, String suffix) {
        LinkedList dirList = new LinkedList();
        List<String> fileList = new ArrayList<String>();
        File dir = new File(dirPath);
        File[] file = dir.listFiles();
        if (file == null)
            return fileList;
        // Matching is case-insensitive on the whole path, so ".XML" matches "conf/a.xml", and a
        // null suffix matches every file.
        suffix = suffix == null ? "" : suffix.trim().toLowerCase();
        String filePath = null;
        for (int i = 0; i < file.length; i++) {
            if (file[i].isDirectory()) {
                dirList.add(file[i]);
            } else {
                filePath = file[i].getAbsolutePath();
                // Separators are turned into "/" in each returned path.
                filePath = filePath.replaceAll("\\\\", "/");
                if (filePath.trim().toLowerCase().endsWith(suffix))
                    fileList.add(filePath);
            }
        }
        File tmp;
        while (!dirList.isEmpty()) {
            tmp = (File) dirList.removeFirst();
            if (tmp.isDirectory()) {
                file = tmp.listFiles();
                if (file == null)
                    continue;
                for (int i = 0; i < file.length; i++) {
                    if (file[i].isDirectory()) {
                        dirList.add(file[i]);
                    } else {
                        filePath = file[i].getAbsolutePath();
                        filePath = filePath.replaceAll("\\\\", "/");
                        if (filePath.trim().toLowerCase().endsWith(suffix)) {
                            System.out.println(filePath);
                            fileList.add(filePath);
                        }
                    }
                }
            } else {
                filePath = tmp.getAbsolutePath();
                filePath = filePath.replaceAll("\\\\", "/");
                if (filePath.trim().toLowerCase().endsWith(suffix)) {
                    fileList.add(filePath);
                    System.out.println(filePath);
                }
            }
        }
        dirList.clear();
        dirList = null;
        return fileList;
    }

    /**
     * Each source below is tried in turn, with exceptions ignored, and the first path containing
     * "/WEB-INF/" wins; the first attempt keeps the location's percent escapes.
     */
    public static String getProjectPath() {
        String path = null;
        try {
            path = PathFetcher.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        } catch (Exception e) {
        }
        if (path != null && path.indexOf(indexFlag) != -1)
            return path;
        try {
            String jarFilePath = PathFetcher.class.getProtectionDomain().getCodeSource().getLocation().getFile();
            // This attempt decodes percent escapes such as "%20" as UTF-8; a "+" stays a "+".
            jarFilePath = java.net.URLDecoder.decode(jarFilePath.replace("+", "%2B"), "UTF-8");
            path = jarFilePath;
        } catch (Exception e) {
        }
        if (path != null && path.indexOf(indexFlag) != -1)
            return path;
        try {
            File f = new File(PathFetcher.class.getResource("/").getPath());
            path = f.getAbsolutePath();
        } catch (Exception e) {
        }
        if (path != null && path.indexOf(indexFlag) != -1)
            return path;

        try {
            File f2 = new File(PathFetcher.class.getResource("").getPath());
            path = f2.getAbsolutePath();
        } catch (Exception e) {
        }
        if (path != null && path.indexOf(indexFlag) != -1)
            return path;

        File directory = new File("");// 参数为空
        try {
            path = directory.getCanonicalPath();
        } catch (Exception e) {
        }
        if (path != null && path.indexOf(indexFlag) != -1)
            return path;

        try {
            URL xmlpath = PathFetcher.class.getClassLoader().getResource("");
            path = xmlpath.getPath();
        } catch (Exception e) {
        }
        if (path != null && path.indexOf(indexFlag) != -1)
            return path;

        // 获取当前工作目录
        path = System.getProperty("user.dir");

        // If even the working directory lacks the marker the result is null, which the resolvers
        // treat as an unknown location.
        if (path != null && path.indexOf(indexFlag) != -1)
            return path;
        return null;
    }

    public static void main(String[] args) {
        String COM_PROP_FILE = "mydbc-config.properties";
        System.out.println(tool.getProperty(COM_PROP_FILE, "DB_PROPERTY_FILE"));
        System.out.println(PathFetcher.class.getSimpleName());

    }
}
