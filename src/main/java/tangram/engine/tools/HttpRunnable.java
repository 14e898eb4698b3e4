/*
 * Performs one form-encoded POST on a worker thread and hands a successful response body to
 * systools.returnHttp. After a short sleep it opens the connection with 10-second connect and read
 * timeouts, writes the body, and reads the reply. In finally it releases the stream and connection
 * and lowers the owner's busy count.
 */
package tangram.engine.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpRunnable implements Runnable
{
	final HttpHelper owner;
	private final String postData;
	private final  boolean post=true;
	private final  String url;
	
	HttpRunnable(HttpHelper h,String p,String u)
	{
		owner = h;
		postData = p;
		url = u;
	}

	@Override
	public final  void run()
	{
		if(  owner.busy.get() > 0 )
		{
			try
			{
				Thread.sleep(100);				
			}catch(InterruptedException e)
			{
				e.printStackTrace();
				return;
			}
			
			HttpURLConnection httpConn = null;
			OutputStream out = null;
			BufferedReader in = null;
			StringBuilder builder = new StringBuilder();
			String response = null;
			int status = 0;

			try
			{
				URL mUrl = new URL(url);
				httpConn = (HttpURLConnection) mUrl.openConnection();
				httpConn.setDoOutput(post);
				httpConn.setDoInput(true);
				httpConn.setRequestMethod(post ? "POST" : "GET");
				httpConn.setReadTimeout(10000);
				httpConn.setConnectTimeout(10000);
				httpConn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
				if (post)
				{
					out = httpConn.getOutputStream();
					// getBytes uses the platform default charset, and postData is written exactly
					// as given, so it has to be form-encoded already.
					out.write(postData.getBytes());
					out.close();
				}
				in = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
				// readLine strips line terminators and the lines are appended with nothing between
				// them, so a reply of "a\nb" becomes "ab".
				for (String line = in.readLine(); line != null; line = in.readLine())
					builder.append(line);
				response = builder.toString();
			} catch (InterruptedIOException e)
			{
				e.printStackTrace();
				// status separates the failure kinds: 1 for a timeout or interrupted I/O, 2 for
				// any other IOException. Only 0, with a non-null body, lets the response through.
				status = 1;
			} catch (java.io.IOException ex)
			{
				ex.printStackTrace();
				status = 2;
			} finally
			{
				if (in != null)
				{
					try
					{
						in.close();
					} catch (java.io.IOException e)
					{
						e.printStackTrace();
					}
				}
				if (httpConn != null)
				{
					httpConn.disconnect();
				}
				// Decrementing in finally lowers the count whether the request succeeded or threw.
				owner.busy.decrementAndGet();
			}
			if (response != null && status == 0)
			{
				systools.returnHttp(response);
			}
		}
	}
	
}
