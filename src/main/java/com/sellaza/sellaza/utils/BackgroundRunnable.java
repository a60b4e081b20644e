package com.sellaza.sellaza.utils;

import android.os.Looper;

public abstract class BackgroundRunnable extends Thread implements Runnable {
    public BackgroundRunnable(){
        super();
    }

    @Override
    public void run() {
        // here you set the priority for the thread that runs this task.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
        // Looper.prepare throws on a second call in one thread, so call super.run() only once.
        Looper.prepare();
    }
}
