/*
 * Checks Protocol.getJsonData against the test server. A known path returns the help list as JSON,
 * while an unknown path or a stopped server surfaces as AppException.
 */
package tsou.lib.protocol;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import luki.base.AppException;
import tsou.lib.AppTestCase;
import tsou.lib.util.ServersPort;
import tsou.stub.AppServer;

public class ProtocolTest extends AppTestCase {

    @Test
    public void getsTheHelpListThroughTheServer() throws Exception {
        String json = Protocol.getInstance(RuntimeEnvironment.getApplication()).getJsonData(ServersPort.getInstance().Help_List());
        // The JSON is passed as the assertion message so a failure shows the body that came back.
        assertTrue(json, json.startsWith("[") && json.contains("关于我们") && json.contains("新手帮助"));
    }

    @Test
    public void refusedPathAndStoppedServerThrowAppException() throws Exception {
        Protocol protocol = Protocol.getInstance(RuntimeEnvironment.getApplication());
        assertThrows(protocol, "No_Such_Path");
        // Stopping the shared server makes a valid path fail too. The finally block restarts it
        // and sets it as proxy again so later tests still reach it.
        server.stop();
        try {
            assertThrows(protocol, ServersPort.getInstance().Help_List());
        } finally {
            server = AppServer.start();
            server.useAsProxy();
        }
    }

    private static void assertThrows(Protocol protocol, String url) {
        try {
            protocol.getJsonData(url);
            // fail throws an AssertionError, which the AppException catch does not swallow.
            fail("no AppException for " + url);
        } catch (AppException expected) {
        }
    }
}
