/*
 * Runs each HTTP POST on its own new thread: post raises the shared busy count before starting an
 * HttpRunnable, which lowers it when the request ends. initialize must be called before post,
 * since post reads the static instance.
 */
package tangram.engine.tools;

import java.util.concurrent.atomic.AtomicInteger;

public final  class HttpHelper
{
	// Counts the requests still running, so one that ends doesn't clear busy for another.
	final AtomicInteger busy = new AtomicInteger();
	private static HttpHelper instance;
	static public void initialize()
	{
		instance = new HttpHelper();
	}
	
	static public void post(String postData,String url)
	{
		instance.busy.incrementAndGet();
		HttpRunnable r = new HttpRunnable(instance, postData, url);
		(new Thread(r)).start();
	}
}
