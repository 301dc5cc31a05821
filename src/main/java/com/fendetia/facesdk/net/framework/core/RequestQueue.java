package com.fendetia.facesdk.net.framework.core;

import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.net.framework.base.Request;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests off the main thread and answers each one exactly once, on the main looper. Every
 * request added is sent; equal requests are not merged.
 */
public final class RequestQueue {

	/**
	 * Core and maximum sizes are equal, so at most four requests run at once and the rest wait in
	 * the unbounded queue.
	 */
	private static final int THREADS = 4;
	private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

	/**
	 * One pool for the whole process. Its threads are daemons and end after 30 s without work, so
	 * they neither keep the process alive nor linger.
	 */
	private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread thread = new Thread(runnable, "facesdk-net-" + THREAD_COUNT.incrementAndGet());
					thread.setDaemon(true);
					return thread;
				}
			});

	static {
		// Every thread is a core thread, so without this the 30 s idle timeout would never end any
		// of them.
		EXECUTOR.allowCoreThreadTimeOut(true);
	}

	RequestQueue() {
	}

	public void addRequest(final Request<?> request) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				perform(request);
			}
		});
	}

	private static <T> void perform(final Request<T> request) {
		int statusCode;
		T response;
		String errMsg;
		// Throwable is caught, so a parse failure or runtime error still gives the listener its
		// single answer.
		try {
			HttpStack.Reply reply = HttpStack.perform(request);
			statusCode = reply.statusCode;
			response = request.parseResponse(reply.body);
			errMsg = null;
		} catch (Throwable e) {
			// No HTTP reply: no server, a malformed URL, a timeout or any other I/O error.
			statusCode = -1;
			response = null;
			errMsg = String.valueOf(e);
		}
		final int code = statusCode;
		final T body = response;
		final String message = errMsg;
		// The listener always runs on the main looper, whichever worker did the request.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				request.deliverResponse(code, body, message);
			}
		});
	}
}
