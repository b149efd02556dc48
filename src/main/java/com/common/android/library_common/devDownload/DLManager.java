/*
 * Starts background downloads of DLFileInfo files. addDLTask checks storage, checks that the
 * folder can be written and checks the limit on running downloads, and reports each failure
 * through the listener. It then starts a thread that streams the URL into a ".part" file and
 * renames it on completion. Only a successful rename records the info as JSON in DLInfoStore. A
 * shared atomic counter limits running downloads to five. Each thread decrements the counter when
 * it finishes or fails. No callback reports success or a failed transfer.
 */
package com.common.android.library_common.devDownload;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads files in the background; a finished one is recorded in DLInfoStore.
 */
public class DLManager {

    private static final int MAX_TASKS = 5;
    /**
     * Shared by all calls and threads; the AtomicInteger keeps increments and decrements from
     * racing.
     */
    private static final AtomicInteger running = new AtomicInteger();

    public interface DLListener {
        void onSdCardUnwritable(int ret, String info);

        void onNoSdCard(int ret, String info);

        void onTaskListFull(int ret, String info);
    }

    public static void addDLTask(final Context context, final DLFileInfo info, DLListener listener) {
        // A null save folder is reported through the same callback as missing storage.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || info.getSavePath() == null) {
            listener.onNoSdCard(-1, "no external storage");
            return;
        }
        final File dir = new File(info.getSavePath());
        // Makes the folder when it is missing, and fails if it can neither be found nor made, or
        // cannot be written.
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            listener.onSdCardUnwritable(-2, dir.getAbsolutePath());
            return;
        }
        // Takes a slot first and gives it back if that went over the limit. With 5 running, the
        // count reaches 6 and returns to 5, and the task is refused.
        if (running.incrementAndGet() > MAX_TASKS) {
            running.decrementAndGet();
            listener.onTaskListFull(-3, "more than " + MAX_TASKS + " downloads");
            return;
        }
        // The thread keeps the application context, so an Activity passed in is not held for the
        // length of the download.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, info.getFileName());
                // Writing to a ".part" file means the final name appears only once the whole file
                // has arrived.
                File part = new File(dir, info.getFileName() + ".part");
                try (InputStream in = new URL(info.getUrl()).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (IOException e) {
                    e.printStackTrace();
                    part.delete();
                    running.decrementAndGet();
                    return;
                }
                if (part.renameTo(file)) {
                    // The key is the URL's hash code in hex: a hash code of -1 gives "ffffffff".
                    DLInfoStore.putFileInfoJson(appContext, Integer.toHexString(info.getUrl().hashCode()), new Gson().toJson(info));
                }
                running.decrementAndGet();
            }
        }).start();
    }
}
