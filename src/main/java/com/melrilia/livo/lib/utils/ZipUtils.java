/*
 * Reads, extracts and builds zip archives with java.util.zip streams. Listing and extraction walk
 * the entries in order through a ZipInputStream, while getEntryStream opens a single entry by name
 * through ZipFile and keeps the archive open until that stream is closed. Extraction checks each
 * entry's canonical target against the destination before creating anything for it. The compress
 * methods open a ZipOutputStream and pass it to a recursive walker that names entries relative to
 * the source folder's parent, so every entry path begins with the folder's own name. extractZip
 * and the three compress methods are static synchronized, so they share the class lock and cannot
 * overlap each other.
 */
package com.melrilia.livo.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 列出压缩包中的条目路径
     */
    public static List<File> listEntries(String zipPath, boolean includeDirectory, boolean includeFile) throws Exception {
        // Results are relative File objects built straight from entry names, in archive order;
        // nothing is resolved against a directory.
        List<File> entries = new ArrayList<>();
        ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry entry;

        try {
            while ((entry = zipStream.getNextEntry()) != null) {
                String name = entry.getName();

                if (entry.isDirectory()) {
                    // Directory entries end in '/', so "assets/img/" becomes "assets/img"; with
                    // both flags false the list comes back empty.
                    name = name.substring(0, name.length() - 1);
                    File dir = new File(name);
                    if (includeDirectory)
                        entries.add(dir);
                } else {
                    File file = new File(name);
                    if (includeFile)
                        entries.add(file);
                }
            }
        } finally {
            // The stream is closed whether the walk finishes or throws.
            zipStream.close();
        }
        return entries;
    }


    /**
     * 解压到指定路径
     */
    public static synchronized void extractZip(String zipPath, String destPath) throws Exception {
        // Entries are written in archive order under destPath, and existing files are overwritten.
        ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry entry;

        try {
            while ((entry = zipStream.getNextEntry()) != null) {
                String name = entry.getName();

                try {
                    // A rejected name closes the stream and rethrows, leaving any earlier entries
                    // already on disk.
                    checkEntryInside(destPath, name);
                } catch (IOException e) {
                    zipStream.close();
                    throw e;
                }

                try {
                    // Parent directories are created first; a failure here is only printed, and
                    // extraction goes on to the entry itself.
                    ensureDirectory(new File(destPath + File.separator + name).getParent());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entry.isDirectory()) {
                    name = name.substring(0, name.length() - 1);
                    File dir = new File(destPath + File.separator + name);
                    dir.mkdirs();
                } else {
                    File outFile = new File(destPath + File.separator + name);
                    // createNewFile returns false for an existing file, and the FileOutputStream
                    // then truncates that file.
                    outFile.createNewFile();
                    FileOutputStream fos = new FileOutputStream(outFile);

                    try {
                        byte[] buffer = new byte[1024];//定义数据块的大小
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, not the
                        // archive, so this loop copies exactly one entry.
                        while ((len = zipStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } finally {
            zipStream.close();
        }
    }

    private static void checkEntryInside(String destPath, String name) throws IOException {
        // Both paths are made canonical so ".." segments and links are resolved; for example, with
        // destPath "/data/out", the name "../x" becomes "/data/x" and is rejected, while "a/b.txt"
        // becomes "/data/out/a/b.txt" and passes.
        String basePath = new File(destPath + File.separator).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String targetPath = new File(destPath + File.separator + name).getCanonicalPath();
        // The trailing separator on the prefix stops a sibling such as "/data/out2" from matching
        // the base "/data/out"; the equality test admits an entry that resolves to the destination
        // itself.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
    }

    /**
     * 获取压缩包中指定条目的输入流
     */
    public static InputStream getEntryStream(String zipPath, String entryName) throws Exception {
        // The ZipFile stays open for as long as the returned stream is in use, so the caller must
        // close that stream to release the archive.
        final ZipFile zipFile = new ZipFile(zipPath);
        ZipEntry entry = zipFile.getEntry(entryName);
        return new FilterInputStream(zipFile.getInputStream(entry)) {
            @Override
            public void close() throws IOException {
                try {
                    // The finally block closes the archive even if closing the entry stream
                    // throws.
                    super.close();
                } finally {
                    zipFile.close();
                }
            }
        };
    }


    /**
     * path and relativePath are joined with no separator, so path must end with one; relativePath,
     * built with File.separator, becomes the entry name.
     */
    public static void addFolderToZip(String path, String relativePath, ZipOutputStream zipStream) throws Exception {
        if (zipStream == null)
            return;
        File folder = new File(path + relativePath);

        if (folder.isFile()) {
            ZipEntry entry = new ZipEntry(relativePath);
            FileInputStream fileStream = new FileInputStream(folder);
            try {
                zipStream.putNextEntry(entry);

                int bytesRead;
                byte[] buffer = new byte[4096];
                while ((bytesRead = fileStream.read(buffer)) != -1) {
                    zipStream.write(buffer, 0, bytesRead);
                }
            } finally {
                fileStream.close();
            }

            // Reached only when the copy completed without throwing.
            zipStream.closeEntry();
        } else {
            String[] files = folder.list();
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Recurses into each child, appending it to the entry path.
                    addFolderToZip(path, relativePath + File.separator + files[i], zipStream);
                }
            } else {
                // An empty directory is kept as an entry whose name ends in the separator.
                ZipEntry entry = new ZipEntry(relativePath + File.separator);
                zipStream.putNextEntry(entry);
                zipStream.closeEntry();
            }
        }
    }

    // 压缩文件夹到ZIP，排除所有.mmap3后缀文件
    public static void addFolderToZipSkippingMmap3(String path, String relativePath, ZipOutputStream zipStream) throws Exception {
        if (zipStream == null)
            return;

        // The name test runs before isFile, so a directory named with .mmap3 is skipped along with
        // everything inside it.
        File folderOrFile = new File(path + relativePath);
        // 跳过.mmap3后缀的文件
        if (folderOrFile.getName().endsWith(".mmap3")) {
            return;
        }

        if (folderOrFile.isFile()) {
            ZipEntry entry = new ZipEntry(relativePath);
            FileInputStream fileStream = new FileInputStream(folderOrFile);
            try {
                zipStream.putNextEntry(entry);

                int bytesRead;
                byte[] buffer = new byte[4096];
                while ((bytesRead = fileStream.read(buffer)) != -1) {
                    zipStream.write(buffer, 0, bytesRead);
                }
            } finally {
                fileStream.close();
            }

            zipStream.closeEntry();
        } else {
            String[] files = folderOrFile.list();
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    addFolderToZipSkippingMmap3(path, relativePath + File.separator + files[i], zipStream);
                }
            } else {
                ZipEntry entry = new ZipEntry(relativePath + File.separator);
                zipStream.putNextEntry(entry);
                zipStream.closeEntry();
            }
        }
    }

    /**
     * 仅压缩指定路径下所有.txt结尾的文件到zip
     */
    public static void addTxtFilesToZip(String path, String relativePath, ZipOutputStream zipStream) throws Exception {
        if (zipStream == null)
            return;
        File folderOrFile = new File(path + relativePath);

        if (folderOrFile.isFile()) {
            // 只压缩.txt后缀的文件
            if (relativePath.toLowerCase().endsWith(".txt")) {
                ZipEntry entry = new ZipEntry(relativePath);
                FileInputStream fileStream = new FileInputStream(folderOrFile);
                try {
                    zipStream.putNextEntry(entry);

                    int bytesRead;
                    byte[] buffer = new byte[4096];
                    while ((bytesRead = fileStream.read(buffer)) != -1) {
                        zipStream.write(buffer, 0, bytesRead);
                    }
                } finally {
                    fileStream.close();
                }

                zipStream.closeEntry();
            }
        } else {
            // 如果是目录，递归处理其中的.txt文件
            String[] files = folderOrFile.list();
            // A directory that holds only non-.txt files gets no entry at all, because its
            // children are each skipped; only truly empty directories are recorded.
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    addTxtFilesToZip(path, relativePath + File.separator + files[i], zipStream);
                }
            } else {
                // 空目录也保留在zip中
                ZipEntry entry = new ZipEntry(relativePath + File.separator);
                zipStream.putNextEntry(entry);
                zipStream.closeEntry();
            }
        }
    }

    public static void ensureDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * For "/sdcard/logs" the walker gets path "/sdcard/" and relativePath "logs", giving entries
     * such as "logs/a.txt".
     */
    public static synchronized void compressFolder(String folderPath, String targetZipFile) {
        try {
            ZipOutputStream zipStream = new ZipOutputStream(new FileOutputStream(targetZipFile));

            try {
                File sourceFolder = new File(folderPath);
                addFolderToZip(sourceFolder.getParent() + File.separator, sourceFolder.getName(), zipStream);

                // finish writes the archive's central directory before the stream is closed.
                zipStream.finish();
            } finally {
                zipStream.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same layout as compressFolder, but only .txt files and empty directories are stored.
     */
    public static synchronized void compressTxtFiles(String folderPath, String targetZipFile) {
        try {
            ZipOutputStream zipStream = new ZipOutputStream(new FileOutputStream(targetZipFile));

            try {
                File sourceFolder = new File(folderPath);
                // 只压缩.txt文件
                addTxtFilesToZip(sourceFolder.getParent() + File.separator, sourceFolder.getName(), zipStream);

                zipStream.finish();
            } finally {
                zipStream.close();
            }
        } catch (Exception e) {
        }
    }

    // 压缩文件夹到ZIP，排除所有.mmap3后缀文件
    public static synchronized void compressFolderSkippingMmap3(String folderPath, String targetZipFile) {
        // Same layout as compressFolder, with every .mmap3 file or directory left out.
        try {
            ZipOutputStream zipStream = new ZipOutputStream(new FileOutputStream(targetZipFile));
            try {
                File sourceFolder = new File(folderPath);
                addFolderToZipSkippingMmap3(sourceFolder.getParent() + File.separator, sourceFolder.getName(), zipStream);
                zipStream.finish();
            } finally {
                zipStream.close();
            }
        } catch (Exception e) {
        }
    }

}
