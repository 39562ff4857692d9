/*
 * Fetches one page of the company list for a city over GET, with optional numeric filters, and
 * stores the parsed entries in list.
 */
package to8to.find.company.api;

import android.os.Handler;

import java.util.ArrayList;

import to8to.find.company.bean.Exper;
import to8to.find.company.util.JsonParserUtils;

/**
 * 装修公司列表信息接口
 * 
 */
public class ExperApi extends InterfaceBase {

	/**
	 * For the filter fields below, a value of zero or less means not set, and that filter is left
	 * out of the query.
	 */
	int page;
	String cityname;
	int town;
	int price;
	int mainstyle;
	int fq;
	int w;

	public ArrayList<Exper> list;

	public ExperApi(Handler notifyHandler, int page, String cityname, int town,
			int price, int mainstyle, int fq, int w) {
		notifyHandler_ = notifyHandler;
		hostUrl_ = DefineApi.COMPANY_URL;
		cmdType_ = InterfaceConst.exper;
		this.page = page;
		this.cityname = cityname;
		this.town = town;
		this.price = price;
		this.mainstyle = mainstyle;
		this.fq = fq;
		this.w = w;
	}

	@Override
	public void run() {
		Perform();
	}

	@Override
	protected void BuildParams() {

		// Page and city name are always sent, and each filter is added only when positive. For
		// example, page 2, city X, price 3 and the rest zero gives &p=2&cityname=X&price=3.
		StringBuilder reqBuilder = new StringBuilder();

			reqBuilder.append("&p=") ;
			reqBuilder.append(page) ;
			reqBuilder.append("&cityname=") ;
			reqBuilder.append (cityname) ;
			if (town > 0) {
				reqBuilder.append("&town=") ;
				reqBuilder.append(town) ;
			}
			if (price > 0) {
				reqBuilder.append("&price=") ;
				reqBuilder.append (price) ;
			}
			if (mainstyle > 0) {
				reqBuilder.append("&mainstyle=") ;
				reqBuilder.append (mainstyle) ;
			}
			if (fq > 0) {
				reqBuilder.append( "&fq=") ;
				reqBuilder.append( fq) ;
			}
			if (w > 0) {
				reqBuilder.append ("&w=") ;
				reqBuilder.append( w) ;
			}

		rawReq_ = reqBuilder.toString();
	}

	@Override
	protected void ParseResult() {
		list = JsonParserUtils.getInstance().getExper(rawRsp_);
	}

}
