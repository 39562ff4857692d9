package com.lorvelia.net.multrequest;

/**
 * One part of a multipart form. A null getFileName() means the part header carries no filename.
 */
public interface TFormItem {
	 
	/**获取form表单的对应name的值
	 * @return
	 */
	public String getName();
	
	/**如果该条目具有文件，获取文件名
	 * @return
	 */
	public String getFileName();
	
	/**获取文件类型，
	 * 		如果是图片 image/jpeg
	 * 		如果是text，text/plain
	 * @return
	 */
	public String getMimeType();
	
	/**获得该from表单的内容
	 * @return
	 */
	public byte[] getContent();

}
