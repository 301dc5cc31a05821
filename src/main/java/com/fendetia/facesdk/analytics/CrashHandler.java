package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.os.Build;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.MsdkCrash;

import java.lang.Thread.UncaughtExceptionHandler;

/** 
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并上报错误日志 
 */  
public class CrashHandler implements UncaughtExceptionHandler {  
  
    public static final String TAG = "CrashHandler";  
    /**
     * Cleared after the first report is sent, so a second uncaught exception in the same process
     * is not reported again.
     */
    private boolean canReport = true;
    private Context mContext;   
    private UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance = new CrashHandler();    
    /**
     * Reporting happens only while this is true; it starts false, so a caller must set it to
     * enable crash upload.
     */
    public boolean mIsCatch = false;
   
    /**保证只有一个CrashHandler实例*/  
    private CrashHandler() {}  

    /**
     * Returns true when a report was sent, so uncaughtException waits for the upload instead of
     * handing off to the saved default handler, which would end the process at once.
     */
    private boolean reportCrash(Throwable e) {
        if (e != null && mIsCatch && canReport) {
            // Uses the context from init; calling this before init would fail on the null context.
            new MsdkCrash(mContext, Cache.getCached(mContext
                    .getApplicationContext(), "app_token"),
                    Build.MODEL, "" + System.currentTimeMillis() / 1000,
                    "20160714", Build.VERSION.SDK_INT + "",
                    CrashLogUtil.getStackTrace(e),
                    CrashLogUtil.getNetAndScreenInfo(mContext),
                    new CrashSuccessListener(this), new CrashFailListener(this));
            canReport = false;
            return true;
        }
        return false;
    }
    /**获取CrashHandler实例 ,单例模式 
     * @return CrashHandler 
     */  
    public static CrashHandler getInstance() {
        return instance;  
    }  
      
    /**
     * Saves the previous default handler before replacing it, so crashes can still be passed on to
     * it.
     */
    public void init(Context context) {
        this.mContext = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }  
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {  
        // The sleep-and-kill branch runs when a report was sent or no previous default handler
        // was saved.
        if (!reportCrash(ex) && defaultHandler != null) {  
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);  
        } else {  
              
            try {  
                // Waits 3 seconds so the crash upload has time to go out before the process is
                // killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {  
                DebugMode.error("error : " + e);  
            }
            android.os.Process.killProcess(android.os.Process.myPid());  
            System.exit(1);
        }  
    }  
   
}
