/*
 * Saves a downloaded OkHttp response body to a file named name.suffix at the root of external
 * storage, copying it in 4 KB chunks. It returns true once the copy is flushed, and false on any
 * IOException, deleting the file in that case.
 */
package com.ok.mvp.publishlibaray.retrofit;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 描述：下载使用
 */

public class ApiDownBack {

    public static boolean writeResponseBodyToDisk(ResponseBody body, String name, String suffix) {
        try {
            // With name "report" and suffix "pdf", this is the storage root path followed by
            // /report.pdf; FileOutputStream overwrites any existing file there.
            String path = Environment.getExternalStorageDirectory().getPath()+ File.separator+name+"." + suffix;
            File file = new File(path);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                }
                outputStream.flush();

                return true;
            } catch (IOException e) {
                file.delete();
                return false;
            } finally {
                // The nested finally closes the output stream even if closing the input throws; an
                // IOException from either close reaches the outer catch, which deletes the file
                // and returns false even after a completed copy.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        } catch (IOException e) {
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + name + "." + suffix;
            File file = new File(path);
            file.delete();
            return false;
        }
    }


}
