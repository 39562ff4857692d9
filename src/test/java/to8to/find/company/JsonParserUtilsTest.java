/*
 * Pins down how JsonParserUtils reports bad input. Non-JSON text, a status of 0 and an empty
 * content give null, an empty list or false, depending on the method. The second test shows that
 * getCongig returns "" when the city array or the whole content is missing. It also shows that
 * FindApplication's three lists stay the same objects in that case.
 */
package to8to.find.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import to8to.find.company.activity.FindApplication;
import to8to.find.company.bean.SerchFilter;
import to8to.find.company.util.JsonParserUtils;

@RunWith(RobolectricTestRunner.class)
public class JsonParserUtilsTest {
	private final JsonParserUtils parser = JsonParserUtils.getInstance();

	@Test
	public void failedParsesGiveNullEmptyOrFalse() {
		String bad = "<html>502</html>";
		assertNull(parser.getExper(bad));
		assertNull(parser.getCityList(bad));
		assertNull(parser.getBuildList(bad));
		assertNull(parser.getCityList("{\"status\":0}"));
		// getExper is the exception: a status of 0 gives an empty list, not null.
		assertTrue(parser.getExper("{\"status\":0}").isEmpty());
		assertNull(parser.getExperInfo("{\"status\":1,\"content\":[]}"));
		assertNull(parser.getExperInfo(bad));

		assertTrue(parser.getIsPost("{\"status\":1}"));
		assertFalse(parser.getIsPost("{\"status\":0}"));
		// Status 2 is false as well, so getIsPost is true only for a status of exactly 1.
		assertFalse(parser.getIsPost("{\"status\":2}"));
		assertFalse(parser.getIsPost("{}"));
		assertFalse(parser.getIsPost(bad));
	}

	@Test
	public void configWithAMissingArrayGivesEmptyAndKeepsTheLists() {
		FindApplication app = FindApplication.getInstance();
		List<SerchFilter> styles = app.getMainstyleList();
		List<SerchFilter> prices = app.getPricesList();
		List<SerchFilter> cities = app.getCityList();
		String noCities = "{\"status\":1,\"content\":{\"mainstyle\":[{\"id\":1,\"name\":\"现代简约\"}],"
				+ "\"prices\":[{\"id\":1,\"name\":\"3万以下\"}]}}";
		assertEquals("", parser.getCongig(noCities));
		assertEquals("", parser.getCongig("{\"status\":0}"));
		// assertSame checks identity, so even with mainstyle and prices present, a config without
		// cities replaces none of the lists.
		assertSame(styles, app.getMainstyleList());
		assertSame(prices, app.getPricesList());
		assertSame(cities, app.getCityList());
	}
}
