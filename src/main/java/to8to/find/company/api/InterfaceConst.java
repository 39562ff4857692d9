/*
 * Distinct request-type codes; each request class puts its own code into Message.what so one
 * Handler can tell which request finished.
 */
package to8to.find.company.api;

public class InterfaceConst {

	public final static int type_congig = 0x1001;
	
	public final static int exper = 0x1002;
	
	public final static int experinfo = 0x1003;
	
	public final static int city = 0x1006;
	
	public final static int gongdi = 0x1005;
	
	public final static int free = 0x1007;
	
	public final static int yuyue = 0x1018;
	
	public final static int yijianfankui = 0x1091;
}
