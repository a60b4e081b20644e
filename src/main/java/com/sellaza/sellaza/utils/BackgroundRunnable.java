package com.sellaza.sellaza.utils;

import android.os.Looper;

public abstract class BackgroundRunnable extends Thread implements Runnable {
    public BackgroundRunnable(){
        super();
        // here you set the priority for your thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    @Override
    public void run() {
        super.run();
        // Looper.prepare throws on a second call in one thread, so call super.run() only once.
        Looper.prepare();
    }
}
