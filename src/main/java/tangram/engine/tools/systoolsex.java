/*
 * Static entry points hand work to the Handler of the single instance that the constructor stores
 * in sstl_ex, so an instance must exist before any sending method runs. Message code 10 carries an
 * HTTP request and code 11 asks for the game to exit. The class also keeps user and channel
 * values, a read-once flag for returning from the background, and removes cached resource folders
 * under systools.tt_tfPath.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/*
 * 一下函数是声明 的名字是固定的。	也可以自己加在里面
 */
public class systoolsex{
		
	public systoolsex() {
		// Every static sender reaches the Handler through this field, so creating a second
		// instance redirects all later messages to that instance.
		sstl_ex = this;
	}

	static public int userID =0 ;
	static public int dingnum =0 ;
	static public String qudaoname = null;
	/**
	 * Read-once flag: GAME_isBackstageToRece_ex reports it and then clears it.
	 */
	static public boolean isbackToRepc = false;
	static public systoolsex sstl_ex = null;
	
	/*****************************************									 
	 *				Handler
	 ***************************************************************************/
	protected Handler systools_ex_Handler = new SystoolsExHandler(this);
	
	public static void GAME_sysExitGame() 	//游戏退出
	{
		Message message = new Message();
		// Code 11 is also posted by SDK_ExitGame_ex, so both methods send the same exit request.
		message.what = 11 ;
		sstl_ex.systools_ex_Handler.sendMessage(message);
	}
	
	public static void GAME_InitUserData(int usid , int ddn) 	//初始化用户数据   获取用户的ID以及订购的次数
	{
		userID = usid ;
		dingnum = ddn ;
	}
	
	public static void GAME_HttpGet_ex(String httpUrl , String putXml) 	//得到网络地址的内容
	{
		Message message = new Message();
		// The URL and XML travel in the message, so a second call before message 10 is handled
		// doesn't overwrite the first request.
		message.what = 10 ;
		// Index 0 holds the XML body and index 1 holds the URL.
		message.obj = new String[] { putXml, httpUrl };
		sstl_ex.systools_ex_Handler.sendMessage(message);
	}
	
	//让当前的应用即时后台回复即 从手机的桌面切换到应用也可以算是一种回复
	/**
	 * @return  如果点计费是后台回复 则游戏会调用此接口
	 */
	public static boolean GAME_isBackstageToRece_ex(){
		boolean bl = false ;//默认是不回复
		// After a true result the flag is cleared, so a second call returns false until something
		// sets it again.
		if(isbackToRepc){
			bl = true ;
			isbackToRepc = false ;
		}
		return bl ;
		
	}
/**
 * 删除游戏SD卡中的数据，用于更改游戏存档的路径，需要删掉
 */
	static public void GAME_deleteDir(){
		String path = systools.tt_tfPath + "resource" ;
		File dir   = new File(path);
		// The three subfolders are removed only when "resource" exists, and the "resource" folder
		// itself is left in place.
		if(dir.exists()) {//判断文件是否存在
			deleteDir_ex(new File(systools.tt_tfPath + "resource/resource"));
			deleteDir_ex(new File(systools.tt_tfPath + "resource/img"));
			deleteDir_ex(new File(systools.tt_tfPath + "resource/dat"));
		}
	}

/**
 * 供外部函数调用递归删除SD卡中游戏存档
 */
	private static void deleteDir_ex(File delete_path)
	{
		if(delete_path.exists()){//判断文件是否存在
			if (delete_path.isFile()) {
				delete_path.delete();
			} else if(delete_path.isDirectory()){ //如果它是目录
				File[] files = delete_path.listFiles();//声明目录下所有的文件 files[];
				for (int i = 0;i < files.length;i ++){//遍历目录下所有的文件
					deleteDir_ex(files[i]);//把每个文件用这个方法进行迭代
				}
			}
			// This runs after the children are removed because File.delete does not remove a
			// directory that still has entries.
			delete_path.delete();//删除文件或文件夹
		}
	}

	/**
	 * 调用更多游戏
	 */
	public static void GAME_inMoregame() 
	{
		
	}
	

	/**
	 * @param usi  指示用户的ID
	 * 此函数实现UC第一次登陆一番
	 */
	public native void ucsendPhpLogin(String usi) ;

	/**
	 * UC支付检查
	 */
	public native void ucPaycheck() ;
	
	/****************
	 * @return 返回的是订购的次数
	 */
	public native int yayoGetDingdanNum() ;
	

    static public void GAME_GetUserMessage(String message , int type , int index , String extra){
	}

	
	
	
	/**
	 * 此方法是用于迎合UC的按返回键所在
	 * */
	public native void gameisKeycodeback(boolean b);
	
	/**
	 * 音乐是否开启
	 */
	public	static boolean GAME_IsMusicEnabled(){
		return true ;
	}

	/**
	 * 对齐UC，UCSDK不需要SIM卡也能初始化
	 * 此函数是控制对齐我们什么时候进行初始化
	 */
	public native void yayoSetInitSdk(boolean b) ;
	
	public static void SDK_Float(boolean bl){
	}
	
	
	public static String SDK_GetUser(int index){
		return null;
	}
	
	public static String GAME_GetQudao(int index){
		// The index is ignored, and the result stays null until qudaoname is assigned.
		return qudaoname;
	}
	
	public static void SDK_ExitGame_ex(){		//退出游戏
		Message message = new Message();
		message.what = 11 ;
		sstl_ex.systools_ex_Handler.sendMessage(message);
		
		//11 是点击退出排出的标志
	}
	
	public static void SDK_Init(int index){
 		
	}
	
	public static void SDK_Login(int index){

	}
	
}
