/*
 * Handles file I/O on paths, mostly under external storage: UTF-8 text read and write, bitmap
 * saving, a blocking HTTP download, recursive deletion, and turning a content Uri into a file
 * path. I/O failures are caught and printed rather than thrown, so callers get "" or a partly done
 * result instead of an exception. The write methods create missing parent folders first, and
 * readBeanFromSdCard reports a missing file as "".
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 读取文件内容，文件不存在时返回 ""
     *
     * @param path 文件全路径
     */
    public static String readBeanFromSdCard(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            // readLine strips line breaks and nothing adds them back, so a file holding "a\nb"
            // comes back as "ab". An IOException in the middle of the read returns what was read
            // so far.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * 读取文件夹 dirPath 下 fileName 的内容
     */
    public static String readListFromSdCard(String dirPath, String fileName) {
        // dirPath and fileName are joined with File.separator, so "/x" and "a.txt" give
        // "/x/a.txt".
        return readBeanFromSdCard(dirPath + File.separator + fileName);
    }

    /**
     * 把字符串写入文件夹 dirPath 下的 fileName(覆盖)
     */
    public static void writeIntoSDcard(String dirPath, String content, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // Parent folders are created first so that the FileOutputStream below can open the
            // file.
            dir.mkdirs();
        }
        OutputStreamWriter writer = null;
        try {
            // FileOutputStream without append replaces any earlier content.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "UTF-8");
            // A null content still truncates the file to empty.
            writer.write(content == null ? "" : content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存图片到文件夹 dirPath 下的 fileName，按后缀选择格式
     */
    public static void saveBitmap(String dirPath, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // The format comes from the suffix, ignoring case: "a.PNG" is saved as PNG, while
            // ".jpg", ".webp" or no suffix all give JPEG.
            Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // 100 is the highest JPEG quality; PNG is lossless and ignores the value.
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载头像，保存为 SD卡根目录/name.gif (需在子线程调用)
     */
    public static void saveHeadUrl(String url, String name) {
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // This is blocking network and file work, so it must run off the main thread. Each
            // timeout is 10 seconds; hitting one raises an IOException that ends the download.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            in = conn.getInputStream();
            // The file is always written as name.gif in the storage root, whatever the downloaded
            // format.
            out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name + ".gif"));
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                // disconnect runs after the streams are closed, even when the download failed.
                conn.disconnect();
            }
        }
    }

    /**
     * 删除SD卡根目录下的头像文件
     */
    public static void deleteHeadUrl(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除文件或整个文件夹
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children are deleted depth first, so each directory is empty by the time its
                    // own delete runs. listFiles is null for an unreadable folder, which is then
                    // skipped.
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }

    /**
     * 删除SD卡根目录下的相对路径(文件或文件夹)
     */
    public static void deleteFiles(Context context, String path) {
        // path is appended with no separator, so it needs a leading "/": "/mechanic_photo" deletes
        // <storage root>/mechanic_photo.
        deleteFile(new File(Environment.getExternalStorageDirectory().getPath() + path));
    }

    /**
     * 删除指定路径的文件
     */
    public static void rmoveFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 根据Uri获取文件真实路径
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file: Uri already carries the path and needs no query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Other Uris are queried for the DATA column. A provider without that column makes
            // getColumnIndexOrThrow throw, and the catch turns that into an empty result.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns "" rather than null when no path could be found.
        return path == null ? "" : path;
    }
}
