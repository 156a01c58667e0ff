package com.calvono.huabei.handler;

import android.os.AsyncTask;

/**
 * 媒体加载任务的基类，在THREAD_POOL_EXECUTOR上并行执行
 */
public abstract class MediaAsync<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
