package stubs.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test under Robolectric with the backend replacement server started on a free local port,
 * once per JVM, and the app's host setting (system property radio.host) pointed at it. The server's
 * package is kept out of the sandbox, so a test reaches the same server through {@link #server()}.
 */
public class RadioTestRunner extends RobolectricTestRunner {
    private static BackendServer server;

    public RadioTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("radio.host", server.baseUrl());
        }
        return server;
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The manifest's providers (Firebase's and Facebook's init providers among them) start with
        // the process; Robolectric leaves that off unless its environment is told to.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric shares a sandbox between configurations that differ only in the packages left
        // out, so a plain Robolectric test run first would lend these tests a sandbox with its own
        // copy of this runner and server; the class left out by name keeps the sandbox apart.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .doNotAcquireClass(RadioTestRunner.class)
                .build();
    }
}
