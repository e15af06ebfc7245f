/*
 * Catches uncaught exceptions for the whole process, turns each one into a text report and then
 * ends the process. setup stores the application and two flags and installs the handler. On a
 * crash, uncaughtException calls handleException, which records the device model, builds the
 * report with version info and stack trace, logs it, and uploads it when reporting is on. When
 * saving is on, buildReport asks for storage permission and, once it is granted, writes the report
 * to a file in the external cache directory and echoes it to logcat.
 */
package com.calbemex.cxlp.ttwq;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.SystemUtil;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created lazily by getInstance with no synchronization.
     */
    public static CrashHandler instance;                               // 单例模式
    /**
     * Read back from Thread's default-handler slot right after register installs this object;
     * uncaughtException uses it only when handleException returns false.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;             // 默认的UncaughtException处理器
    public Application application;
    /**
     * Keyed by Build field name. Each value carries its own trailing newline, because buildReport
     * adds no separator between entries.
     */
    public HashMap<String, String> deviceInfo = new HashMap<>();       //用来存储设备信息
    /**
     * When true, handleException posts each report through uploadLog.
     */
    public boolean reportEnabled;
    /**
     * When true, buildReport also writes the report to a crash file once storage permission is
     * granted.
     */
    public boolean saveEnabled;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Installs this object for every thread that has no handler of its own; setup calls it after
     * storing the flags.
     */
    public final void register() {
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false only for a null throwable, so any real crash takes the
        // else branch, as does a null one when defaultHandler is null.
        if (!handleException(e) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, e);
            e.printStackTrace();
        } else {
            //休眠2秒后退出程序
            SystemClock.sleep(2000);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            System.gc();
        }
    }

    /**
     * Must be called before any crash occurs, because buildReport reads the stored application to
     * look up package info.
     */
    public void setup(Application application, boolean reportEnabled, boolean saveEnabled) {
        this.application = application;
        this.reportEnabled = reportEnabled;
        this.saveEnabled = saveEnabled;
        register();
    }

    /**
     * 自定义错误信息捕捉
     *
     * @return true已经处理false未处理
     */
    public final boolean handleException(final Throwable ex) {
        // A null throwable produces no report, which lets uncaughtException hand off to
        // defaultHandler.
        if (ex == null) {
            return false;
        }
        //手机信息收集
        collectDeviceInfo();
        //生成错误日志
        String errorBo = buildReport(ex);

        Log.e("TWQ", errorBo);
        if (reportEnabled) {
            uploadLog(errorBo);
        }
        return true;
    }

    /**
     * 组装崩溃报告字符串
     */
    public final String buildReport(final Throwable ex) {
        final StringBuffer buffer = new StringBuffer();
        // The same timestamp string goes into the report header and into the crash file name, so a
        // saved file can be matched to its logged report.
        final String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
        buffer.append("========start=======\n");
        buffer.append(timestamp + "\n");

        PackageManager pm = application.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = pinfo.versionName;
        int versionCode = pinfo.versionCode;
        buffer.append("versionName=" + versionName + "\n");
        buffer.append("versionCode=" + versionCode + "\n");
        buffer.append("systemVersion=" + SystemUtil.getSystemVersion() + "\n");
        // Entries are joined with no separator; the newline stored with each value keeps them on
        // separate lines.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            buffer.append(entry.getKey() + "=" + entry.getValue());
        }

        buffer.append("\n" + stackTraceToString(ex));
        buffer.append("=======end========");

        // The write happens inside the permission callback, so it may run after this method has
        // returned; it saves the text built above.
        if (saveEnabled) {
            PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onGranted() {
                    saveCrashLog(CrashHandler.this,timestamp,buffer.toString());

                }
            });
        }

        return buffer.toString();
    }

    /**
     * Static bridge called from the anonymous permission listener; it forwards to the given
     * instance's writeCrashFile.
     */
    public static void saveCrashLog(CrashHandler crashHandler,String timestamp,String log) {
        crashHandler.writeCrashFile(timestamp, log);
    }

    /**
     * 将日志信息写入文件
     */
    public final void writeCrashFile(String time, String msg) {
        try {
            // The millisecond suffix keeps two crashes in the same second from sharing a name,
            // giving names of the form crash-<timestamp>-<millis>.txt.
            String fileName = "crash-" + time + "-" + System.currentTimeMillis() + ".txt";
            String status = Environment.getExternalStorageState();
            // Writes only when external storage reports MEDIA_MOUNTED; otherwise it just logs that
            // the card is missing.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                //创建一个路径,log文件的存放路径
                String pathDir = TwqApplication.getInstance().getExternalCacheDir() + File.separator + "/TT/";
                File logFilesDirectory = new File(pathDir);
                //创建文件夹
                if (!logFilesDirectory.exists()) {
                    // mkdir creates only the last path segment, so this works only while the
                    // external cache directory itself exists.
                    logFilesDirectory.mkdir();
                }
                //打开一个路径的文件
                File file = new File(logFilesDirectory, fileName);
                //不存在就创建
                if (!file.exists()) {
                    file.createNewFile();
                }
                //写入文件
                writeStringToFile(msg, file.getPath());
                // Reads the new file back so the saved report also appears in logcat under the TWQ
                // tag.
                printLogFile(file.getAbsolutePath());
            } else {
                Log.e("TWQ","内存卡不存在");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TWQ", e.getMessage());
        }
    }

    /**
     * 将错误日志上传到服务端
     */
    public final void uploadLog(String errorBo) {
        // The current top activity is passed to the observer; both the success and failure
        // callbacks are empty, so the upload result is ignored.
        Activity activity = AppManager.getInstance().getTopActivity();
        RequestUtil.postErrorLog(errorBo, new MyObserver<CommentBean>(activity) {
            @Override
            public void onSuccess(CommentBean commentBean) {
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
    /**
     * 将字符串写入到文本文件中
     *
     * @param strcontent
     *            内容
     * @param filePath
     *            文件路径
     */
    public static boolean writeStringToFile(String strcontent, String filePath) {
        // Returns true when the path is empty, since nothing is attempted, and false only when
        // opening or writing throws. The bytes use the platform default charset.
        boolean b = true;
        // 生成文件
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File objFileName = new File(filePath);

                FileOutputStream outStream = new FileOutputStream(objFileName);
                outStream.write(strcontent.getBytes());
                outStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


    /**
     * 打印日志文件
     */
    public final void printLogFile(String path) {
        if (!new File(path).exists()) {
            Log.e("TWQ","LogcatCrashInfo() 日志文件不存在");
        } else {
            FileInputStream fis = null;
            BufferedReader reader = null;
            try {
                fis = new FileInputStream(path);
                // Logs each line of the file, then one line naming the file's path.
                reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    Log.e("TWQ",line);
                }
                Log.e("TWQ","错误日志：path:" + path + "====");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final String stackTraceToString(final Throwable e) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.setStackTrace(e.getStackTrace());// 设置异常信息
        // Writes the throwable's class, message, stack frames and causes into the StringWriter,
        // which the method then returns as one string.
        e.printStackTrace(printWriter);
        printWriter.close();
        return result.toString();
    }

    /**
     * 手机信息
     */
    public final void collectDeviceInfo() {
        try {
            // Uses reflection over Build's declared fields and records only the one named MODEL,
            // read as a static field with a null receiver. Any exception is printed, and
            // deviceInfo keeps whatever it held before.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if (field.getName().equals("MODEL")) {
                    deviceInfo.put(field.getName(), field.get(null).toString() + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
