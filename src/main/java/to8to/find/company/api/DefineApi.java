/*
 * Holds the endpoint addresses used by the request classes. Each action address already carries a
 * query string, so the parameter strings the request classes build begin with an ampersand and are
 * appended directly.
 */
package to8to.find.company.api;

public class DefineApi {
	//配置数据发送链接
	public static final String TYPE_CONFIG_URL = "http://www.decorhelper.example/mobileapp/zxhelper.php?action=getconfig";
	//城市数据发送链接
	public static final String CITY_URL = "http://www.decorhelper.example/mobileapp/zxhelper.php?action=gettown";
	//装修公司数据发送链接
	public static final String COMPANY_URL = "http://www.decorhelper.example/mobileapp/zxhelperandroid.php?action=getcomp&source=1";
	//工地信息数据发送链接
	public static final String TYPE_GONGDI_URL = "http://www.decorhelper.example/mobileapp/zxhelper.php?action=getgongdi";
	//预约数据发送链接
	public static final String TYPE_YUYUE_URL = "http://www.decorhelper.example/mobileapp/zxhelper.php?action=yuyuegongdi";
	//免费申请
	public static final String TYPE_FREE_URL = "http://www.decorhelper.example/mobileapp/zxhelper.php?action=freeapply";
	//意见反馈
	public static  final String YIJIANFANKUI = "http://www.decorhelper.example/mobileapp/zxhelper.php?action=feedback";
	//更多信息获取
	public static String HTTP_URL = "http://www.decorhelper.example/mobileapp/zxhelper.php?action=getrecommendapp";
	
	/**
	 * The two picture bases end with a slash, so a file path appended to them forms a full
	 * address.
	 */
	public static final String IMAGE_ZHENGSHU_HEAD = "http://pic.decorhelper.example/c_zhengshu/";
	public static final String IMAGE_COMPANY_ANLIE = "http://pic.decorhelper.example/c_newcase/";
}
