/*
 * Checks how the filter lists for cities, prices and main styles get filled. Starting the service
 * fetches the getconfig action from the stub server, writes the reply to to8toconfig.txt in the
 * app's file storage, and loads the lists that FindApplication holds. The second test rewrites
 * that saved file and calls initconfig again, to show that the saved copy is read first. It then
 * deletes the file and checks that a different seven-city list is loaded.
 */
package to8to.find.company;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.FindApplication;
import to8to.find.company.bean.SerchFilter;
import to8to.find.company.util.To8oService;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	private static File saved() {
		// getFileStreamPath only builds the path in the app's private files directory, so the file
		// may not exist yet; callers check exists() or write it themselves.
		return RuntimeEnvironment.getApplication().getFileStreamPath("to8toconfig.txt");
	}

	private static List<String> cities() {
		List<String> names = new ArrayList<>();
		for (SerchFilter city : FindApplication.getInstance().getCityList()) {
			names.add(city.getName());
		}
		return names;
	}

	@Test
	public void startRefreshesTheListsFromTheServerAndSavesTheFreshCopy() throws Exception {
		AppHost.server();
		AppHost.runStartedService();
		// The saved file appearing marks the end of the refresh, so the assertions below wait on
		// it rather than on the request alone.
		AppHost.until(saved()::exists);

		assertTrue(DecorServer.requests().contains("/mobileapp/zxhelper.php?action=getconfig"));
		assertTrue(new String(Files.readAllBytes(saved().toPath()), UTF_8).contains("苏州"));
		assertEquals(8, cities().size());
		assertTrue(cities().contains("苏州"));
		assertEquals(5, FindApplication.getInstance().getPricesList().size());
		assertEquals(6, FindApplication.getInstance().getMainstyleList().size());
	}

	@Test
	public void theSavedCopyIsReadBeforeTheBundledOne() throws Exception {
		AppHost.server();
		To8oService service = AppHost.runStartedService();
		AppHost.until(saved()::exists);

		// A minimal config with empty style and price arrays and a single city, so any city list
		// other than [杭州] shows the file was not read.
		Files.write(saved().toPath(), ("{\"status\":1,\"content\":{\"mainstyle\":[],\"prices\":[],"
				+ "\"city\":[{\"id\":9,\"name\":\"杭州\",\"pinyin\":\"hangzhou\"}]}}").getBytes(UTF_8));
		service.initconfig();
		assertEquals(List.of("杭州"), cities());

		assertTrue(saved().delete());
		service.initconfig();
		// With the saved file gone the count drops to 7 and 苏州, which only the server reply had,
		// is no longer listed.
		assertEquals(7, cities().size());
		assertTrue(cities().contains("深圳"));
		assertFalse(cities().contains("苏州"));
	}
}
