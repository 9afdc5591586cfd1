package com.dalrerel.bong;

import com.dalrerel.apiserver.ApiServer;
import com.easemob.server.ImServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * The shared set-up of the tests and of the README's start command: the app's API server and the
 * IM service stand-ins run in this process on loopback before BongApp makes its first call, loaded
 * once outside Robolectric's sandboxes so that every test sees the same server; and the host
 * settings that Robolectric's Android needs to run the app.
 */
public class BongTestRunner extends RobolectricTestRunner {

    public BongTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            ApiServer.start();
            ImServer.startIfAbsent(ImServer.port());
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    /**
     * Each test gets a sandbox of its own, as a phone starts the app in a new process: the app's
     * singletons (BongSdk and the static fields that hold it) start anew with its BongApp.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.dalrerel.apiserver")
                .doNotAcquirePackage("com.easemob.server")
                .doNotAcquireClass("process." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }

    /**
     * TabActivity hosts its tabs through LocalActivityManager, whose launch path on this Android
     * version checks for SDK-sandbox activities with services Robolectric lacks: that check is
     * behind a feature flag, turned off here.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> flags = loader.loadClass("com.android.sdksandbox.flags.Flags");
        Class<?> fake = loader.loadClass("com.android.sdksandbox.flags.FakeFeatureFlagsImpl");
        Object fakeFlags = fake.getConstructor(loader.loadClass("com.android.sdksandbox.flags.FeatureFlags"))
                .newInstance((Object) ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS"));
        fake.getMethod("setFlag", String.class, boolean.class)
                .invoke(fakeFlags, (String) ReflectionHelpers.getStaticField(flags, "FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT"), false);
        ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", fakeFlags);
    }
}
