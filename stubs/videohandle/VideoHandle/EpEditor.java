// Stand-in for the EpMedia video SDK (package VideoHandle, EpEditor), which Maven Central does not serve.
// No re-encoding: changePTS, exec (a clip) and reverse write the output as a copy of the input, on a worker thread, and reports
// progress and then success, or failure when the input cannot be read or the output written.
package VideoHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EpEditor {

    public enum PTS { ALL }

    /** Where exec writes. */
    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void changePTS(String videoin, String out, float times, PTS pts, OnEditorListener listener) {
        copy(videoin, out, listener);
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        copy(epVideo.videoPath, outputOption.outPath, listener);
    }

    public static void reverse(String videoin, String out, boolean vr, boolean ar, OnEditorListener listener) {
        copy(videoin, out, listener);
    }

    private static void copy(String videoin, String out, OnEditorListener listener) {
        new Thread(() -> {
            File in = new File(videoin);
            File dst = new File(out);
            if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
            long total = Math.max(1, in.length());
            long done = 0;
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(dst)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = is.read(buf)) != -1) {
                    os.write(buf, 0, n);
                    done += n;
                    listener.onProgress(done / (float) total);
                }
            } catch (IOException e) {
                dst.delete();
                listener.onFailure();
                return;
            }
            listener.onSuccess();
        }).start();
    }
}
