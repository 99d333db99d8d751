/*
 * Compiles Java sources with the JDK's in-process compiler obtained from ToolProvider. The
 * project-level entry points ask tool.FileUtil for the project's .java and .jar files and join the
 * jars into a classpath. With recompile set, they first have .class files removed from the output
 * directory. All sources then go to the File-array overload as one task, compiled with UTF-8
 * encoding and the project directory as sourcepath. The single-file overloads compile one file
 * into a given directory with only -d set. Outcomes are printed and returned as booleans, except
 * from the void project-level methods.
 */
package com.solririx.utils;

import java.io.File;
import java.util.Arrays;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import tools.tool;

public class JCompiler {

    /**
     * 编译整个工程
     */
    public static void compiler(String projectPath) {
        compiler(projectPath, false);
    }

    /**
     * 编译整个工程
     */
    public static void recompiler(String projectPath) {
        compiler(projectPath, true);
    }

    /**
     * A missing project directory returns without output, and an empty or null source list prints
     * a message and returns. Nothing is compiled in either case.
     */
    public static void compiler(String projectPath, boolean recompile) {
        File projectFile = new File(projectPath);
        if (!projectFile.exists()) return;

        String[] sourceFilePath = tool.FileUtil.readTypeFileList(projectPath, ".java", true);
        if (sourceFilePath == null || sourceFilePath.length == 0) {
            System.out.println("sourceFilePath==null||sourceFilePath.length==0");
            return;
        }
        System.out.println("sourceFilePath.length==" + sourceFilePath.length);
        // Class files are written to the directory that FileUtil.findFile returns for "classes"
        // under the project.
        String targetDir = tool.FileUtil.findFile(projectFile, "classes");
        System.out.println("targetDir==" + targetDir);
        // The recompile flag has no other effect: deletion happens before compiling, so the output
        // directory holds only the classes this run writes.
        if (recompile) {
            tool.FileUtil.delAllFile(targetDir, ".class");

        }
        String[] jarsArray = tool.FileUtil.readTypeFileList(projectPath, ".jar", true);
        // With no jars, the classpath stays "", and that empty string is still passed to
        // -classpath. Otherwise every jar is followed by a separator, for example "a.jar;b.jar;"
        // on Windows.
        String jars = "";
        if (jarsArray != null && jarsArray.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < jarsArray.length; i++) {
                // Jar paths are joined with the platform's classpath separator.
                sb.append(jarsArray[i] + File.pathSeparator);

            }
            jars += sb.toString();
        }
        System.out.println("jars.length==" + (jarsArray == null ? 0 : jarsArray.length));
        String sourceDir = projectPath;
        // The boolean result of compilation is dropped, so callers of the project-level methods
        // see success or failure only in the printed messages.
        compiler(sourceFilePath, jars, targetDir, sourceDir);
    }

    public static boolean compiler(String[] sourcePath, String jars, String targetDir, String sourceDir) {
        // Each path becomes a File in the same order, with no existence check. A missing file is
        // left to the compiler and makes the compile fail.
        File files[] = new File[sourcePath.length];
        for (int i = 0; i < sourcePath.length; i++) {
            files[i] = new File(sourcePath[i]);
        }

        return compiler(files, jars, targetDir, sourceDir);
    }

    /**
     * 编译
     *
     * @param sourcePath
     * @param classesPath
     */
    public static boolean compiler(String sourcePath, String classesPath) {
        File file = new File(sourcePath);
        // A missing source file compiles nothing, so false is returned.
        if (!file.exists()) return false;
        return compiler(file, classesPath);
    }

    /**
     * 以文件的方式传入源文件
     */
    public static boolean compiler(File[] sourceFiles, String classpath, String destdir, String sourcepath) {
        try {
            // ToolProvider.getSystemJavaCompiler returns null when running without a JDK compiler.
            // The NullPointerException that follows is caught and reported as false.
            JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
            StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, null);
            Iterable<? extends JavaFileObject> compilationUnits = fileManager.getJavaFileObjectsFromFiles(Arrays.asList(sourceFiles));
            // The classpath holds only the given jars, and other sources are resolved through
            // -sourcepath. Compiled classes are written under destdir.
            Iterable<String> options = Arrays.asList("-encoding", "UTF-8", "-classpath", classpath, "-d", destdir, "-sourcepath", sourcepath);
            JavaCompiler.CompilationTask task = compiler.getTask(null, fileManager, null, options, null, compilationUnits);
            // call() returns true only when every unit compiled without errors. Diagnostics go to
            // the compiler's default output, because no listener or writer is passed.
            Boolean result = task.call();
            fileManager.close();
            if (result) {
                System.out.println("编译成功");
                return true;
            } else {
                System.out.println("编译失败");
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean compiler(File sourceFile, String classesPath) {
        try {
            JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
            StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, null);
            Iterable<? extends JavaFileObject> compilationUnits = fileManager.getJavaFileObjectsFromFiles(Arrays.asList(sourceFile));
            // No -encoding or -classpath option is passed here, so the compiler's defaults apply
            // to both.
            Iterable<String> options = Arrays.asList("-d", classesPath);
            JavaCompiler.CompilationTask task = compiler.getTask(null, fileManager, null, options, null, compilationUnits);
            Boolean result = task.call();
            fileManager.close();
            if (result) {
                System.out.println("编译成功");
                return true;
            } else {
                System.out.println("编译失败");
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Compiles every source under a fixed local project directory without deleting old classes
     * first.
     */
    public static void main(String[] args) throws Exception {
        String projectPath = "C:/MEWSpace/crap/";
        compiler(projectPath);

    }
}
