package com.fendetia.facesdk.net.framework.core;

/**
 * Entry point of the net framework.
 */
public final class SimpleNet {

	private SimpleNet() {
	}

	/**
	 * A queue that takes requests at once: every queue hands its requests to the one worker pool
	 * shared by the whole process, so there is nothing to start or stop per queue.
	 */
	public static RequestQueue newRequestQueue() {
		// A queue holds no state, so creating many adds no threads.
		return new RequestQueue();
	}
}
