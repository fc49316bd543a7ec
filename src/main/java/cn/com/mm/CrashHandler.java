/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it shows a
 * toast from a separate thread and gathers the app version and every readable field of
 * android.os.Build. It then writes a report to external storage and kills the process. init must
 * run before any crash, because both uncaughtException and ToastThread read context. deviceInfo
 * and bugInfo belong to the single shared instance: uncaughtException fills them, and saveCrashLog
 * reads them back to build the report.
 */
package cn.com.mm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
        /**
         * The handler that was the default before init ran; it is called only when ex is null.
         */
        private Thread.UncaughtExceptionHandler defaultHandler;
        /**
         * Eagerly created singleton; with the constructor private, getInstance is the only way to
         * reach it.
         */
        private static CrashHandler instance = new CrashHandler();
        Context context;

        /**
         * Report header entries: platform, app and app_version, plus device and ios when the
         * matching Build fields can be read.
         */
        private Map<String, String> deviceInfo = new HashMap<String, String>();
        /**
         * Every readable Build field, keyed by its own field name and printed after the bug_desc=
         * line.
         */
        private Map<String, String> bugInfo = new HashMap<String, String>();

        /**
         * Gives file-name stamps of fixed width that use only digits and hyphens, with no colons
         * or spaces.
         */
        private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        private CrashHandler()
        {
        }

        public static CrashHandler getInstance()
        {
                return instance;
        }

        public final void init(Context context)
        {
                this.context = context;
                // The current default is captured before it is replaced; swapping these two lines
                // would store this handler as its own fallback.
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
        }

        @Override
        public final void uncaughtException(Thread t, Throwable ex)
        {
                boolean handleResult = false;

                if (ex == null)
                {
                        handleResult = false;
                } else
                {

                        // Any non-null throwable is handled here, so for it the fallback handler
                        // below is skipped and the process is always killed.
                        handleResult = true;
                        // The toast is shown from a new thread that prepares its own Looper, so
                        // this crash path does not wait on it.
                        ToastThread toastThread = new ToastThread(this);
                        toastThread.start();

                        PackageManager pm = context.getPackageManager();
                        // Stays empty when the package lookup throws, and app_version is then
                        // written with an empty value.
                        String versionName = "";
                        try
                        {
                                versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
                        } catch (Exception e)
                        {
                                e.printStackTrace();
                        }

                        this.deviceInfo.put("platform", "android");
                        this.deviceInfo.put("app", "sampleapp");
                        this.deviceInfo.put("app_version", versionName);

                        // getDeclaredFields returns private fields as well as public ones, hence
                        // the setAccessible call below.
                        Field[] javaFields = Build.class.getDeclaredFields();

                        if (javaFields != null && javaFields.length > 0)
                        {
                                for (Field f : javaFields)
                                {
                                        // The catch sits inside the loop, so a field that throws
                                        // is logged and the remaining fields are still read; for
                                        // example, a null value makes toString fail.
                                        try
                                        {
                                                if(f != null)
                                                {
                                                        // get(null) works only for static fields; any field
                                                        // that is not static throws and lands in the catch.
                                                        f.setAccessible(true);
                                                        if(f.getName() != null)
                                                        {
                                                                // MANUFACTURER is also stored in deviceInfo under
                                                                // device, and FINGERPRINT under ios; both still
                                                                // reach bugInfo through the put that follows.
                                                                if(f.getName().equalsIgnoreCase("MANUFACTURER"))
                                                                {
                                                                        this.deviceInfo.put("device", f.get(null).toString());
                                                                }
                                                                else if(f.getName().equalsIgnoreCase("FINGERPRINT"))
                                                                {
                                                                        this.deviceInfo.put("ios", f.get(null).toString());
                                                                }
                                                                this.bugInfo.put(f.getName(), f.get(null).toString());
                                                        }
                                                }
                                        } catch (Exception e)
                                        {
                                                Log.e("CrashHandler", "an error occured when collect crash info", e);
                                        }
                                }
                        }

                        this.saveCrashLog(ex);
                }

                // handleResult is false only when ex is null; the saved previous handler then runs
                // if there is one, otherwise control falls through to the kill branch.
                if (!handleResult && defaultHandler != null)
                {
                        defaultHandler.uncaughtException(t, ex);
                }
                else
                {
                        try
                        {
                                // The three-second pause gives the toast thread time to show its
                                // message before the process ends.
                                Thread.sleep(3000);
                        }
                        catch (InterruptedException e)
                        {
                                Log.e("CrashHandler", "error : ", e);
                        }
                        // killProcess ends the process; System.exit follows as a second exit call.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                }
        }

        /**
         * Builds the report text in a fixed order: deviceInfo entries, a bug_desc= line, bugInfo
         * entries, the stack traces under a LogCat info heading, and last the file name. Returns
         * null when naming or writing throws.
         */
        private String saveCrashLog(Throwable ex) {

                StringBuffer bugLogInfo = new StringBuffer();
                String fileName = null;

                // HashMap iteration order is unspecified, so key order within each section can
                // differ from run to run.
                for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        bugLogInfo.append(key + "=" + value + "\n");
                }

                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                // After the main trace, the loop prints each cause's trace separately, following
                // getCause until it returns null.
                ex.printStackTrace(printWriter);
                Throwable cause = ex.getCause();
                while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                }
                // Closing the PrintWriter flushes it, so writer holds the full text when it is
                // read next.
                printWriter.close();

                String result = writer.toString();
                bugLogInfo.append("bug_desc=\n");

                for (Map.Entry<String, String> entry : this.bugInfo.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        bugLogInfo.append(key + "=" + value + "\n");
                }

                bugLogInfo.append("\nLogCat info:\n" + result + "\n");
                Log.e("", "" + result);
                try {
                        long timestamp = System.currentTimeMillis();
                        // The name is crash-, the yyyy-MM-dd-HH-mm-ss stamp, a hyphen, the epoch
                        // milliseconds and .log; the millisecond part keeps two crashes in the
                        // same second apart.
                        fileName = "crash-" + dateFormat.format(new Date()) + "-"
                                        + timestamp + ".log";
                        bugLogInfo.append("\n" + fileName);

                        // The file is written only when external storage reports MEDIA_MOUNTED.
                        if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {

                                // Logs go to bundpic/log under the external storage root, beside
                                // the bundpic folders named in PathConfig.
                                String fullPath = Environment.getExternalStorageDirectory()
                                                + File.separator + "bundpic" + File.separator
                                                + "log" + File.separator;
                                File dir = new File(fullPath);
                                if (!dir.exists()) {
                                        dir.mkdirs();
                                }
                                FileOutputStream fos = new FileOutputStream(fullPath
                                                + fileName);
                                try {
                                        // getBytes encodes with the platform default charset.
                                        fos.write(bugLogInfo.toString().getBytes());
                                } finally {
                                        // finally closes the stream even when write throws; that
                                        // exception then reaches the outer catch, which sets the
                                        // name to null.
                                        fos.close();
                                }
                        }
                } catch (Exception e) {
                        Log.e("CrashHandler", "an error occured while writing file...", e);
                        fileName = null;
                }

                return fileName;
        }

}
