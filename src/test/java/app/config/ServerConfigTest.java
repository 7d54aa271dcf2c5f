/*
 * Checks that ServerConfig starts at environment 0 and that setEnvironment(2) changes the getter
 * and writes 2 under "environment" in the "server_config" preferences.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @Test
    public void environmentSwitchIsStored() {
        assertEquals(0, ServerConfig.getEnvironment());

        ServerConfig.setEnvironment(2);

        assertEquals(2, ServerConfig.getEnvironment());
        assertEquals(2, RuntimeEnvironment.getApplication()
                .getSharedPreferences("server_config", Context.MODE_PRIVATE).getInt("environment", 0));
        // Environment 2 gives the local server address on the port 18080 the other tests start.
        assertEquals("http://127.0.0.1:18080/?", ServerConfig.getBaseUrl());
    }
}
