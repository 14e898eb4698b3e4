package tangram.engine.tools;

public final  class HttpHelper
{
	boolean busy = false;
	int status = 0;
	private static HttpHelper instance;
	static public void initialize()
	{
		instance = new HttpHelper();
	}
	
	static public void post(String p,String u)
	{
		instance.busy = true;
		HttpRunnable r = new HttpRunnable(instance, p, u);
		(new Thread(r)).start();
	}
}
