/*
 * Runs each test under Robolectric with a local backend server that is started once per JVM; its
 * address reaches the app through the `backend.url` system property.
 */
package com.belrador.superfastvpn.securevpn;

import java.io.File;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.BackendServer;

/** Starts the backend stand-in on 127.0.0.1 once per JVM, before the app starts, and points the app at it. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // The lock and the property check make the first runner start the server on a free port
        // (port 0), while later runners reuse its address.
        synchronized (AppTestRunner.class) {
            if (System.getProperty("backend.url") == null) {
                BackendServer server = BackendServer.start(0, new File("stubs/backend"));
                System.setProperty("backend.url", "http://127.0.0.1:" + server.port() + "/");
            }
        }
    }

    // Tests then set the knobs of the one server (BackendServer.adsStatus ...), not a sandbox copy
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Backend classes are loaded outside the sandbox class loader, so every test sees the same
        // static state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("backend.").build();
    }
}
